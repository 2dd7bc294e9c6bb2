/*
 * An ImageView that paints a normal or a pressed bitmap according to its pressed state, which its
 * own touch handler sets on DOWN and clears on UP.
 */
package com.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PressedImageView extends ImageView{

	private Drawable normalDrawable, pressedDrawable;
	
	public PressedImageView(Context context, Bounds bounds, Drawable normalDrawable, Drawable selectedDrawable) {
		super(context);
		this.normalDrawable = normalDrawable;
		this.pressedDrawable = selectedDrawable;
		setLayoutParams(LayoutHelper.toLayoutParams(bounds));
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// The base handler sees every event first. DOWN, MOVE and UP are then consumed here, while
		// other actions, such as CANCEL, return the base handler's result.
		super.onTouchEvent(event);
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            setPressed(true);
            invalidate();
            return true;
        case MotionEvent.ACTION_MOVE:
        	invalidate();
        	return true;
        case MotionEvent.ACTION_UP:
            setPressed(false);
            invalidate();
            return true;
        default:
        	return super.onTouchEvent(event);
		}
    }
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both drawables must be BitmapDrawables. The chosen bitmap is drawn unscaled at 0,0 over
        // whatever super.onDraw painted.
        Bitmap bitmap = isPressed() ? ((BitmapDrawable)pressedDrawable).getBitmap() : ((BitmapDrawable)normalDrawable).getBitmap();
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }
}
