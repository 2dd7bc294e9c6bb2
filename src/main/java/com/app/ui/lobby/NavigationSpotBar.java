/*
 * Shows a row of indicator dots, one per item, lit according to which items fit on screen at a
 * given horizontal offset in pixels. initSpots loads the three dot images, takes the item width
 * from an icon's width plus 10 px and the screen width from the default display, adds itemCount
 * ImageViews and paints them for offset 0. Later offsets go through updateSpotImages.
 */
package com.app.ui.lobby;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.resources.ResourceLoader;

public class NavigationSpotBar extends LinearLayout
{
	private Bitmap spotLightBitmap;
	private Bitmap halfLightBitmap;
	private Bitmap darkBitmap;
	private int itemCount;
	private int itemWidth;
	private int visibleCount;
	private int firstVisible;
	private int screenWidth;
	public NavigationSpotBar(Context context, int count)
	{
		super(context);
		itemCount = count;
		initSpots();
	}
	
	public void updateSpotImages(int position)
	{
		// Example: screen 480 and icon 110 give itemWidth 120 and visibleCount 4; position 250
		// gives firstVisible 2, so dots 2 to 6 are lit, 1 and 7 are half lit and the rest are
		// dark.
		visibleCount = screenWidth / itemWidth;
		firstVisible = position / itemWidth;
                for(int i = 0; i < this.getChildCount(); i++)
                {
                    ((ImageView)this.getChildAt(i)).setImageBitmap(darkBitmap);
                    if(i == firstVisible - 1 || i == firstVisible + visibleCount + 1)
                    	((ImageView)this.getChildAt(i)).setImageBitmap(halfLightBitmap);
                    if(i >= firstVisible && i <= (firstVisible + visibleCount))
                        ((ImageView)this.getChildAt(i)).setImageBitmap(spotLightBitmap);
                 }
	}

	private void initSpots()
	{
		Drawable d;
		d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/central_menu_navigation_spot_light.png");
		spotLightBitmap = ((BitmapDrawable) d).getBitmap();
		
		d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/central_menu_navigation_spot_halflight.png");
		halfLightBitmap = ((BitmapDrawable) d).getBitmap();
		
		d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/central_menu_navigation_spot_dark.png");
		darkBitmap = ((BitmapDrawable) d).getBitmap();
		
		d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/lobby_big_icon_quickgame.png");
		Bitmap itemBitmap = ((BitmapDrawable) d).getBitmap();

		
		// itemWidth must be set before updateSpotImages runs, because it divides by this value.
		itemWidth = itemBitmap.getWidth() + 10;
		screenWidth = ((WindowManager)getContext().getSystemService(getContext().WINDOW_SERVICE)).
                    getDefaultDisplay().getWidth();
		for(int i = 0; i < itemCount; i++)
		{
			ImageView spot = new ImageView(this.getContext());
			// Every dot is sized to the lit image, with 1 px of margin on each side.
			LayoutParams lp = new LayoutParams(spotLightBitmap.getWidth(),spotLightBitmap.getHeight());
			lp.setMargins(1, 0, 1, 0);
			spot.setLayoutParams(lp);
			this.addView(spot);
		}
		updateSpotImages(0);		
	}
}
