/*
 * A RelativeLayout that draws a given bitmap at its top-left corner and tracks its own pressed
 * state from touches; while pressed, it redraws that bitmap through a translucent white filter.
 */
package com.app.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.app.main.sLog;

public class PressableLayout extends RelativeLayout
{
	private Bitmap background;
	public PressableLayout(Context context, Bitmap background) {
		super(context);
		this.background = background;
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
            	sLog.log("MyLog", "Down");
            	setPressed(true);
            	invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                sLog.log("MyLog", "up");
                setPressed(false);
            	invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                sLog.log("MyLog", "move" + ev.getX() );
                // Moving outside the bitmap's rectangle, rather than the view's, clears the
                // pressed state, and moving back inside does not set it again.
                if( (ev.getX() < 0 ) || 
                		(ev.getX() > background.getWidth()) ) {
                	setPressed(false);
                }
                if( (ev.getY() < 0 ) || 
                		(ev.getY() > background.getHeight()) ) {
                	setPressed(false);
                }
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		if(isPressed()) {
			// In SRC mode the filter colour, white at alpha 64 of 255, takes the place of the
			// bitmap's own colours.
			paint.setColorFilter(
					new PorterDuffColorFilter( Color.argb(64, 255, 255, 255), PorterDuff.Mode.SRC));
			canvas.drawBitmap(background, 0, 0, paint);
		} else {
			canvas.drawBitmap(background, 0, 0, paint);
		}
	}
	
}
