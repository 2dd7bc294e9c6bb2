/*
 * Shows a popup listing social accounts the player can invite, and sends a table invitation for a
 * chosen verified account. getInstance hands out one instance held through a soft reference: on
 * reuse it refreshes the table settings and friend list, and it builds a new instance when the
 * reference has been cleared. createRootLayout builds the list view from the current friends and
 * onOpen refills it, so the layout must exist before the popup opens. The stored seat, blind and
 * table settings go unchanged into the invitation packet.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.friends.FriendsListView;
import com.zenvevel.newPoker.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.models.PlayerState;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.a.PacketInvitePlayerToTable;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.social.SocialAccount;

public class PopupFriends  extends PopupBase{

	private ArrayList<SocialAccount> friends=new ArrayList<SocialAccount>();
	private FriendsListView friendsView;
	private PopupFriends.InviteType inviteType;
	private byte blindType;
	private int seatCount;
	private TableType tableOptions;
	private TableSize tableSize;
	private TableSpeed tableSpeed;
	/**
	 * A soft reference lets the garbage collector drop the cached popup under memory pressure,
	 * after which getInstance builds a fresh one.
	 */
	private static SoftReference<PopupFriends> instanceCache=new SoftReference<PopupFriends>(null);
	private static PopupFriends instance;
	private static boolean useSoftCache=true;
	
	private Hashtable<String, ResourceItem> avatarCache;
	
	/**
	 * With caching on, a new instance goes through the private constructor, so type must be
	 * INVITE_TO_TABLE or an Error is thrown. A reused instance takes the new values without that
	 * check.
	 */
	public static PopupFriends getInstance(ArrayList<SocialAccount> friends,
			PopupFriends.InviteType type,byte blindType,int seatCount,
			TableType tableOptions,
			TableSize tableSize,
			TableSpeed tableSpeed
			)
	{
		if(!useSoftCache)
		{
			instanceCache.clear();
			instance=null;
			return new PopupFriends(friends,type,blindType,seatCount,tableOptions,tableSize,tableSpeed);
		}
		
		PopupFriends localCache=instanceCache.get();
		Log.e("useSoftCache", "localCache==null "+(localCache==null));
				
		if(localCache==null)
		{
			localCache=new PopupFriends(friends,type,blindType,seatCount,tableOptions,tableSize,tableSpeed);
			instanceCache=new SoftReference<PopupFriends>(localCache);
		}
		else
		{
			// inviteType is assigned before setFriends because setFriends chooses its filtering by
			// it. In the other order the list would be filtered by the previous type.
			localCache.inviteType=type;
			localCache.blindType=blindType;
			localCache.seatCount=seatCount;
			localCache.tableOptions=tableOptions;
			localCache.tableSize=tableSize;
			localCache.tableSpeed=tableSpeed;
			
			localCache.setFriends(friends);
		}
			
		return localCache;
	}
	
	/**
	 * Only INVITE_TO_GAME is accepted here and any other type throws Error. The blind and seat
	 * values stay zero and the table settings stay null.
	 */
	public PopupFriends(ArrayList<SocialAccount> friends,PopupFriends.InviteType type)
	{
		if(type!=PopupFriends.InviteType.INVITE_TO_GAME)
			throw new Error("wrong!");
		
		this.inviteType=type;
		blindType=0;
		seatCount=0;
		this.tableOptions=null;
		this.tableSize=null;
		this.tableSpeed=null;
		setFriends(friends);
	}
	
	private PopupFriends(ArrayList<SocialAccount> friends,PopupFriends.InviteType type,
			byte blindType,int seatCount,
			TableType tableOptions,
			TableSize tableSize,
			TableSpeed tableSpeed
			)
	{
		if(type!=PopupFriends.InviteType.INVITE_TO_TABLE)
			throw new Error("wrong!");
		
		this.inviteType=type;
		this.blindType=blindType;
		this.seatCount=seatCount;
		this.tableOptions=tableOptions;
		this.tableSize=tableSize;
		this.tableSpeed=tableSpeed;
		setFriends(friends);
	}
	
	
	
	@Override
	public boolean isVisible() {
		return true;
	}

	/**
	 * For INVITE_TO_TABLE only verified accounts are copied into the popup's own list, so three
	 * accounts with one verified leave one entry. For any other type the caller's list object
	 * itself becomes the field.
	 */
	private void setFriends(ArrayList<SocialAccount> friends)
	{
		this.friends.clear();
		if(inviteType==PopupFriends.InviteType.INVITE_TO_TABLE)
		{
			for(int i=0;i<friends.size();i++)
				if(friends.get(i).isVerified())
					this.friends.add(friends.get(i));
		}
		else
			this.friends=friends;
	}
	
	/**
	 * Unverified accounts are ignored. For a verified one the invitation carries the player's
	 * current bet and nickname, the account's getExpiresIn value and the stored table settings.
	 * All popups on the current activity are then removed.
	 */
	public void inviteFriend(SocialAccount sa)
	{
		sLog.log("MyLog", "try invite to table "+sa.getExpiresIn());
		if(sa.isVerified())
		{
			SocketConnection.writePacket(new PacketInvitePlayerToTable(PlayerState.getInstance().getBet(), PlayerState.getInstance().getNickname(),sa.getExpiresIn(),this.seatCount,this.blindType,this.tableOptions,this.tableSize,this.tableSpeed));
			((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
		}
	}

	@Override
	public void onOpen(BasePopupActivity activity) {
		sLog.log("friendsinvite", "onafterpopupshown");
		// friendsView is created in createRootLayout, so this relies on that method having run
		// first.
		friendsView.setAccounts(friends);
	}

	@Override
	public void onClose() {
	}

	@Override
	public PopupBase.ProcessResult processPacket(PacketInput packet) {
		return null;
	}

	@Override
	protected PopupBase.ButtonClickResult processButtonClick(int buttonId,BasePopupActivity activity) {
		return null;
	}


	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity) {
		
		Bitmap ground = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(
				activity, "/Friends/images/invite_frend_ground.png"))
				.getBitmap();
		
		RelativeLayout rl = this.createPopup(activity, 
				ground.getWidth(), ground.getHeight(), false,true,activity.getString(R.string.invite));
		
		RelativeLayout ground_text_layout = getActiveLayout();
		sLog.log("MyLog", "create invitefriends...");
		ResourceLoader.setPopupBackground(ground_text_layout,
				"/Friends/images/invite_frend_ground.png", activity);
		
		// The lobby screen resources must contain "frend_avatar_cover", since its image width
		// sizes the margin below.
		this.avatarCache=ResourceLoader.getScreenResources(activity, ActivityID.iLobby);
		ResourceItem riCover=avatarCache.get("frend_avatar_cover");
		
		// margin that centers four avatar columns inside the ground image
		int m=(ground.getWidth()-riCover.image.width*4)/2;
		sLog.log("MyLog", "m="+m);
		
		friendsView=new FriendsListView(activity, friends, this.inviteType,this,ground.getHeight());
		
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The same m insets the list on all four sides. For example, ground width 600 and cover
		// width 120 give m = (600 - 480) / 2 = 60.
		params.setMargins(m, m, m, m);
		friendsView.setLayoutParams(params);
		friendsView.setMinimumHeight(ground.getHeight());
		this.getActiveLayout().addView(friendsView);
		
		return rl;
	}

	public enum InviteType {
		INVITE_TO_TABLE,
		INVITE_TO_GAME
	}



}
