/*
 * Shows a photo in a square crop window that the user can pan, zoom and turn in quarter steps, and
 * cuts the visible square out as the avatar. setPhoto shrinks the incoming bitmap once into
 * sourceBitmap. After that, each zoom or rotate call rebuilds scaledBitmap from it through
 * prepareBitmap, which also recomputes offsetX and offsetY. Drags move those offsets within
 * clamps, onDraw paints scaledBitmap at the offsets under a circular mask, and getAvatar copies
 * the square under the window. adjustZoom and rotate read the bitmaps, so a photo must be set
 * before they are called.
 */
package com.app.ui.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.app.main.sLog;
import com.app.resources.ResourceLoader;

public class AvatarCropView extends View {
		
	private Bitmap scaledBitmap;
	private Bitmap sourceBitmap;
	private Bitmap maskBitmap;
	private Paint paint;
	/**
	 * Largest zoom divisor, and the multiple used when a photo is first shrunk; zoom stays between
	 * 2 and this value.
	 */
	private final int frameWidth = 6;
	private final int frameHeight = 6;
	/**
	 * Side of the square crop window in pixels; the offset arithmetic assumes it equals the view's
	 * width.
	 */
	private int size;
	/**
	 * Angle scaledBitmap was last turned to; prepareBitmap compares it with rotation to detect a
	 * turn.
	 */
	private int lastAngle = 0;
	private int rotation = 0;
	/**
	 * Top-left of scaledBitmap relative to the view, kept at or below zero so the window starts
	 * inside the bitmap.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private float dx = 0;
	private float dy = 0;
	private float touchX = 0;
	private float touchY = 0;
	/**
	 * Divisor applied to sourceBitmap: at 6 the shorter side is shown at size pixels, at 2 at
	 * three times that.
	 */
	private float zoom = frameWidth;
	private final int zoomStep = 2;
	private boolean unrestricted = false;
	
	public static String TAG="MyLogPhoto";
	
	public AvatarCropView(Context context, int initialsize) {
		super(context);
		
		this.size = initialsize;
	}

	/**
	 * Set and scale source bitmap to display (to avoid OutOfMemory)
	 * @param bmp
	 */
	public void setPhoto(Bitmap bmp) {
		// Both bitmaps are released before a new photo replaces them; passing null just leaves the
		// view without a photo.
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			scaledBitmap.recycle();
			sourceBitmap = null;
			scaledBitmap = null;
		}
		
		if (bmp != null) {
			
			zoom = frameWidth;
			rotation = 0;
			lastAngle = 0;
			offsetX = 0;
			offsetY = 0;
			sourceBitmap = scaleBitmap(bmp, size*frameWidth);
			// prepareBitmap reads the previous scaledBitmap's size, so it is seeded with the
			// source first.
			scaledBitmap = sourceBitmap;
			scaledBitmap = prepareBitmap();
			
		}
	};
	
	public Bitmap getAvatar() {
		
		/**
		 * Cropped from mask rect
		 */
		Bitmap b = null;
		
		// Offsets are zero or negative, so their negation is the window's top-left in bitmap
		// pixels.
		int _x=offsetX*-1;
		int _y=offsetY*-1;
		
		// Returns null when there is no photo or the window would fall outside the bitmap; the
		// copied square is size-1 pixels on a side.
		if (scaledBitmap!=null && 
			size>=0 &&
			_x>=0 &&
			_y>=0 &&
			_x+size-1<=scaledBitmap.getWidth() &&
			_y+size-1<=scaledBitmap.getHeight()) {
				
				sLog.log(TAG,  "bmp x="+scaledBitmap.getWidth()+" y="+scaledBitmap.getHeight()+" rx="+_x+" ry="+_y+" dw="+size);
				b=Bitmap.createBitmap(scaledBitmap, 
									  _x, 
									  _y, 
									  size-1, size-1);
							
		}		
		
		return b;
	}
	
	public void adjustZoom(int dl) {
		// Only changes that keep zoom between 2 and frameWidth are taken; e.g. at 2 a step of -1
		// is refused. The bitmap is rebuilt either way.
		if (zoom+dl>1 && zoom+dl<=frameWidth) {
			zoom += dl;
		}
		scaledBitmap = prepareBitmap();
    	invalidate();
	}
	
	public void rotate(int dr) {   
	    // Any dr other than 1 subtracts 90; the angle wraps within 0 to 270, so 270+90 gives 0 and
	    // 0-90 gives 270.
	    if (dr==1) {
	    	rotation+=90; 
	    } else {
	    	rotation-=90;
	    }
	    
		if (rotation>270) rotation=0;
        if (rotation<0) rotation=270;
        scaledBitmap = prepareBitmap();
        invalidate();			
	}
	
	
	
	public boolean onTouchEvent(MotionEvent event){
		
        super.onTouchEvent( event );
       

        switch (event.getAction()){        	
        
        // Returning true claims the gesture so later move events reach this view; only the start
        // point is stored.
        case MotionEvent.ACTION_DOWN:  	 
           touchX=(int)event.getX();
           touchY=(int)event.getY();
           return true;
        case MotionEvent.ACTION_MOVE:        	
        	if (scaledBitmap == null) return true;
        	// The touch point advances by the clamped delta, so after an edge is hit the image
        	// stays still until the finger returns past where clamping began. Adding to the int
        	// offsets drops fractions.
        	dx = clampX(event.getX()-touchX);
        	dy = clampY(event.getY()-touchY);
     		touchX+=dx;
    		touchY+=dy;
    		offsetX+=dx;
    		offsetY+=dy;
        	
    		sLog.log("MyLog",  "pos="+offsetX+","+offsetY+" bmp="+scaledBitmap.getWidth()+","+scaledBitmap.getHeight()+" "+sourceBitmap.getWidth()+","+sourceBitmap.getHeight());
    		invalidate();
    		return true;
        case MotionEvent.ACTION_UP:    	    		    				   
           return true;
    }
        return super.onTouchEvent(event);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);	
	}

    
    @Override
	protected void onDraw(Canvas canvas) {    	
		super.onDraw(canvas);		
		
		// From API 11 the photo is composed with the mask image; older versions clip the canvas to
		// a circle of radius half the view width.
		boolean maskOnTop = Build.VERSION.SDK_INT>10;		
		
		paint = new Paint();				
       	if ( scaledBitmap != null ) {
       		if (maskOnTop) {
       			canvas.drawBitmap( renderCircleMask(), 0f, 0f, null);
       		} else {
       			 
       			Path circle = new Path();
       			int r = getWidth()/2;
       			circle.addCircle(r,r,r, Path.Direction.CCW);     		           		

       			circle.close();
       			canvas.clipPath(circle);
       			canvas.drawBitmap( scaledBitmap, offsetX, offsetY, paint );
       		}
       	}
       
	}
    
   /*
    * Draw image with mask on top of untransparent images (like JPEG)
    */
    
    private Bitmap renderCircleMask() {
    	// RGB_565 has no alpha, so the composed result is opaque.
    	Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
		
    	/**
    	 * draw image at background
    	 */
		Canvas onCanvas = new Canvas(b);
		

		/*
		   draw mask on top using a builtin xfer mode.
		*/
		if (maskBitmap==null) {
			
			// The mask image is loaded once and cached, but rescaled to the view size on every
			// draw.
			BitmapDrawable image = (BitmapDrawable)ResourceLoader.loadPopupDrawable( (Activity)getContext() , "/Lobby/images/top_bar_avatar.png");
			maskBitmap = image.getBitmap();
			
		}
		maskBitmap = Bitmap.createScaledBitmap(maskBitmap, getWidth(), getHeight(), false);
		
		Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint1.setColor(Color.RED);
		// DST_ATOP over an opaque destination keeps the photo weighted by the mask's alpha, so
		// only what the mask covers shows.
		paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
			
		
		onCanvas.drawBitmap( scaledBitmap, offsetX, offsetY, null );
		onCanvas.drawBitmap( maskBitmap, 0,0, paint1 );
		
		
		return b;
    }
    
    /**
     * Keeps offsetX between getWidth()-bitmap width and 0. E.g. view 200, bitmap 600, offsetX
     * -390, dx -20: -410 passes -400, so -10 is returned.
     */
    private float clampX(float dx) {
    	if (unrestricted)
    		return dx;
    	else
    	    if (offsetX+dx>0) {
    	    	return 0;
    	    } else if (offsetX+dx<getWidth()-scaledBitmap.getWidth()) {
    	        return ((getWidth()-scaledBitmap.getWidth())-(offsetX));           	
    	    } else 
    	    	return dx;    	    
    }

    /**
     * Same rule as clampX on the vertical axis, against the view height.
     */
    private float clampY(float dy) {
    	if (unrestricted)
    		return dy;
    	else
        	if (offsetY+dy>0) {
        		return 0;
        	} else if (offsetY+dy<getHeight()-scaledBitmap.getHeight()) {
        		return ((getHeight()-scaledBitmap.getHeight())-offsetY);
        	} else return dy;
    }
		
	
	/**
	 * Shrinks so the shorter side becomes a/2, keeping the aspect ratio up to truncation: size 200
	 * gives a 1200, and a 1200x1600 photo becomes 600x800.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float a) {
		float scale;
		
		if (bitmap.getWidth()<bitmap.getHeight()) {
			scale = bitmap.getWidth()/a;
		} else {
			scale = bitmap.getHeight()/a;
		}
		
		return Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()/scale/2f), (int)(bitmap.getHeight()/scale/2f), false);			
	}
	
	
	/**
	 * Rebuilds scaledBitmap from sourceBitmap at the current zoom and angle, moves the offsets so
	 * the same picture point stays under the view centre, then clamps them.
	 */
	private Bitmap prepareBitmap() {
		int x = offsetX-(size/2);
		int y = offsetY-(size/2);
		// Read before scaledBitmap is replaced below; they give the old-to-new ratio.
		int oldW = scaledBitmap.getWidth();
		int oldH = scaledBitmap.getHeight();
		// Width is source/zoom*2, e.g. 600/6*2 = 200 at zoom 6 and 600/2*2 = 600 at zoom 2.
		int resizeX = (int)((sourceBitmap.getWidth())/(zoom/1f));
		int resizeY = (int)((sourceBitmap.getHeight())/(zoom/1f));
		
		scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, resizeX*2, resizeY*2, false);
		
		// Carries the offset across a zoom change with the angle unchanged. E.g. size 200, offsetX
		// -300, width 600 to 1200: -400*2+100 = -700, so picture point 400, now 800, stays
		// centred. The new bitmap is still unrotated while the old one may be turned a quarter, so
		// at 90 and 270 its height is paired with the old width.
		if (rotation==90 || rotation==270) {
			x = (x*(scaledBitmap.getHeight())/(oldW))+(size/2);
			y = (y*(scaledBitmap.getWidth())/(oldH))+(size/2);
		} else {
			x = (x*(scaledBitmap.getWidth())/(oldW))+(size/2);
			y = (y*(scaledBitmap.getHeight())/(oldH))+(size/2);
		}
		
		
		sLog.log("prepareBitmap", 
				
				"angle=" + rotation + 
				" oldX=" + (offsetX-(size/2))+
				" oldY=" + (offsetY-(size/2))+
				" oldW=" + oldW +
				" oldH=" + oldH + 
				" resizeX=" + resizeX +
				" resizeY=" + resizeY +
				" x="+ x+" y="+y+
				" zoomLevel="+zoom+
				" width="+scaledBitmap.getWidth()+
				" height="+scaledBitmap.getHeight()
		);
		
		// The opposite axis pairing to the one above, matching the orientation the old bitmap had
		// before this turn.
		int x0, y0;
		
		// offsets from the previous position, used to reposition after a turn
		if (rotation==90 || rotation==270) {
			
			x0 = ((offsetX-(size/2))*(scaledBitmap.getWidth())/(oldW))+(size/2);
			y0 = ((offsetY-(size/2))*(scaledBitmap.getHeight())/(oldH))+(size/2);
	         			
		
		} else {
			
			x0 = ((offsetX-(size/2))*(scaledBitmap.getHeight())/(oldW))+(size/2);
			y0 = ((offsetY-(size/2))*(scaledBitmap.getWidth())/(oldH))+(size/2);

		}
		
		  
        Matrix matrix = new Matrix();
        // The freshly scaled bitmap is unrotated, so it is turned by the full angle rather than
        // the step; at 90 and 270 width and height swap.
        matrix.setRotate(rotation, scaledBitmap.getWidth()/2, scaledBitmap.getHeight()/2);
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);

		
        // Angles move by 90, so delta is plus or minus 90 or 270. The 270 cases are wrap-arounds
        // (0 to 270 is a -90 step, 270 to 0 a +90 step), and the sentinels only flip the sign
        // tested below.
        if (rotation!=lastAngle) {
            double delta = rotation-lastAngle;
            if (delta==-270) delta=999;
            if (delta==270) delta=-999;
            
		    // On a +90 step the new x is taken from the old y0 against the turned width, and the
		    // new y is the old x0; a -90 step mirrors this.
		    if (delta>0) {
		     		x = -1*(scaledBitmap.getWidth()-(-1*y0)-size);
		     		y = x0;
		    } else {
		          y = -1*(scaledBitmap.getHeight()-(-1*x0)-size); 
		          x = y0;
		    }
            
		sLog.log("prepareBitmapRotate", 
				
						"angle=" + rotation + 
						" oldAngle=" + lastAngle +
						" diff=" + delta +
						" oldX=" + (x0)+
						" oldY=" + (y0)+ 
						" x="+ x+" y="+y+
						" width="+scaledBitmap.getWidth()+
						" height="+scaledBitmap.getHeight()+
						" dw="+size				
				);
			
		    // Updated only when the angle changed, so zoom-only rebuilds keep the x, y mapping
		    // above.
		    lastAngle = rotation;
		}
	           		
         
		
		// Clamps as clampX does: view 200 and width 600 turn x -450 into -400. A bitmap narrower
		// than the view gets a positive x here, which the next check pins to 0.
		if (scaledBitmap.getWidth()+x<getWidth()) {
			x = getWidth()-scaledBitmap.getWidth();
		}
		
		if (x>0)
			x=0;
		
		
		if (scaledBitmap.getHeight()+y<getHeight()) {
			y = getHeight()-scaledBitmap.getHeight();
		}
		
		if (y>0)
			y=0;
		
		offsetX = x;
		offsetY = y;	       
		
		return scaledBitmap;
	}
	

	
}
