/*
 * Horizontal picker that draws rate labels side by side and keeps one of them in the centre slot.
 * Dragging sets scrollVelocity, and onDraw adds it to offset on each frame. On release, a Timer
 * fires ScrollTimerTask every 20 ms. That task posts SnapCheckRunnable to the UI thread, which
 * redraws, advancing by a fixed step, until offset lines up with an item. Then it zeroes the
 * velocity and calls stopScrolling, which posts an IndexUpdater that tells the popup listener
 * about the new index. The helper classes read and write the package-private offset, itemWidth,
 * scrollVelocity and visibleCount directly.
 */
package com.app.ui.scroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.PopupBase;
import com.app.popup.SitAndGoPopup;
import com.app.popup.TableSelectPopup;
import com.app.resources.ResourceLoader;
import com.zenvevel.newPoker.MyApp;

import java.util.Timer;

public class RateScrollView extends View {

	private float   lastX;

	private Bitmap separatorBitmap;
	private Bitmap chipBitmap;
	private Runnable snapRunnable;
	private float dragSum;
	private int moveCount;
	private float flingVelocity;


	/**
	 * offset is the x position of item 0. itemWidth is recomputed on every draw as the view width
	 * divided by visibleCount.
	 */
	float offset = 0;
	float itemWidth;
	float scrollVelocity = 0;
	float visibleCount = 2;
	private int initialIndex = 0;
	private Timer timer;

	/**
	 * Sets the tick period: 1000 / 50 = 20 ms.
	 */
	private int tickDivisor = 50;




	private float downX;

	private PopupBase listener;
	private boolean firstLayout = true;

	private int selectedIndex = 0;



	private String[] items;

	
	/**
	 * Only this constructor sets visibleCount. The SitAndGo constructor keeps the default of 2,
	 * which puts the centre slot half an item from the left edge.
	 */
	public RateScrollView(Context context, String[] rates, int initialRateIndex, TableSelectPopup listener_, float visibleCount_) {
		super(context);
		items = new String[]{"all"};
		snapRunnable = new SnapCheckRunnable(this);
		 BitmapDrawable d = (BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity)getContext(), "/Tables/images/rate_separator.png");
		separatorBitmap = d.getBitmap();		
		chipBitmap = null;
		items = prepareItems(rates);
		listener = listener_;
		initialIndex = initialRateIndex;
		selectedIndex = initialIndex;
		visibleCount = visibleCount_;
	}
	public RateScrollView(Context context, String[] rates, int initialRateIndex, SitAndGoPopup listener_) {
		super(context);
		items = new String[]{"all"};
		snapRunnable = new SnapCheckRunnable(this);
		BitmapDrawable d = (BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity)getContext(), "/Tables/images/rate_separator.png");
		separatorBitmap = d.getBitmap();		
		chipBitmap = null;
		items = prepareItems(rates);
		listener = listener_;
		initialIndex = initialRateIndex;
		selectedIndex = initialIndex;
	}

	/**
	 * Returns a new array with "$" removed when the store is shown. Otherwise it returns the same
	 * array it was given.
	 */
	public String[] prepareItems(String[] rates)
	{
		String[] new_rates = new String[rates.length];
		boolean real = BuildSettings.shouldShowStore(getContext());
		if(real){
			// the chip icon replaces the currency sign
			for(int i = 0; i < rates.length; i ++)
			{
				String s = rates[i];
				new_rates[i] = s.replace("$","");
				sLog.log("tableScroll", "nt="+new_rates[i] + " t=" + rates[i]);
			}
		}else{
			new_rates = rates;
		}
		return new_rates;
	}
	
	
	/**
	 * Measures how many items offset has moved item 0 away from the centre slot. Example: with
	 * visibleCount 3, itemWidth 100 and offset -300, (-300 - 100) / 100 = -4, so the index is 4.
	 */
	public int getIndex()
	{
		float ind = (offset - (((visibleCount - 1) / 2)) * itemWidth)  / itemWidth;
		if(ind < 0)
		{
			ind *= -1;
		}
		ind = Math.round(ind);
		return (int)ind;		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			
			stopScrolling();
			
			this.lastX = event.getX();
			downX = event.getX();
			return true;
			
		case MotionEvent.ACTION_UP:
			
			startFling();		
			return true;
			
		case MotionEvent.ACTION_MOVE:	
			
			// Each move's x delta is used as the per-frame scroll amount that onDraw adds to
			// offset.
			scrollVelocity = event.getX() - this.lastX;
			this.lastX = event.getX();
			
			moveCount++;
			dragSum += scrollVelocity;
			
			// remember the drag distance of every fifth move to pick the fling direction
			if(moveCount == 5)
			{
				flingVelocity = dragSum;
				dragSum = 0;
				moveCount = 0;
			}
			
			invalidate();			
			return true;	
		}
		
		
		// Actions other than down, up and move fall through to the default View handling.
		return super.onTouchEvent(event);
	}
	
	



	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		offset += scrollVelocity;
		itemWidth = getWidth() / visibleCount;
		if(firstLayout && getWidth() > 0)
		{
			// On the first frame that has a width, this places initialIndex in the centre slot.
			offset = itemWidth * ((visibleCount - 1) / 2) - itemWidth * initialIndex;
			firstLayout = false;			
		}
		
		
		// keep the first and the last item inside the centre slot
		if(offset > itemWidth * ((visibleCount - 1) / 2))
		{
			offset = itemWidth * ((visibleCount - 1) / 2);
		}
		
		// This is the lower limit, which puts the last item in the centre slot. Example: with
		// visibleCount 3, itemWidth 100 and 5 items, the limit is 100 + 100 - 500 = -300.
		if(offset < itemWidth * ((visibleCount - 1) / 2 ) + itemWidth - (itemWidth * items.length))
		{
			offset = itemWidth * ((visibleCount - 1) / 2 + 1) - (itemWidth * items.length);
		}

		float xNow = offset;
		
		for(int i = 0; i < items.length; i++)
		{
			Paint p = new Paint() ;
			p.setTextSize(this.getHeight() / 2);
			p.setColor(Color.BLACK);
			p.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity)getContext()), Typeface.BOLD));
			p.setAntiAlias(true);
			
			float textWidth = p.measureText(items[i]);			
			
			float numHeight = this.getHeight() * 0.7f;			
			
			float AXstart = itemWidth;
			
			float AXend = AXstart + itemWidth;
			
			// Both bounds are one itemWidth apart, so numx centres the text within its own slot.
			float numx = (AXend - AXstart - textWidth) / 2;
			
			if(BuildSettings.shouldShowStore(getContext()))
			{
				if(chipBitmap == null){
					chipBitmap = ResourceLoader.loadPopupBitmap((Activity)getContext(), "/GameTableNew/images/chip_black.png");
				}
				// When the chip icon is shown, it sits just left of the text and the text moves
				// right by half the icon width, so icon and text are centred together.
				numx += chipBitmap.getWidth() / 2;
				float numy = (this.getHeight() - chipBitmap.getHeight()) / 2;
				canvas.drawBitmap(chipBitmap, xNow + numx - chipBitmap.getWidth(), numy, null);
				
			}
			
			
			canvas.drawText(items[i], xNow + numx, numHeight, p);
			xNow += itemWidth;
			
			// A separator is centred on the boundary after each item except the last.
			if(items.length -1 != i)
			{
				Bitmap separator = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity)getContext(), "/Tables/images/rate_separator.png")).getBitmap();
				float iconNow = xNow;
				int offsetY = (this.getHeight() - separator.getHeight()) / 2;
				int offsetX = separator.getWidth() / 2;
				canvas.drawBitmap(separator, iconNow - offsetX, offsetY, null);
				
				float iconOffsetX = separatorBitmap.getWidth() / 2;
				float iconOffsetY = (this.getHeight() - separatorBitmap.getHeight()) / 2;
				canvas.drawBitmap(separatorBitmap, xNow - iconOffsetX, iconOffsetY, null);
				
			}
		}
	}
	
	
	/**
	 * Called from ACTION_DOWN and from SnapCheckRunnable, both on the UI thread. Setting timer to
	 * null tells onAttachedToWindow that no fling is active.
	 */
	final void stopScrolling() 
    {
		try{
           if(timer != null) 
           {
                timer.cancel();                        
                timer = null;
           }
		} catch(Exception e){MyApp.reportException(e);}

   
		// The index is read from the current offset and applied later through a posted
		// IndexUpdater.
		final int f = getIndex();
           post(new IndexUpdater(this, f));
           
           
    }

    
    private void startFling()
    {
    	// If fewer than five moves happened since the last group, the partial drag sum decides the
    	// direction.
    	if(flingVelocity == 0)
    	{
    		flingVelocity = dragSum;
    	}
   
    	// move by a fixed step per tick in the direction of the last drag
    	if(this.flingVelocity > 0)
    	{
    		// One item is itemWidth / 25 per tick, so at 20 ms a tick one item takes 25 ticks, or
    		// 0.5 s. A zero drag takes the negative branch.
    		scrollVelocity = itemWidth / 25.0f;
    	}
    	else
    	{
    		scrollVelocity = -itemWidth / 25.0f;
    	}
    	
    	flingVelocity = 0;
    	moveCount = 0;
    	dragSum = 0;
    	
    	timer = new Timer();   
      	// Timer tasks run on the Timer's own thread, so ScrollTimerTask only posts work to the
      	// view.
      	timer.schedule(new ScrollTimerTask(this), 0, 1000 / tickDivisor);
    }




	final void postSnap()
	{
		post(snapRunnable);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A fling that a detach paused goes on where it stopped.
		if(timer != null)
		{
			timer = new Timer();
			timer.schedule(new ScrollTimerTask(this), 0, 1000 / tickDivisor);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// timer is cancelled but kept non-null, which is how onAttachedToWindow knows to restart
		// it.
		if(timer != null)
		{
			timer.cancel();
		}
		super.onDetachedFromWindow();
	}


	/**
	 * The listener is notified only when the index actually changes, so repeated snaps to the same
	 * item cause no calls.
	 */
	void setSelectedIndex(int index) {
		if(selectedIndex != index)
		{
			selectedIndex = index;
			
			// The exact class is compared, so a subclass of either popup receives no call.
			if(listener.getClass() == TableSelectPopup.class){
				((TableSelectPopup)listener).selectTable(index);
			}else if(listener.getClass() == SitAndGoPopup.class){
				((SitAndGoPopup)listener).selectTable(index);
			}
		}
	}

}
