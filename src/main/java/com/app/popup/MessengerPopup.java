/*
 * Messenger popup that shows the user's friends, and the conversation with one of them, in a
 * MessengerView. Opening asks the server for the friend list. processPacket handles the reply: it
 * rebuilds the rows and performs a click on the row of the static selectedFriendId, or on the
 * support row if that friend is absent. Message lists and send results also arrive through
 * processPacket, and send failures are shown in a separate message popup. openFor builds a new
 * popup when DisplayBucket.isSupported() is true, and otherwise reuses one static instance.
 */
package com.app.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.app.main.DisplayBucket;
import com.app.main.sLog;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.user.UserSettings;
import com.app.ui.Bounds;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.app.ui.messenger.MessengerView;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.FriendshipStatus;
import simple_client.paket.model.social.PacketFriendsGet;
import simple_client.paket.model.social.PacketFriendsGetRequest;
import simple_client.paket.model.social.PacketMessageSend;
import simple_client.paket.model.social.PacketMessagesGet;

public class MessengerPopup extends PopupBase {
	
	private static MessengerPopup inst;
	
	/**
	 * Starts from the id of the last messaged user, as kept in UserSettings.
	 */
	public static MessengerPopup openForCurrentUser(){
		selectedFriendId = new UserSettings(AppContextHolder.getContext()).getLastMessUid();
		return openFor(selectedFriendId);
	}
	
	/**
	 * On the reuse path only the selected id changes; the existing view is kept.
	 */
	public static MessengerPopup openFor(final int friendId){
		MessengerPopup result;
		if (DisplayBucket.isSupported()) {
			result = new MessengerPopup(friendId);
		} else {
			if (inst == null) {
				inst = new MessengerPopup(friendId);
			} else {
				inst.setSelectedFriendId(friendId);
			}
			result = inst;
		}
		return result;
	}

	/**
	 * Created in createRootLayout; onOpen, onClose, requestFriends and processPacket all
	 * dereference it.
	 */
	private MessengerView view;
	
	private MessengerPopup(final int selectFriend){
		selectedFriendId = selectFriend;
	}
	
	/**
	 * Writes the static field, so the change is seen by every instance.
	 */
	public void setSelectedFriendId(final int frid){
		selectedFriendId = frid;
	}
	
	/**
	 * Puts the view into its wait state first; the PACKET_FRIENDS_GET reply then rebuilds the list
	 * through populateFriends.
	 */
	public void requestFriends(){
		view.setWait(true);
		SocketConnection.writePacket(new PacketFriendsGetRequest());
	}
	 
	@Override
	public boolean isVisible() {
		return true;
		
	}

	@Override
	public void onOpen(BasePopupActivity context) {
		// Clears the current conversation partner before the friend list reloads.
		view.setCurUser(null);
		requestFriends();
		
	}

	@Override
	public void onClose() {
		// Hides the soft keyboard tied to the send field's window, then requests the friend list
		// again.
		InputMethodManager imm = (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getSendEditable().getWindowToken(), 0);
		SocketConnection.writePacket(new PacketFriendsGetRequest());
		
	}	

	@Override
	public ProcessResult processPacket(PacketInput packet) {
		// Every path returns WAS_NOT_PROCESSED, including the packets that are acted on here.
		switch (packet.getType()) {
		case PACKET_FRIENDS_GET:
			populateFriends(((PacketFriendsGet) packet).getFriends());	
			
			return ProcessResult.WAS_NOT_PROCESSED;
		case PACKET_MESSAGES_GET:
			// The message list is replaced, not appended to.
			view.clearMessages();
			view.setMessages(((PacketMessagesGet) packet).getMessages());
			break;
		case PACKET_MESSAGE_SEND:			
			sLog.log("MyLog", "msg send status " + ((PacketMessageSend) packet).getStatus());
			switch (((PacketMessageSend) packet).getStatus()) {
			// Not-friends and generic errors both show an error popup and re-enable sending; only
			// DELIVERED calls view.sendMessage.
			case DO_NOT_DELIVERED_NOT_FRIENDS:
				showDeliveryError(true);
				view.enableSend();
				return ProcessResult.WAS_NOT_PROCESSED;
			case DELIVERED:
				view.sendMessage();
				return ProcessResult.WAS_NOT_PROCESSED;
			case ERROR:
				showDeliveryError(false);
				view.enableSend();
				return ProcessResult.WAS_NOT_PROCESSED;
			default:
				return ProcessResult.WAS_NOT_PROCESSED;
			}
		default:
			break;
		}
		return ProcessResult.WAS_NOT_PROCESSED;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity context) {
		// The popup is sized to the light background bitmap, and the messenger view fills the
		// active layout.
		Bounds lightGround = ResourceLoader.loadPopup(context, "/Popup/images/popup_light_ground.png");
		RelativeLayout buttonLayout = createPopup(context, lightGround.getWidth(), lightGround.getHeight(), false, true, context.getString(R.string.usermesseges));
		sLog.log("MyLog", "create popup messenger...");
		view = new MessengerView(context, this);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		getActiveLayout().addView(view);
		return buttonLayout;
	}

	@Override
	protected ButtonClickResult processButtonClick(int buttonID,
			BasePopupActivity parentActivity) {
		return null;
	}
	/**
	 * Static, so one selection is shared by all MessengerPopup instances.
	 */
	private static int selectedFriendId = 0;
	private void populateFriends(ArrayList<Friend> frList) {

		view.clearFriends();

		String supportName = AppContextHolder.getContext().getString(R.string.support);
		Date epoch = new Date(0L);
		// Synthetic support entry with id -1 and an epoch last-seen time; it is always the first
		// row added.
		Friend support = new Friend(-1, supportName, 0, 0, epoch, FriendshipStatus.OK, true, -1, -1, -1L, -1);

		View supportView = view.addFriendRow(support);
		View selectView = null;
		// Sorting before filtering leaves the kept rows in newest-first order.
		Collections.sort(frList, new MessageDateComparator(this));

		// drop invalid entries and everyone who is neither a friend nor an inviter
		for (int i = frList.size() - 1; i >= 0; i--) {
			sLog.log("MyLog", "friend=" + frList.get(i).describe());
			// Walking from the end lets remove(i) run without skipping the element that shifts
			// into slot i.
			if (frList.get(i).getId() == -1) {
				frList.remove(i);
			} else if (frList.get(i).getStatus() != FriendshipStatus.YOU_ARE_FRIENDS &&
					frList.get(i).getStatus() != FriendshipStatus.YOU_INVITED_BY_THIS_PERSON) {
				sLog.log("MyLog", "friend=" + frList.get(i).describe() + " remove");
				frList.remove(i);
			}
		}

		for (int i = 0; i < frList.size(); i++) {
			
			sLog.log("MyLog", "friend=" + frList.get(i).describe());
			// Only the matching row is remembered; if several entries share that id, the last one
			// added wins.
			if (selectedFriendId == frList.get(i).getId()) { 

				selectView = view.addFriendRow(frList.get(i));
				
			} else {

				view.addFriendRow(frList.get(i));
			}
		}

		// Falls back to the support row when no kept friend has the selected id, for example after
		// that friend was filtered out for their status.
		if (selectView == null) {
			supportView.performClick();
		} else {
			selectView.performClick();
		}

	}
	
	/**
	 * notFriends chooses the not-friends text over the generic error text; the OK button closes
	 * the popups through MessengerOkClickListener.
	 */
	private void showDeliveryError(boolean notFriends) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();		
		final ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity.getString(R.string.ok), buttonType.BLUE, new MessengerOkClickListener(this)));
		
		String text =notFriends?
			activity.getString(R.string.messageerrornotfriends) : activity.getString(R.string.messageerror);
		activity.addPopup(new PopupMessage(activity.getString(R.string.messagedelivererror), IconInfo.iconMailError, text, true, buttons));
	}

}
