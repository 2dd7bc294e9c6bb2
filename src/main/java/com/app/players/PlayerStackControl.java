/*
 * Builds a stack-amount picker: labels plus a horizontal slider whose position picks a value
 * between minStack and maxStack in steps of one twentieth. The slider is moved by scrolling a
 * HorizontalScrollView rather than by moving the slider image itself. A transparent surface over
 * the slider zone sends touches to SliderTouchListener2, which calls scrollToOffset; that scrolls
 * the view and recomputes stackValue and its label. savePercent stores the position as a
 * percentage in SharedPreferences, and the constructor restores it.
 */
package com.app.players;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.HorizontalScrollFactory;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.VisibilityUtil;
import com.app.ui.sTextOutline.StrokeType;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

public class PlayerStackControl
{
	final private int originOffset = 0;
	/**
	 * Last offset passed to updateStackValue, from 0 to trackWidth; savePercent turns it back into
	 * a percentage.
	 */
	private int sliderOffset;
	
	private Activity activity;
	private Hashtable<String,ResourceItem> resourceMap;
	private RelativeLayout rootLayout;
	
	private long minStack;
	private long maxStack;
	private OutlinedText stackText;
	private long stackValue;
	
	/**
	 * Distance the slider can travel (zone width minus slider width); InitialScrollTask and the
	 * touch listener read it directly.
	 */
	int trackWidth;
	int sliderHalfWidth;
	private Bounds trackBounds;
	private LinearLayout sliderTrack;
	/**
	 * Scroll position trackWidth - offset puts the slider image at screen x = offset inside this
	 * view.
	 */
	HorizontalScrollView scrollView;
	
	public PlayerStackControl(Activity activity, long minStack, long maxStack)
	{
		sLog.log("MIN_STACK", minStack+"");
		this.activity = activity;
		
		this.minStack = minStack;
		this.maxStack = maxStack;
		
		this.resourceMap = ResourceLoader.getScreenResources(activity, ActivityID.iStackControl);
		rootLayout = LayoutHelper.createLayout(activity, resourceMap.get("01"));
		
		// info bar
		ImageViewFactory.addImageTo(rootLayout, activity, activity, ResourceLoader.getScreenResources(activity, ActivityID.iMessage).get("message_light_ground"));
		ImageViewFactory.addImageTo(rootLayout, activity, activity, resourceMap.get("stack_control_info_bar"));

		// slider bar
		ImageViewFactory.addImageTo(rootLayout, activity, activity, resourceMap.get("stack_control_slider_bar"));
		// Labels must exist before updateStackValue writes stackText, and the slider widget must
		// set trackWidth first, so these two calls stay ahead of it.
		createTextLabels();
		createSliderWidget();
	
		// Converts the saved percentage to an offset, e.g. 50% of a 200 px track gives offset 100.
		updateStackValue(trackWidth * getSavedPercent() / 100);
		// Posted so the initial scroll runs later on the UI thread, after the constructor has
		// added the view.
		scrollView.post(new InitialScrollTask(this));
		scrollView.setVisibility(VisibilityUtil.toVisibility(true));
	}
	
	private void createTextLabels()
	{
		Typeface calibri = FontCache.getCalibri(activity);
		// stack label
		stackText = createSizedLabel(calibri, TextFormatter.formatAmount(minStack), resourceMap.get("stack_control_stack_text").image, TextSize.dp36, Color.BLACK);
		
		// text labels 
		createLabel(calibri, TextFormatter.formatAmount(minStack), resourceMap.get("stack_control_min_text").image, Color.GRAY);
		createLabel(calibri, TextFormatter.formatAmount(maxStack), resourceMap.get("stack_control_smax_text").image, Color.GRAY);
		
		String min = activity.getString(R.string.stack_control_min_label);
		String max = activity.getString(R.string.stack_control_max_label);
		createLabel(calibri, min, resourceMap.get("stack_control_min_label").image, Color.DKGRAY);
		createLabel(calibri, max, resourceMap.get("stack_control_max_label").image, Color.DKGRAY);
	}
	
	private void createSliderWidget()
	{
		// This local shadows the trackBounds field; it keeps the zone's position, while the field
		// is a zero-origin box one track wide.
		Bounds trackBounds = Bounds.copy(resourceMap.get("stack_control_slider_zone").image);
		Bounds sliderBounds = Bounds.copy(resourceMap.get("stack_control_slider").image);
		
		sliderBounds.x = 0;
		sliderBounds.y = 0;
		Drawable sliderDrawable = ResourceLoader.loadPopupDrawable(activity, resourceMap.get("stack_control_slider").url);
		ImageView sliderImage = ImageViewFactory.createImageView(activity, sliderBounds, sliderDrawable);
	
		scrollView = HorizontalScrollFactory.createHorizontalScroll(activity, trackBounds);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setSmoothScrollingEnabled(false);
		
		// slider track
		int sliderBarWidth = trackBounds.width - sliderBounds.width;
		// Content is track filler + slider + track filler, so its width exceeds the viewport
		// (trackWidth + slider width) by exactly trackWidth, giving a scroll range of 0 to
		// trackWidth.
		LinearLayout withSlider = LayoutHelper.createLinearLayout(activity, new Bounds(0, 0, sliderBarWidth * 2 + sliderBounds.width, trackBounds.height), true);
			
		int width = trackBounds.width - sliderBounds.width;
		int height = trackBounds.height;
		this.trackBounds = new Bounds(0, 0, width, height);
		sliderTrack = LayoutHelper.createLinearLayout(activity, this.trackBounds, true);
		
		withSlider.addView(sliderTrack);
		withSlider.addView(sliderImage);
		
		LinearLayout noSliderLayout = LayoutHelper.createLinearLayout(activity, this.trackBounds, true);
		withSlider.addView(noSliderLayout);
		
		scrollView.addView(withSlider);
		rootLayout.addView(scrollView);
		
		// touch surface covers the whole slider zone
		ImageView touchSurface = ImageViewFactory.createEmptyImageView(activity, trackBounds);
		setSliderTouchListener(touchSurface);
		rootLayout.addView(touchSurface);
		
		trackWidth = trackBounds.width - sliderBounds.width;
		sliderHalfWidth  = sliderBounds.width/2;
		// Hidden until the constructor has set the first value and posted the initial scroll.
		scrollView.setVisibility(VisibilityUtil.toVisibility(false));
	}

	public int getSavedPercent()
	{
		// Mode 0 is MODE_PRIVATE; without a stored value the slider starts at 50%.
		SharedPreferences preferences = activity.getSharedPreferences("sStackControlPercentValue", 0);	
		return preferences.getInt("percentValue", 50);
	}

	public void savePercent()
	{
		SharedPreferences preferences = activity.getSharedPreferences("sStackControlPercentValue", 0);	
		SharedPreferences.Editor editor = preferences.edit();
		// Integer division truncates, e.g. offset 57 on a 200 px track stores 28.
		editor.putInt("percentValue", 100 * sliderOffset / trackWidth);
		editor.commit(); 
	}
	
	public RelativeLayout getRootLayout()
	{
		return rootLayout;
	}
	
	public long getStackValue()
	{
		return stackValue;
	}
	
	void scrollToOffset(int offset)
	{
		// Scroll and offset run in opposite directions: offset 0 scrolls to trackWidth, which
		// shows the slider at the left end.
		scrollView.scrollTo(trackWidth - offset, 0);
		updateStackValue(offset);
	}

	private void updateStackValue(int offset)
	{
		sliderOffset = offset;
		// snap the ratio to steps of 1/20
		float ratio = offset / (float)trackWidth * 20;
		ratio = (float) ((long) ratio) / (float) 20;
		long stackDiff = maxStack - minStack;
		// With min 100 and max 1000 that ratio yields 100 + 900 * 0.25 = 325; only offset ==
		// trackWidth reaches maxStack.
		stackValue = (long)(minStack + stackDiff * ratio);
		stackText.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(stackValue), stackText.averageTextSize(), false));
	}

	private void setSliderTouchListener(ImageView surface) 
	{
		surface.setOnTouchListener(new SliderTouchListener2(this));
	}
	
	private OutlinedText createLabel(Typeface font, String text, Bounds bounds, int color)
	{
		return new OutlinedText(rootLayout, activity, text, bounds, TextSize.dp24, StrokeType.type_0, color, Color.BLACK, font, Gravity.CENTER, false);
	}
	
	private OutlinedText createSizedLabel(Typeface font, String text, Bounds bounds, TextSize textSize, int color)
	{
		return new OutlinedText(rootLayout, activity, text, bounds, textSize, StrokeType.type_0, color, Color.BLACK, font, Gravity.CENTER, false);
	}
}
