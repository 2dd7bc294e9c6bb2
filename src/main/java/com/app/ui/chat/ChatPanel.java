/*
 * Builds the lobby's bottom chat strip in code from the lobby screen's named resource bounds. An
 * inset content zone holds a pressable chat button on the right and, to its left, a text area.
 * That area is built from left, center and right background pieces, with a ChatLog laid over them.
 * All layout runs once, from the constructor. Tapping the button goes through
 * PanelChatClickListener, and getChat exposes the ChatLog created here.
 */
package com.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.RelativeLayout;

import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;

import java.util.Hashtable;

public class ChatPanel extends RelativeLayout {
	private ChatLog chat;
	
	public ChatLog getChat() {
		return chat;
	}
	/**
	 * Lobby resources keyed by zone name; each lookup below throws NullPointerException if its key
	 * is missing from the table.
	 */
	private Hashtable<String, ResourceItem> resources;	
	public ChatPanel(Context context) {
		super(context);
		buildLayout();
	}
	
	private void buildLayout() {
		// The panel's context must be a BasePopupActivity, otherwise this cast throws
		// ClassCastException.
		resources = ResourceLoader.getScreenResources((BasePopupActivity) getContext(),ActivityID.iLobby);
		Bounds myItemPos = resources.get("bottom_menu_content_zone").image;
		RelativeLayout contentZone = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The content zone is inset by the zone's x offset on every side.
		param.setMargins(myItemPos.x, myItemPos.x, myItemPos.x, myItemPos.x);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentZone.setLayoutParams(param);
		addView(contentZone);
		//chat button
		myItemPos = resources.get("panel_chat_button_zone").image;
		RelativeLayout  chatIcon =new RelativeLayout(getContext());
		
		
		RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(myItemPos.width, myItemPos.height);
		relParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		
		chatIcon.setLayoutParams(relParam);
		StateListDrawable sldIcon=new StateListDrawable();
		// A StateListDrawable uses the first entry that matches, so the plain image shows whenever
		// the button is not pressed and the _prs image only while it is pressed.
		sldIcon.addState(new int[] {-android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/panel_chat_button.png"));
		sldIcon.addState(new int[] {android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/panel_chat_button_prs.png"));
		ResourceLoader.applyBackground(chatIcon, sldIcon);
		// The id is needed so textContainer can be placed LEFT_OF this button; ids only have to be
		// unique among the children of one RelativeLayout.
		chatIcon.setId(1);	
		
		
		
		
		contentZone.addView(chatIcon);							
		chatIcon.setOnClickListener(new PanelChatClickListener(this));
	
		//container for text chat icons and text
		myItemPos = resources.get("panel_chat_margin").image;
		RelativeLayout  textContainer =new RelativeLayout(getContext());
				
		relParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The right margin leaves a gap of panel_chat_margin width between the text area and the
		// chat button.
		relParam.setMargins(0,0,myItemPos.width,0);
		relParam.addRule(RelativeLayout.LEFT_OF,chatIcon.getId());
		textContainer.setLayoutParams(relParam);
		contentZone.addView(textContainer);								
		
		//text chat
		myItemPos = resources.get("panel_chat_text_zone_left").image;
		RelativeLayout  leftIcon =new RelativeLayout(getContext());
				
		relParam = new RelativeLayout.LayoutParams(myItemPos.width, myItemPos.height);
		relParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);		
		leftIcon.setLayoutParams(relParam);
		// Ids 2 and 3 let the center piece anchor between the two caps; they must be set before
		// the rules that refer to them are used.
		leftIcon.setId(2);
		ResourceLoader.setPopupBackground(leftIcon,"/Lobby/images/panel_chat_text_zone_left.png",((Activity) getContext()));	
		textContainer.addView(leftIcon);			
		
		
		myItemPos = resources.get("panel_chat_text_zone_right").image;
		RelativeLayout  rightIcon =new RelativeLayout(getContext());
				
		relParam = new RelativeLayout.LayoutParams(myItemPos.width, myItemPos.height);
		relParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		
		rightIcon.setLayoutParams(relParam);
		rightIcon.setId(3);
		ResourceLoader.setPopupBackground(rightIcon, "/Lobby/images/panel_chat_text_zone_right.png", (Activity) getContext());
		
		textContainer.addView(rightIcon);
		
		myItemPos = resources.get("panel_chat_text_zone_center").image;
		RelativeLayout  centerIcon =new RelativeLayout(getContext());
				
		relParam = new RelativeLayout.LayoutParams(myItemPos.width, myItemPos.height);
		// The center background spans from the right edge of the left cap to the left edge of the
		// right cap.
		relParam.addRule(RelativeLayout.RIGHT_OF,leftIcon.getId());		
		relParam.addRule(RelativeLayout.LEFT_OF,rightIcon.getId());		
		centerIcon.setLayoutParams(relParam);
		ResourceLoader.setPopupBackground(centerIcon, "/Lobby/images/panel_chat_text_zone_center.png", (Activity) getContext());
		
		textContainer.addView(centerIcon);	
		
		//textchatArea
		myItemPos = resources.get("panel_chat_margin").image;
		// The panel_chat_margin width is passed into ChatLog together with fixed constructor
		// arguments.
		chat = new ChatLog(getContext() ,myItemPos.width, 20,24,1);
		RelativeLayout.LayoutParams chatLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// Horizontal margins get the full margin width and vertical ones half of it, so a width of
		// 10 gives 10, 5, 10, 5.
		chatLayout.setMargins(myItemPos.width,myItemPos.width/2,myItemPos.width,myItemPos.width/2);
		chat.setLayoutParams(chatLayout);
		textContainer.addView(chat);		
	}
}
