/*
 * Draws a game-menu button that swaps its background image while touched. The constructor stores
 * the icon path, label and zone table, then calls buildViews once. buildViews places an icon and
 * an outlined label using bounds from named zones, and installs a two-state background.
 * onTouchEvent sets the view's pressed flag on finger down and clears it on finger up, and the
 * state list background reads that flag to pick its image.
 */
package com.app.ui.gamemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;

import java.util.Hashtable;

public class MenuButton extends RelativeLayout {
	private String iconPath;
	private String text;
	private Hashtable<String, ResourceItem> zones;
	
	/**
	 * The context must be an Activity, because buildViews casts it for resource and font loading.
	 * zones must hold "game_menu_btn_icon_zone" and "game_menu_btn_text_zone", or buildViews fails
	 * on a null lookup.
	 */
	public MenuButton(Context context, Hashtable<String, ResourceItem> zones, String iconPath, String text) {
		super(context);
		
		this.iconPath=iconPath;
		this.text=text;
		this.zones=zones;
		buildViews();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		boolean result;
		switch (event.getAction()) {
			// Returning true on down keeps the following move and up events coming to this view.
			// Setting pressed makes the state list background switch to the pressed image.
			case MotionEvent.ACTION_DOWN:
				this.setPressed(true);
				
				invalidate();
				result=true;
				break;
			case MotionEvent.ACTION_UP:
				this.setPressed(false);
				invalidate();
				result=true;
				break;
			// Move events are consumed without changing the pressed flag, so sliding the finger
			// keeps the pressed look until it lifts.
			case MotionEvent.ACTION_MOVE:
				result=true;
				break;
			default:
				result=super.onTouchEvent(event);
				break;
		}
		return result;
	}
	
	private void buildViews(){
    	ImageView nextView;
    	RelativeLayout.LayoutParams tParam;

		Context context=this.getContext();

		LinearLayout rootView = new LinearLayout(context);
		tParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootView.setLayoutParams(tParam);
		rootView.setGravity(Gravity.CENTER);
		rootView.setOrientation(LinearLayout.VERTICAL);
		// This centered LinearLayout gets no children here; the icon and label below are attached
		// to the button itself.
		this.addView(rootView);
		
		Bounds ibounds = zones.get("game_menu_btn_icon_zone").image;

		nextView=new ImageView(rootView.getContext());
		tParam = new RelativeLayout.LayoutParams(ibounds.width,ibounds.height);
		// The icon's position comes from the zone's x and y offsets applied as left and top
		// margins, and its size is the zone's width and height.
		tParam.setMargins(ibounds.x, ibounds.y, 0, 0);
		nextView.setLayoutParams(tParam);
		ResourceLoader.setPopupBackground(nextView, this.iconPath, (Activity)this.getContext());
		nextView.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(nextView);
		
		ibounds = zones.get("game_menu_btn_text_zone").image;

		// The label box is moved up by half the zone height and made twice as tall, keeping the
		// same vertical center. For example, a zone with y=40 and height=20 becomes y=30 and
		// height=40.
		new OutlinedText(this,this.getContext(), this.text, new Bounds(ibounds.x, ibounds.y-ibounds.height/2, ibounds.width, ibounds.height*2), PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_4, Color.WHITE, Color.BLACK, FontCache.getCalibriBold((Activity)this.getContext()), Gravity.CENTER, false);

		StateListDrawable slList = new StateListDrawable();
		// The negated attribute matches any state that is not pressed, so this entry gives the
		// resting image and the next entry gives the pressed one.
		slList.addState(new int[]{-android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Menu/images/game_menu_btn.png"));
		slList.addState(new int[]{android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Menu/images/game_menu_btn_prs.png"));
		ResourceLoader.applyBackground(this, slList);
	}
}
