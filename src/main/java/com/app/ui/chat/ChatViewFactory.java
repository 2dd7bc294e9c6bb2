/*
 * Creates the in-game chat overlay for a GameTable and returns it. It sizes a viewport from the
 * display and two top-bar button images, then adds a full-size layer to contentZone. A ChatPanel2
 * is placed inside that layer. The view's send button is wired to SendClickListener for idTable,
 * and clicks on the layer go to CollapseClickListener.
 */
package com.app.ui.chat;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.app.helper.GameTableStatusManager;
import com.app.resources.ResourceItem;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.GameTable;

import java.util.Hashtable;

public class ChatViewFactory {
	
	public static ChatPanel2 create(GameTable p,Hashtable<String, ResourceItem> resources,RelativeLayout contentZone,GameTableStatusManager status, int entryLevel,int idTable)
	{
		Display display = ((WindowManager)p.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		Bounds viewPort=new Bounds();	
		// Screen width minus 75% of the smile button and 80% of the menu button, each truncated to
		// int; for example, 1280 - 75 - 80 = 1125 when both buttons are 100 wide.
		viewPort.width=display.getWidth()-(int)(resources.get("top_smile_btn").image.width*0.75f)-(int)(resources.get("top_menu_btn").image.width*0.8f);
		viewPort.height=((int)(display.getHeight()*0.65f));
		viewPort.x=(int)(resources.get("top_smile_btn").image.width*0.75f);
		viewPort.y=(int)(resources.get("top_smile_btn").image.height*0.8f);
		
		
			

		RelativeLayout topLayer=new RelativeLayout(contentZone.getContext());
		topLayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		contentZone.addView(topLayer);
		
			
		// The constructor takes y before x.
		ChatPanel2 chatView = new ChatPanel2(topLayer , viewPort.width,viewPort.height,viewPort.y,viewPort.x);
	
		RelativeLayout.LayoutParams layoutParam=new RelativeLayout.LayoutParams(viewPort.width,viewPort.height);
		
		
		// Only the left margin is set here; the vertical offset reaches ChatPanel2 through its
		// constructor.
		layoutParam.setMargins(viewPort.x, 0, 0, 0);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		chatView.setLayoutParams(layoutParam);
		topLayer.addView(chatView);
		chatView.getSendBut().setOnClickListener(new SendClickListener(chatView,idTable));
		topLayer.setOnClickListener(new CollapseClickListener(chatView));
		// setOnClickListener makes a view clickable, so this call must come after it to leave the
		// layer non-clickable at the start.
		topLayer.setClickable(false);
		return chatView;
	}
	
}
