/*
 * Draws a horizontally stretched button from left, centre and right bitmap slices, with a centred
 * white label, and switches to the pressed slices while a touch is down. setButtonInfo must run
 * before the first draw: it loads the six slices, scales both centre slices to the requested width
 * and installs the click listener, and onDraw reads all of these. onTouchEvent flips the shared
 * pressed flag and invalidates, and onDraw reads that flag to pick which slice set to paint.
 */
package com.app.ui.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceLoader;

public class ButtonView extends View {
	private Bitmap leftBitmap, centerBitmap, rightBitmap;
	private Bitmap pressedLeftBitmap, pressedCenterBitmap, pressedRightBitmap;
	private Paint paint = new Paint();
	private String text;
	/**
	 * Copied from ButtonInfo; it both sizes the centre slices and centres the label horizontally.
	 */
	private int width;
	private boolean pressed = false;

	public ButtonView(Context context) {
		super(context);
	}

	/**
	 * Only replaces the label; nothing is invalidated, so the new text appears on the next redraw.
	 */
	public void setText(String text){
		this.text = text;
	}
	
	
	public void setButtonInfo(ButtonInfo aBtnInfo){
		text = aBtnInfo.getText();
		// Any other type, including null, falls through to the red slices.
		if(aBtnInfo.getButtonType() == ButtonInfo.buttonType.BLUE){
			leftBitmap = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/blue_button_left.png")).getBitmap();
			centerBitmap = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/blue_button_center.png")).getBitmap();;
			rightBitmap =((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/blue_button_right.png")).getBitmap();;
			pressedLeftBitmap = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/blue_button_left_prs.png")).getBitmap();
			pressedCenterBitmap = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/blue_button_center_prs.png")).getBitmap();
			pressedRightBitmap = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/blue_button_right_prs.png")).getBitmap();
		}	else {
			leftBitmap = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/red_button_left.png")).getBitmap();
			centerBitmap = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/red_button_center.png")).getBitmap();
			rightBitmap =((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/red_button_right.png")).getBitmap();
			pressedLeftBitmap =((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/red_button_left_prs.png")).getBitmap();
			pressedCenterBitmap = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/red_button_center_prs.png")).getBitmap();
			pressedRightBitmap =((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Message/images/red_button_right_prs.png")).getBitmap();
		}
		width = aBtnInfo.getWidth();
		// The centre slice fills whatever the end caps leave. For example, width 300 with two
		// 40-pixel caps gives a 220-pixel centre. A width no larger than both caps together gives
		// a non-positive size, which Bitmap.createScaledBitmap rejects with an exception.
		centerBitmap = Bitmap.createScaledBitmap(centerBitmap, width - leftBitmap.getWidth() - rightBitmap.getWidth(), centerBitmap.getHeight(), false);
		pressedCenterBitmap = Bitmap.createScaledBitmap(pressedCenterBitmap, width - pressedLeftBitmap.getWidth() - pressedRightBitmap.getWidth(), pressedCenterBitmap.getHeight(), false);
		// The inherited View click handling fires this listener on a tap, because onTouchEvent
		// passes every event to super.
		setOnClickListener(aBtnInfo.getListener());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The pressed slices are drawn only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL,
		// as set in onTouchEvent.
		if(pressed){
		canvas.drawBitmap(pressedLeftBitmap, 0, 0, paint);
		canvas.drawBitmap(pressedCenterBitmap, pressedLeftBitmap.getWidth(), 0,paint);
		canvas.drawBitmap(pressedRightBitmap, pressedLeftBitmap.getWidth() + pressedCenterBitmap.getWidth(), 0, paint);
		} else {
		canvas.drawBitmap(leftBitmap, 0, 0, paint);
		canvas.drawBitmap(centerBitmap, leftBitmap.getWidth(), 0,paint);
		canvas.drawBitmap(rightBitmap, leftBitmap.getWidth() + centerBitmap.getWidth(), 0, paint);
		}
		
		// A new Paint is built for the label on every draw, and it replaces the field, so the next
		// frame's slices are drawn with this label paint.
		paint = new Paint();
		paint.setTextSize(PokerTextSize.getTextSizePx(TextSize.dp24));
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		float textWidth = paint.measureText(text);
		// Centres the text within the ButtonInfo width. For example, width 300 and a text 100
		// pixels wide gives x = 100.
		float xCoordinate = ( width - textWidth ) / 2 ;
		// Puts the baseline 0.3 text sizes below the vertical midpoint. For example, height 80 and
		// text size 40 gives y = (80 + 24) / 2 = 52.
		float yCoordinate = ( getHeight() + 0.6f * paint.getTextSize()) / 2;
		canvas.drawText(text, xCoordinate, yCoordinate, paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Letting View see the event first keeps its own press and click handling, which is what
		// delivers the listener set in setButtonInfo.
		super.onTouchEvent(event);
		// Returning true for down, up, cancel and move keeps this view receiving the rest of the
		// gesture. Any other action falls through to a second super call.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			pressed = false;
			invalidate();
			return true;
		// A move only redraws; pressed keeps its value even when the finger leaves the bounds.
		case MotionEvent.ACTION_MOVE:
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
	
	
}
