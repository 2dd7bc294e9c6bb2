/*
 * Builds a rounded, pill-shaped notice bar with an information icon and one line of white text.
 * Its height, corners and spacing come from a unit derived from screen height. The constructor
 * computes that unit before building the layout, because the sizes and margins depend on it. The
 * bar centres itself horizontally in its parent.
 */
package com.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

public class NotificationView extends RelativeLayout{
	
	private float unitSize = 40;
	private String message;
	private int nextViewId = 1;
	
	public NotificationView(Context context, String message) {
		super(context);
		this.message = message;
		
		int screenHeight =  ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
		.getHeight();

		// Uses integer arithmetic: a 1080-pixel-high screen gives 1080*22/480 = 49, with the
		// fractional .5 dropped.
		unitSize = screenHeight*22/480;
		
		buildLayout();
	}
	
	private void buildLayout() {
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)unitSize*2);
		layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutparams.setMargins(0, (int)unitSize/4, 0, 0);
		setLayoutParams(layoutparams);
		
		GradientDrawable gd = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.notificationground);			
		// The corner radius equals the unit, which is half the bar's two-unit height, so the ends
		// are fully round.
		gd.setCornerRadii(new float[] {unitSize, unitSize, unitSize, unitSize, unitSize, unitSize, unitSize, unitSize});			
		ResourceLoader.applyBackground(this, gd);

		Bounds zone = ResourceLoader.loadPopup((Activity)getContext(), "/Notifications/images/notice_information_icon.png");
		// Centres the icon one unit from the left edge, the centre of the rounded end. With a unit
		// of 49 and an icon width of 40, the margin is 29, which puts the icon's centre at 49.
		int margin = (int)(unitSize - zone.width/2);
		ImageView symbol = new ImageView(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(margin, 0, margin, 0);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		symbol.setLayoutParams(layoutparams);
		symbol.setScaleType(ImageView.ScaleType.FIT_XY);
		symbol.setImageBitmap(ResourceLoader.loadPopupBitmap((Activity)getContext(), 
				"/Notifications/images/notice_information_icon.png"));
		// Gives the icon an id so the text can be placed RIGHT_OF it.
		symbol.setId(nextViewId);
		nextViewId++;
		
		addView(symbol);
		
		TextView textView = new TextView(getContext());
		layoutparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutparams.setMargins((int)(unitSize/3), 0, (int)unitSize, 0);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutparams.addRule(RelativeLayout.RIGHT_OF, symbol.getId());
		textView.setLayoutParams(layoutparams);
        textView.setTypeface(FontCache.getCalibriBold((Activity)getContext()));
        textView.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
		textView.setTextColor(Color.WHITE);
		textView.setText(message + "    ");
		textView.setSingleLine();
		addView(textView);
		
	}

}
