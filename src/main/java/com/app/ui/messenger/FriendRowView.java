/*
 * Builds one row of the messenger friend list and sends the request that opens a friend's
 * conversation. buildViews lays out a framed avatar, a truncated name and an unread counter, with
 * sizes taken from named zones. It then attaches a click listener; the entry with id -1 gets the
 * support avatar and a SupportClickListener instead. Both listeners call sendRequest, which resets
 * the shared MessengerView and writes a messages-get packet for this friend.
 */
package com.app.ui.messenger;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.popup.MessengerPopup;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.TextFormatter;
import com.zenvevel.newPoker.MyApp;

import java.util.Hashtable;

import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.PacketMessagesGetRequest;

public class FriendRowView extends RelativeLayout{
	Friend friend;
	MessengerPopup popup;
	MessengerView friendsList;
	private Hashtable<String, ResourceItem> zones;
	/**
	 * Ids are handed out as 1, 2, 3 for the avatar holder, counter and name. They only need to be
	 * unique inside this row so the RelativeLayout LEFT_OF and RIGHT_OF rules can find their
	 * anchors.
	 */
	private int nextViewId=1;

	public FriendRowView(MessengerPopup p, MessengerView l, Hashtable<String, ResourceItem> z, Friend f){
		super(l.getContext());
		this.popup = p;
		this.friendsList=l;
		this.zones=z;
		this.friend=f;
		buildViews();
	}
	
	private void buildViews(){
		Bounds tBound;
		
		int margins=zones.get("messenger_frend_item_topbottom_margin").image.width;

		tBound = zones.get("messenger_frend_item_miniicon_zone").image;
		// The row height is the avatar height plus three margins. For example, a 40-pixel avatar
		// with 5-pixel margins gives a 55-pixel row: the holder's top and bottom margins plus the
		// extra top margin on the row.
		RelativeLayout.LayoutParams tParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tBound.height+(3*margins));
		tParam.setMargins(0, margins, 0, 0);
		this.setLayoutParams(tParam);

		RelativeLayout imgHolder=new RelativeLayout(this.getContext());
		tParam = new RelativeLayout.LayoutParams(tBound.width,tBound.height);
		tParam.setMargins(margins, margins, margins, margins);
		tParam.addRule(RelativeLayout.CENTER_VERTICAL);
		imgHolder.setLayoutParams(tParam);
		imgHolder.setId(this.nextViewId);
		this.nextViewId++;
		this.addView(imgHolder);

		
		ImageView tImage = new ImageView(this.getContext());
		tImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// The default avatar is shown at once and is also passed as a bitmap to loadImageById,
		// which receives the friend id to load that friend's picture into the same ImageView.
		tImage.setImageDrawable(ResourceLoader.loadPopupDrawable((BasePopupActivity)this.getContext(),"/Messenger/images/messenger_default_miniavatar.png"));
		imgHolder.addView(tImage);
		MyApp.getInstance().loadImageById(tImage, this.friend.getId(), ((BitmapDrawable) ResourceLoader.loadPopupDrawable((BasePopupActivity) this.getContext(), "/Messenger/images/messenger_default_miniavatar.png")).getBitmap(), this.getContext());
		
		ImageView tCover = new ImageView(this.getContext());
		tCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		tCover.setImageDrawable(ResourceLoader.loadPopupDrawable((BasePopupActivity)this.getContext(),"/Messenger/images/messenger_miniavatar_cover.png"));
		tCover.setScaleType(ImageView.ScaleType.FIT_XY);
		// The cover is added after the avatar, so it is drawn on top of it and frames the picture.
		imgHolder.addView(tCover);
		
		Bounds tBoundCount = zones.get("messenger_frend_item_count_text_zone").image;
		
		TextView tCount = new TextView(this.getContext());
		tParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tParam.addRule(RelativeLayout.CENTER_VERTICAL);
		tCount.setLayoutParams(tParam);
		tCount.setId(this.nextViewId);
		this.nextViewId++;
		tCount.setTypeface(FontCache.getCalibriBold((Activity) this.getContext()));
		tCount.setTextColor(Color.BLACK);
		tCount.setTextSize(PokerTextSize.pxFromSp(this.getContext(), 20));
		tCount.setText("("+this.friend.getUnreadCount()+")");
		tCount.setGravity(Gravity.CENTER);
		this.addView(tCount);
		// INVISIBLE rather than GONE keeps the counter's space, so the name, laid out LEFT_OF it,
		// does not change width when the count appears or disappears.
		if(this.friend.getUnreadCount()==0){
			tCount.setVisibility(View.INVISIBLE);
		}
		
		Bounds tBoundName = zones.get("messenger_frend_item_name_text_zone").image;
		
		TextView tName = new TextView(this.getContext());
		tParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The name fills the space between the avatar holder and the counter, so both of them must
		// already have their ids set before this rule is added.
		tParam.addRule(RelativeLayout.LEFT_OF,tCount.getId());
		tParam.addRule(RelativeLayout.RIGHT_OF,imgHolder.getId());
		tParam.addRule(RelativeLayout.CENTER_VERTICAL);
		tName.setLayoutParams(tParam);
		tName.setId(this.nextViewId);
		this.nextViewId++;
		tName.setTypeface(FontCache.getCalibriBold((Activity) this.getContext()));

		tName.setTextColor(Color.BLACK);
		tName.setTextSize(PokerTextSize.pxFromSp(this.getContext(), 20));
		TextFormatter.setTruncatedText(this.friend.getName(), tName);
		tName.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(tName);

		tBound = zones.get("messenger_frend_list_separator").image;
		
		ImageView separator = new ImageView(this.getContext());
		tParam = new RelativeLayout.LayoutParams(tBound.width, tBound.height);
		tParam.setMargins(0, margins, 0, 0);
		tParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		separator.setLayoutParams(tParam);		
		separator.setImageDrawable(ResourceLoader.loadPopupDrawable((BasePopupActivity)this.getContext(),"/Messenger/images/messenger_frend_list_separator.png"));
		separator.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(separator);
		
		// setOnClickListener replaces any earlier listener, so for the support entry below this
		// handler is overwritten.
		this.setOnClickListener(new FriendClickListener(this, tCount));
		// the support entry gets its own avatar and click handler
		if(this.friend.getId()==(-1)){
			tImage.setImageDrawable(ResourceLoader.loadPopupDrawable((BasePopupActivity)this.getContext(),"/Messenger/images/messenger_miniavatar_support.png"));
			this.setOnClickListener(new SupportClickListener(this,tCount));
			tCount.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Clears the messages shown, turns on the list's wait state, and resets and hides this row's
	 * counter before asking for the conversation. The friend is set as the list's current user
	 * before the packet is written. fromSupport is passed straight into the request packet.
	 */
	final void sendRequest(TextView tCount, boolean fromSupport) {
		friendsList.clearMessages();
		friendsList.setWait(true);

		tCount.setText("(0)");
		tCount.setVisibility(View.INVISIBLE);

		this.friendsList.setCurUser(this.friend);
		SocketConnection.writePacket(new PacketMessagesGetRequest(this.friend.getId(), fromSupport));
	}
}
