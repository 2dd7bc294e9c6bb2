/*
 * Builds a message dialog with an icon area, a header and body text, and a row of buttons whose
 * widths follow their label lengths. createMessage keeps one shared static instance: the first
 * call constructs it, and later calls overwrite its fields and update its existing views in place,
 * which needs createRootLayout to have run once for that instance. Through showState, the icon
 * area shows an icon image, a friend avatar loaded by id, or a loading spinner. Static helpers
 * assemble the money, leave and exit dialogs, each with a red confirm button and a blue decline
 * button.
 */
package com.app.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.animation.LoaderAnimation;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.ButtonView;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;

import java.util.ArrayList;
import java.util.Hashtable;

public class PopupMessage extends PopupBase {
	private String message = "Error message";
	private String title = "Error!";
	private boolean cancelable;
	IconInfo icon = IconInfo.iconError;
	private OutlinedText textView;
	private OutlinedText titleView;
	private ImageView iconView;
	private RelativeLayout iconContainer, buttonContainer;

	private LoaderAnimation loadingAnimation;

	private ArrayList<ButtonInfo> buttons;
	private Hashtable<String, ResourceItem> resources;

	private static PopupMessage instance;

	private int avatarId = 0;

	int buttonHeight = 0;
	int buttonWidth = 0;

	public PopupMessage(String _message, IconInfo _picture, String _title,
			boolean _cancelable, ArrayList<ButtonInfo> _buttons) {
		message = _message;
		title = _title;
		cancelable = _cancelable;
		buttons = _buttons;
		icon = _picture;

	}

	/**
	 * A non-zero avatarId makes showState load that avatar instead of the icon. The shared
	 * instance in createMessage is built only with the icon constructor, never with this one.
	 */
	public PopupMessage(String _message, int avatarId, String _title,
			boolean _cancelable, ArrayList<ButtonInfo> _buttons) {
		message = _message;
		title = _title;
		cancelable = _cancelable;
		buttons = _buttons;
		this.avatarId = avatarId;
	}

	public static PopupMessage createMessage(String _message, IconInfo _picture,
			String _title, boolean _cancelable, ArrayList<ButtonInfo> _buttons) {
		if (instance == null)
			instance = new PopupMessage(_message, _picture, _title, _cancelable,
					_buttons);
		else {

			instance.message=_message;
			instance.title=_title;
			instance.cancelable=_cancelable;
			instance.buttons=_buttons;
			instance.icon=_picture;
			
			if(instance.avatarId!=0)
				throw new Error("uid message from cache");
			
			// These updates touch views created in createRootLayout, so the shared instance must
			// have been laid out before a second call.
			ResourceLoader.setPopupBackground(instance.iconView, _picture.getText(), (Activity) AppContextHolder.getContext());
			
			// titleView holds the header that createPopup built from message, and textView holds
			// the body built from title. That matches how createRootLayout first filled them.
			instance.titleView.setText2(_message);
			instance.textView.setText2(_title);
			// layoutButtons clears the old buttons before adding the new ones, so reuse does not
			// stack them.
			instance.layoutButtons();
			
			for(ButtonInfo b:_buttons)
			{
				
			}
		}
		return instance;
	}

	public static PopupMessage create(String _message, IconInfo _picture,
			String _title, boolean _cancelable, ArrayList<ButtonInfo> _buttons) {
		return new PopupMessage(_message, _picture, _title, _cancelable, _buttons);
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity) {
		resources = ResourceLoader.getScreenResources(activity,
				ActivityID.iMessage);

		Bitmap ground = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(
				activity, "/Message/images/message_light_ground.png"))
				.getBitmap();

		ArrayList<OutlinedText> texts = new ArrayList<OutlinedText>();
		// createPopup receives message as header text and puts the texts it creates into texts.
		// The first of them becomes titleView.
		RelativeLayout rl = this.createPopup(activity, ground.getWidth(),
				ground.getHeight(), true, cancelable, message, texts);
		titleView = texts.get(0);

		RelativeLayout ground_text_layout = getActiveLayout();
		sLog.log("MyLog", "create message...");
		ResourceLoader.setPopupBackground(getActiveLayout(),
				"/Message/images/message_light_ground.png", activity);

		Bounds zone = resources.get("message_icon_zone").image;
		iconContainer = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				zone.width, zone.height);
		params.setMargins(zone.x, zone.y, 0, 0);
		iconContainer.setLayoutParams(params);

		ground_text_layout.addView(iconContainer);
		// resources and iconContainer must already be set here, since showState reads the icon
		// zone and clears the container.
		this.showState(PopupMessage.popupStates.ICON);

		zone = resources.get("message_text_zone").image;
		textView = new OutlinedText(ground_text_layout, activity, title, zone,
				PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_0,
				Color.BLACK, Color.BLACK, FontCache.getCalibriBold(activity), 16,
				false);

		// message_button_margin packs three values. Its height is the button height, and its width
		// is both the bottom margin of the row and the gap between buttons.
		Bounds buttonMargin = resources.get("message_button_margin").image;
		buttonContainer = new RelativeLayout(activity);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ground.getWidth(),
				buttonMargin.height);
		buttonHeight = buttonMargin.height;
		buttonWidth = ground.getWidth();
		rlp.setMargins(0, 0, 0, buttonMargin.width);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonContainer.setLayoutParams(rlp);
		
		this.getContentLayout(activity).addView(buttonContainer);
		this.layoutButtons();
		return rl;
	}

	/**
	 * Splits buttonWidth among the buttons, gaps included. Each button gets the same padding plus
	 * its own label width, so the widths always sum to width times the button count. Labels are
	 * measured with a default Paint, so they only decide how the space is shared. The list must
	 * hold at least one button, since integer division by a size of zero throws
	 * ArithmeticException.
	 */
	private void layoutButtons() {
		Paint p = new Paint();
		float[] textW = new float[buttons.size()];
		float totalTextW = 0;
		for (int i = 0; i < buttons.size(); i++) {
			textW[i] = p.measureText(buttons.get(i).getText());
			totalTextW += textW[i];
		}

		ResourceItem margin = resources.get("message_button_margin");

		// For example, buttonWidth 500, gap 20 and two buttons give (500 + 20) / 2 - 20 = 240. The
		// division is integer, so any remainder is dropped.
		float width = (buttonWidth + margin.image.width) / buttons.size() - margin.image.width;// use space between buttons
		float totalW = (buttonWidth + margin.image.width) / buttons.size();
		float[] bw = new float[buttons.size()];
		for (int i = 0; i < buttons.size(); i++) {
			// With labels 60 and 100 wide, for a total of 160, each button gets (480 - 160) / 2 =
			// 160 padding. The widths are then 220 and 260, which with one 20 gap fill exactly
			// 500.
			float avW = (width * buttons.size() - totalTextW)/ buttons.size();
			bw[i] = avW + textW[i];
		}

		float runningTotal = 0;
		buttonContainer.removeAllViews();

		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setWidth((int) bw[i]);
			ButtonView button = new ButtonView(buttonContainer.getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) bw[i], buttonHeight);
			// Each button starts after the previous widths plus one gap per earlier button, for
			// example x = 0 and then x = 240.
			params.setMargins((int) runningTotal, 0, 0, 0);
			button.setLayoutParams(params);
			button.setButtonInfo(buttons.get(i));
			buttonContainer.addView(button);
			runningTotal += bw[i] + margin.image.width;
		}
	}

	@Override
	protected PopupBase.ButtonClickResult processButtonClick(int buttonId,
			BasePopupActivity activity) {
		return null;
	}

	@Override
	public void onOpen(BasePopupActivity activity) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public PopupBase.ProcessResult processPacket(PacketInput packet) {
		return PopupBase.ProcessResult.WAS_NOT_PROCESSED;
	}

	/**
	 * Clears any spinner and the previous icon first, so switching states never stacks views. The
	 * activity comes from the shared context holder and must be a BasePopupActivity for the cast.
	 */
	public void showState(PopupMessage.popupStates state) {
		if (loadingAnimation != null)
			loadingAnimation.removeViews();

		iconContainer.removeAllViews();
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder
				.getContext();

		switch (state) {
		case ICON:
			Bounds zone = resources.get("message_icon_zone").image;
			iconView = new ImageView(activity);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					zone.width, zone.height);
			iconView.setLayoutParams(params);

			// Zero means no avatar, so the icon's image path from getText is used. Otherwise the
			// standard avatar is set first, and loadImageById is given the view, the id and the
			// standard avatar bitmap.
			if (avatarId == 0)
				ResourceLoader.setPopupBackground(iconView, icon.getText(),
						activity);
			else {

				ResourceLoader.setPopupBackground(iconView,
						"/Lobby/images/frend_standart_avatar.png", activity);
				MyApp.getInstance().loadImageById(
						iconView,
						avatarId,
						((BitmapDrawable) ResourceLoader.loadPopupDrawable(
								activity,
								"/Lobby/images/frend_standart_avatar.png"))
								.getBitmap(), activity);
			}

			iconContainer.addView(iconView);
			break;
		case WAIT:
			// The spinner sits in a rotor-sized layout centred in the icon container.
			// loadingAnimation is kept so the next showState can remove it.
			RelativeLayout lay = new RelativeLayout(activity);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					LoaderAnimation.getRotorWidth(activity),
					LoaderAnimation.getRotorHeight(activity));
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			lay.setLayoutParams(rlp);
			iconContainer.addView(lay);
			loadingAnimation = new LoaderAnimation(activity, lay);
			break;
		}
	}

	public static PopupMessage showNoMoneyTable(BasePopupActivity activity) {
		return createMoneyDialog(activity,
				activity.getString(R.string.popup_message_no_money),
				activity.getString(R.string.popup_message_money_table));
	}

	public static PopupMessage showNoMoneyGift(BasePopupActivity activity) {
		return createMoneyDialog(activity,
				activity.getString(R.string.popup_message_no_money),
				activity.getString(R.string.popup_message_money_gift));
	}
	
	/**
	 * Both money dialogs go through createMessage, so they reuse the shared instance. The red buy
	 * button gets a LogoffClickListener and the blue one dismisses.
	 */
	private static PopupMessage createMoneyDialog(BasePopupActivity activity,String message,String _title)
	{
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity
				.getString(R.string.popup_message_button_buy),
				ButtonInfo.buttonType.RED, new LogoffClickListener()));

		buttons.add(new ButtonInfo(activity
				.getString(R.string.popup_message_button_no_buy),
				ButtonInfo.buttonType.BLUE, new DismissClickListener()));
		return PopupMessage.createMessage(message,
				IconInfo.iconBalanceNoChange, _title, true, buttons);
	}

	/**
	 * Builds a new SitNGoResultsPopup from the packet on each call, outside the shared message
	 * instance.
	 */
	public static SitNGoResultsPopup createTableInfo(
			BasePopupActivity activity, PacketTournamentWinInfoInput packet,
			boolean repeat) {
		return new SitNGoResultsPopup(packet);
	}

	public static PopupMessage showLeaveGameDialog(LobbyActivity activity) {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity.getString(R.string.ok),
				ButtonInfo.buttonType.RED, new LobbyLogoffClickListener()));
		
		buttons.add(new ButtonInfo(activity
				.getString(R.string.no), ButtonInfo.buttonType.BLUE,
				new LobbyDismissClickListener()));
		return PopupMessage.createMessage(activity.getString(R.string.leave_game),
				IconInfo.iconExitConfirm, activity.getString(R.string.leaveguestcreation), true,
				buttons);
	}

	/**
	 * Shares the leave_game message with showLeaveGameDialog but has its own title and listeners:
	 * yes runs YesClickListener and no runs CloseClickListener.
	 */
	public static PopupMessage showExitDialog(BasePopupActivity activity) {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity.getString(R.string.yes),
				ButtonInfo.buttonType.RED, new YesClickListener()));
		buttons.add(new ButtonInfo(activity
				.getString(R.string.no), ButtonInfo.buttonType.BLUE,
				new CloseClickListener()));
		return PopupMessage.createMessage(activity.getString(R.string.leave_game),
				IconInfo.iconExitConfirm, activity.getString(R.string.closegame), true,
				buttons);
	}

	public enum popupStates {
		ICON,
		WAIT
	}
}
