/*
 * Keeps a capped, scrollable column of chat lines inside a ScrollView, inserting each new line as
 * the first child so the newest shows at the top, then scrolling back to it. Plain messages are
 * single TextViews. Player messages are a RelativeLayout holding a nickname backdrop image behind
 * the text, with a friend-invite click handler. The messages list holds views in arrival order, so
 * its index 0 is the oldest and is the one evicted once the cap is reached. The context must be an
 * Activity, because fonts are loaded through a cast to it.
 */
package com.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

/** 
 * 
 * Scrollable list of chat messages, newest on top
 *
 */
public class ChatLog extends ScrollView {
	
	/**
	 * The single child of the ScrollView; every message view is inserted at its index 0, so its
	 * child order is the reverse of the messages list.
	 */
	private LinearLayout contentLayout;
	
	private ArrayList<View> messages = new ArrayList<View>();	
	
	/**
	 * Checked before each insert; both constructors overwrite this default. With a cap of 0 or
	 * less, the first add calls get(0) on an empty list and throws.
	 */
	private int maxMessages = 100; // max number of messages stored
	
	private int minHeight;
	
	/**
	 * Line height of the first player message, reused for every later nickname backdrop; 0 means
	 * not measured yet.
	 */
	private int lineHeight = 0;
	
	private int textSize = 24;
	
	/**
	 * Top and bottom margin of each message; the left and right margins are fixed at 5.
	 */
	private int messageMargin = 3;
	
	private final int defaultSpacing = 2;

	
	private ChatLog self;
	
	// constructors
	public ChatLog(Context ctx, int minHeight_, int maxMessages_){
		super(ctx);
		self = this;
		minHeight = minHeight_;
		maxMessages = maxMessages_;
		// Runs last because the content layout takes its minimum height from minHeight.
		buildLayout();
	}
	
	public ChatLog(Context ctx, int minHeight_, int maxMessages_, int textSize_, int messageMargin_){
		super(ctx);
		self = this;
		minHeight = minHeight_;
		maxMessages = maxMessages_;
		textSize = textSize_;
		messageMargin = messageMargin_;
		buildLayout();
	}
	
	
	/**
	 * Clears all messages stored in the list
	 */
	public void clearMessages(){
		// Both are cleared together so the list and the layout children stay in step.
		contentLayout.removeAllViews();
		messages.clear();		
	}
	
	public LinearLayout getContentLayout(){return contentLayout;}
	
	
	/**
	 * Adds a new message at the top of the list, removing the oldest message
	 * if the max number of messages in list is already reached
	 */
	public void addMessage(int color, String msg)
	{
		// Example: with a cap of 20 and 20 stored, the 21st call removes messages.get(0), the
		// oldest, from both the layout and the list before adding.
		if(messages.size() >= maxMessages)
		{
			contentLayout.removeView(messages.get(0));
			messages.remove(0);
		}
		
		TextView message = new TextView(contentLayout.getContext());
		
		LinearLayout.LayoutParams verticLayWW = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		verticLayWW.setMargins(5, messageMargin, 5, messageMargin);
		message.setLayoutParams(verticLayWW);
		
		message.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())));
		message.setTextColor(color);				

		
		message.setTextSize(PokerTextSize.pxFromSp(this.getContext(), textSize));
		message.setText(msg);
		
		// The view goes first in the layout but last in the list, which keeps list index 0 the
		// oldest.
		contentLayout.addView(message,0); // ADD AT THE TOP
		
		messages.add(message);
		
		this.scrollToTop();
	}
	
	
	public void addPlayerMessage(int color, String nickname, String msg, int senderId)
	{
		// When senderId equals the value of PlayerState's getBet, the text color is forced to
		// opaque white.
		if(senderId == simple_client.models.PlayerState.getInstance().getBet()){
			color = 0xFFFFFFFF; 
		}
		
		if(messages.size() >= maxMessages){
			contentLayout.removeView(messages.get(0));
			messages.remove(0);
		}
		
		Context ctx = this.getContext();
		
		RelativeLayout container =  new RelativeLayout(ctx);
		
		
		LinearLayout.LayoutParams verticLayWW = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		verticLayWW.setMargins(5, messageMargin, 5, messageMargin);
		container.setLayoutParams(verticLayWW);		
		
		contentLayout.addView(container,0);
		
		// Adding the text

		Context current = contentLayout.getContext();
		TextView message = new TextView(current);
		verticLayWW = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		message.setLayoutParams(verticLayWW);
		message.setPadding(0,0,0,2);
		
		message.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())));
		message.setTextColor(color);
		
		message.setTextSize(PokerTextSize.pxFromSp(this.getContext(), textSize));
		message.setText(" "+nickname+":  "+msg);
		
		message.setLineSpacing(0, 1.1f);

		
		container.addView(message);
		
		
		
		// background behind the nickname
		if(lineHeight == 0)
		{
			// Measured once and cached, since every message in this log uses the same text size
			// and typeface.
			lineHeight = message.getLineHeight();
		}
		
		
		Context current2 = this.getContext();
		ImageView space = new ImageView(current2);
		
		// The backdrop is as wide as nickname plus " : " measured in the message's own pixel size
		// and font, and one cached line high.
		int w = this.measureTextWidth(nickname+" : ",message.getTextSize());
		int h = lineHeight;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		space.setLayoutParams(lp);
		
		space.setBackgroundResource(R.drawable.nickground);
		
		// Index 0 in the RelativeLayout draws it before, and so behind, the text; neither child
		// has positioning rules, so both sit at the top-left.
		container.addView(space, 0);
		
		// clicking the message may offer a friendship invite to the sender
        container.setOnClickListener(new FriendInviteClick(this,senderId,nickname));
		
		messages.add(container);
		
		this.scrollToTop();
	}
	
	/**
	 * Builds a fresh Paint with the given pixel size and the bold font, then truncates the
	 * measured float width to an int.
	 */
	private int measureTextWidth(String s, float size)
	{
		Paint textPaint = new Paint();
		textPaint.setTextSize(size);
		textPaint.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())));
		
		return (int) textPaint.measureText(s);
	}
	
	/**
	 * Scrolls the layout to top, necessary to ensure newly added message is seen
	 */
	public void scrollToTop()
	{ // SCROLL TO TOP
		// Scroll offset 0 shows the first child, which is always the newest message.
		self.scrollTo(0, 0);
	}
	
	
	private void buildLayout()
	{
		
		contentLayout = new LinearLayout(getContext());
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Keeps the content as tall as minHeight even with few messages, so its click area covers
		// the whole list.
		contentLayout.setMinimumHeight(minHeight);
		this.addView(contentLayout);
		
		this.setVerticalScrollBarEnabled(false);
	}
	
	
}
