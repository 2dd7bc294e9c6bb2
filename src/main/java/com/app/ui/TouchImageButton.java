/*
 * Builds a button from two stacked views: an image view that shows normal, pressed or disabled
 * art, and an overlay view with no image. With non-zero padding, the overlay covers bounds grown
 * by that padding and takes the touches, which widens the hit area beyond the image; otherwise the
 * image view takes them. ButtonTouchListener reads imageView, bounds, context and containsPoint to
 * drive the selected state and fire the button.
 */
package com.app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.resources.ResourceLoader;

public class TouchImageButton {
	
	ImageView imageView;
	Bounds bounds;
	Context context;
	private ImageView overlayView;
	
	private boolean enabled;
	private boolean expanded;
	
	public TouchImageButton(Context context, Bounds bounds, int id, Drawable normalDrawable,
			Drawable pressedDrawable, Drawable disabledDrawable, boolean enabled, int paddingX, int paddingY){
		setUp(context, bounds, id, normalDrawable, pressedDrawable, disabledDrawable, enabled, paddingX, paddingY);
	}
	
	private void setUp(Context context, Bounds bounds, int id, Drawable normalDrawable,
			Drawable pressedDrawable, Drawable disabledDrawable, boolean enabled, int paddingX, int paddingY){
		this.context = context;
		this.enabled = enabled;
		if(paddingX == 0 && paddingY == 0){
			this.bounds = bounds;
			expanded = false;
		} else{
			// Bounds (10, 20, 100, 50) with padding 5 and 8 become (5, 12, 110, 66), keeping the
			// same centre.
			this.bounds = new Bounds(bounds.x - paddingX, bounds.y - paddingY, bounds.width + (2 * paddingX), bounds.height + (2 * paddingY));
			expanded = true;
		}
		imageView = new ImageView(this.context);
		
    	// The image view keeps the unpadded bounds argument; only the overlay gets the grown ones.
    	imageView.setLayoutParams(LayoutHelper.toLayoutParams(bounds));
    	imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	imageView.setEnabled(this.enabled);
    	imageView.setId(id);
    	// A StateListDrawable uses the first entry that matches the view's state, so selected wins
    	// over disabled. The empty state set matches anything, so it must come last as the
    	// fallback.
    	StateListDrawable checkerDrawable = new StateListDrawable();
    	if(pressedDrawable != null)
    		checkerDrawable.addState(new int [] {android.R.attr.state_selected}, pressedDrawable);
    	if(disabledDrawable != null)
    		checkerDrawable.addState(new int [] {-android.R.attr.state_enabled}, disabledDrawable);
    	if(normalDrawable != null)
    		checkerDrawable.addState(new int [] {}, normalDrawable);
    	ResourceLoader.applyBackground(imageView, checkerDrawable);
    	overlayView = new ImageView(context);

		overlayView.setLayoutParams(LayoutHelper.toLayoutParams(this.bounds));
		overlayView.setEnabled(this.enabled);
		// Sharing the id means ButtonsHelper.updateButton gets the same id whichever view carries
		// the listener.
		overlayView.setId(id);
		if(this.expanded)
    		attachTouchListener(overlayView);
		else
			attachTouchListener(imageView);
	}
	
	private void attachTouchListener(ImageView view){
    	view.setOnTouchListener(new ButtonTouchListener(this));
	}
	
	public boolean isExpanded(){
		return expanded;
	}
	
	/**
	 * x and y are local to the touched view, and the edges count as outside. bounds is padded
	 * exactly when the overlay holds the listener, so the test matches the size of whichever view
	 * is touched.
	 */
	final boolean containsPoint(Bounds bounds, float x, float y){
		boolean contains;
		if(x > 0 && x < bounds.width && y > 0 && y < bounds.height)
			contains = true;
		else
			contains = false;
		return contains;
	}
	
	public ImageView getImageView(){
		return imageView;
	}
	
	public ImageView getOverlayView(){
		return overlayView;
	}
	
	/**
	 * The overlay is added last so it sits on top and receives touches before the image view.
	 */
	public void addToLayout(RelativeLayout layout){
		if(imageView != null){
			layout.addView(imageView);
		}
		if(overlayView != null){
			layout.addView(overlayView);
		}
	}
	
	public void setEnabledState(boolean enabled){
		this.enabled = enabled;
		if(imageView != null)
			imageView.setEnabled(this.enabled);
		if(overlayView != null)
			overlayView.setEnabled(this.enabled);
	}
	
	public void setVisibleState(boolean visible){
		// INVISIBLE rather than GONE, so hidden buttons keep their place in the layout.
		int visibleState = visible ? View.VISIBLE : View.INVISIBLE;
		if(imageView != null)
			imageView.setVisibility(visibleState);
		if(overlayView != null)
			overlayView.setVisibility(visibleState);
	}
}
