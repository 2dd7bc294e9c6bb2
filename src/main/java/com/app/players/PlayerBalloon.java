/*
 * Creates one hidden speech balloon for a seat and adds it to the table layout. The balloon image
 * and text zone are chosen by table size and seat. showText fills in the text and shows the
 * balloon, and hideBalloon hides it again.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.PokerResources;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.OutlinedText;
import com.app.ui.VisibilityUtil;
import com.app.ui.sTextOutline;

import java.util.Hashtable;

import simple_client.models.TableSize;

public class PlayerBalloon {
	private RelativeLayout balloonLayout;
	private OutlinedText balloonText;
	
    
    /**
     * The text is replaced first and the layout then made visible; it stays visible until
     * hideBalloon is called.
     */
    public void showText(CharSequence text) {
    	
    	balloonText.setText2(text);
    	
    	balloonLayout.setVisibility(VisibilityUtil.toVisibility(true));
    }

    public void hideBalloon() {
    	balloonLayout.setVisibility(VisibilityUtil.toVisibility(false));
    }
	
	public PlayerBalloon(Activity activity, Context context, RelativeLayout mainlayout, Hashtable<String, ResourceItem> resources, int seatIndex, TableSize tableSize) {
        
		ResourceItem balloon = null;
		// For 2, 4 and 5 seat tables, seat indexes 0 to 4 each map to a named position. Since
		// balloon is used below, the seat index must be in that range, and the table size must be
		// one of the six handled here.
		if(tableSize == TableSize.FIVE || tableSize == TableSize.FOUR || tableSize == TableSize.TWO) {	
			if(seatIndex == 0) balloon = resources.get("player_balloon_central");
			else if(seatIndex == 1) balloon = resources.get("player_balloon_bottom_left");
			else if(seatIndex == 2) balloon = resources.get("player_balloon_top_left");
			else if(seatIndex == 3) balloon = resources.get("player_balloon_top_right");
			else if(seatIndex == 4) balloon = resources.get("player_balloon_bottom_right");
		} else if(tableSize == TableSize.NINE || tableSize == TableSize.EIGHT || tableSize == TableSize.SIX) {
			// On 6, 8 and 9 seat tables, the seat goes through the x9_ place lookup, and the place
			// id forms the resource key.
			PokerResources.PlayerPlaceRes place = PokerResources.PlayerPlaceRes.getEnum("x9_"+seatIndex);
			balloon = resources.get("x9_player_"+place.getId()+"_balloon");
		}    	        
		balloonLayout = LayoutHelper.createLayout(context, balloon);
		balloonLayout.addView(ImageViewFactory.createImageView(context, new Bounds(0, 0, balloon.image.width, balloon.image.height), ResourceLoader.loadPopupDrawable(activity, balloon.url)));

		Bounds textBounds = null;
	    TextSize textSize = null;	
		if(tableSize == TableSize.FIVE || tableSize == TableSize.FOUR || tableSize == TableSize.TWO) {	
			// The text uses the top part of the balloon; for example, a 120-high image gives a
			// 50-high text zone.
			textBounds = new Bounds(0,0,balloon.image.width, (int)(balloon.image.height/2.4));
			textSize = TextSize.dp18;    		
		} else if(tableSize == TableSize.NINE || tableSize == TableSize.EIGHT || tableSize == TableSize.SIX) {
			PokerResources.PlayerPlaceRes place = PokerResources.PlayerPlaceRes.getEnum("x9_"+seatIndex);
			textBounds = Bounds.copy(resources.get("x9_player_"+place.getId()+"_balloon_text_zone").image);
			sLog.log("X9", "bet_frame"+textBounds.width + " " + textBounds.height);
			
			// text zone position relative to the balloon
			Bounds abs = textBounds;
			abs.x = abs.x - balloon.image.x;
			abs.y = abs.y - balloon.image.y;
	    	textBounds = abs;
			textSize = TextSize.dp14;    		
		}

		
        // The text starts empty and uses the same black colour for fill and outline.
        balloonText = new OutlinedText(balloonLayout, context, "", textBounds, textSize, sTextOutline.StrokeType.type_0, Color.BLACK, Color.BLACK, FontCache.getCalibri(activity), Gravity.CENTER, false);

        mainlayout.addView(balloonLayout);
        
        // The balloon is added hidden, so it stays invisible until showText is called.
        balloonLayout.setVisibility(VisibilityUtil.toVisibility(false));
		
	}
}
