/*
 * Draws an on/off switch as a background with a thumb image and a text label inside one
 * RelativeLayout. setState moves the thumb to the right and shows the on text in onColor when
 * true. When false, it moves the thumb to the left and shows the off text in offColor. The label
 * is placed on the opposite side of the thumb. The class handles no touches itself; click
 * listeners call toggle() and then read getState().
 */
package com.app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.resources.ResourceLoader;
import com.zenvevel.newPoker.R;

public class ToggleSwitch extends RelativeLayout {
	private boolean state;
	private ImageView thumb;
	private TextView label;
	/**
	 * Opaque ARGB label colours: pale yellow for on and grey for off.
	 */
	private int onColor = 0xFFDDDD88;   
	private int offColor = 0xFF888888;
	private float textSize;


	/**
	 * setState runs after buildViews because it repositions the thumb and label, which must
	 * already exist.
	 */
	public ToggleSwitch(Context context, boolean state, float textSize, Drawable bg, Bitmap thumb) {
		super(context);
		this.state = state;
		this.textSize = textSize;
		buildViews(bg, thumb);
		setState(state);
	}
	
	public boolean getState() {
		return state;
	}
	
	/**
	 * Inverts the flag and applies the matching layout again, so two calls restore the original
	 * look.
	 */
	public void toggle() {
		state = !state;
		setState(state);
	}
	
	/**
	 * New layout params are created for both views each time, so rules from the previous state
	 * never carry over.
	 */
	public void setState(boolean state) {
		this.state = state;
		if(state) {
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lparams.addRule(ALIGN_PARENT_RIGHT);
			thumb.setLayoutParams(lparams);
			
			lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
			
			lparams.addRule(LEFT_OF, thumb.getId());      
			lparams.addRule(CENTER_VERTICAL);
			label.setLayoutParams(lparams);

			label.setTextColor(onColor);
			label.setText(getContext().getString(R.string.on));
		}
		else {
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lparams.addRule(ALIGN_PARENT_LEFT);
			thumb.setLayoutParams(lparams);
			
			lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
			lparams.addRule(RIGHT_OF, thumb.getId());
			lparams.addRule(CENTER_VERTICAL);
			label.setLayoutParams(lparams);
			
			label.setTextColor(offColor);
			label.setText(getContext().getString(R.string.off));
		}
	}


	private void buildViews(Drawable bg, Bitmap thumb) {
		android.widget.RelativeLayout.LayoutParams lparams;
		ResourceLoader.applyBackground(this, bg);	
		
		this.thumb = new ImageView(getContext());
		
		// Here thumb is the Bitmap parameter, not the field, so the image view starts at the
		// bitmap's pixel size; setState later replaces this with WRAP_CONTENT.
		lparams = new RelativeLayout.LayoutParams(thumb.getWidth(), thumb.getHeight());  
		lparams.addRule(ALIGN_PARENT_LEFT);
		this.thumb.setLayoutParams(lparams);
		this.thumb.setImageBitmap(thumb);
		this.thumb.setScaleType(ImageView.ScaleType.FIT_XY);
		// Id 1 lets the label's LEFT_OF and RIGHT_OF rules in setState find the thumb.
		this.thumb.setId(1);
		addView(this.thumb);
		
		label = new TextView(getContext());
		lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
		lparams.addRule(ALIGN_PARENT_RIGHT);
		lparams.addRule(CENTER_VERTICAL);
		label.setLayoutParams(lparams);

		label.setTextSize(textSize);
		label.setTextColor(offColor);
		// The constructor's setState call right after this replaces the text and colour with those
		// of the real state.
		label.setText(getContext().getString(R.string.on));
		label.setGravity(Gravity.CENTER);
		label.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		addView(label);
	}	
	
	

}
