/*
 * Draws a button as one of two images, chosen by pressed state, with its label centered and
 * outlined on top. Touch down and up set the pressed flag and force a redraw, so onDraw swaps
 * between the pressed and the normal image.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.Button;

import com.app.main.FontCache;
import com.app.resources.ResourceLoader;

public class ImageTextButton extends Button 
{
	private String text = "";
	private String pressedImage = "", normalImage="";
	
	int textColor = Color.WHITE;
	int strokeColor = Color.BLACK;
	
	public ImageTextButton(Context context, String text,
			String pressedImage, String normalImage) 
	{
		super(context);
		
	    // Fully transparent background (alpha 0), so only the bitmap drawn in onDraw shows.
	    this.setBackgroundColor(0x00FFFFFF);
		this.text = text;
		this.pressedImage = pressedImage;
		this.normalImage = normalImage;
	}

	
     @Override
 	public boolean onTouchEvent(MotionEvent event) 
	{
		super.onTouchEvent(event);
		boolean rc = true;
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			this.setPressed(true);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			this.setPressed(false);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			invalidate();
			break;
		default:
			// Any other action, such as cancel, falls back to Button's own handling for its return
			// value.
			rc = super.onTouchEvent(event);
			break;
		}

		return rc;
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		Bitmap b;

		if (this.isPressed()) 
		{
			b = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity)this.getContext(),pressedImage)).getBitmap();
		}
		else
		{
			b = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity)this.getContext(),normalImage)).getBitmap();
		}
		
		Paint p1 = new Paint();
		
		canvas.drawBitmap(b, 0, 0, p1);
		// Text size is a third of the view height; a 90 px high button gets 30 px text.
		p1.setTextSize((this.getHeight()) / 3);
		p1.setColor(textColor);
		p1.setAntiAlias(true);
		p1.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity)this.getContext()), Typeface.BOLD));
			
		Paint p2 = new Paint();
		p2.setTextSize((this.getHeight()) / 3);
		p2.setColor(strokeColor);
		p2.setAntiAlias(true);
		p2.setStyle(Paint.Style.STROKE);
		p2.setStrokeWidth(3);
		p2.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity)this.getContext()), Typeface.BOLD));
			
		// Centered by the fill paint's measured width; the stroke is drawn from the same origin.
		float startFrom = (this.getWidth() - p1.measureText(text)) / 2;
		// Baseline sits at two thirds of the height less a twentieth: for 90 px, 60 - 4 = 56.
		float yPos = ((this.getHeight() * 2) / 3) - this.getHeight() / 20;
	   	// Stroke first, then fill on top, so the outline shows only around the edges of the
	   	// letters.
	   	canvas.drawText(text, (int)startFrom,  (int)yPos, p2);
		canvas.drawText(text, (int)startFrom,  (int)yPos, p1);
		
        b.recycle();
	}

}
