/*
 * Shows a square chip with a centred white label outlined in black, in either one-line or two-line
 * layout. Its side length comes from the screen config's chip size. Label size and height are
 * scaled from a reference height of 222. With the flag in setupChip left false, the constructor
 * sets the popup background from the image path and adds an OutlinedText overlay. The other branch
 * draws the labels into bitmaps: a plain one and a highlighted one, joined in a StateListDrawable
 * that switches on the pressed state.
 */
package com.app.ui.lobby;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.main.ScreenConfig;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;

public class ChipButton extends RelativeLayout {

	/**
	 * Chosen once in the constructor; it selects the label layout both in setupChip and in
	 * drawChipLabels.
	 */
	private ChipButton.Type type;
	private boolean selected = false;
	
	public ChipButton(BasePopupActivity act, Type type, String num, String num2, String imagePath) {
		super(act);
		this.type = type;
		
		setupChip(imagePath, act, num, num2);
	}
	
	public Bitmap getBmpU(){
		return null;
	}
	
	public Type getType() {
		return type;
	}
	
	public String getText() {
		throw new Error("");
	}

	public String getText2() {
		throw new Error("");
	}
	
	/**
	 * Width and height both return the chip size, so the chip is always square.
	 */
	public int getH() {
		return ScreenConfig.getActivityConfig().getChipSize();
	}
	
	public int getW() {
		return ScreenConfig.getActivityConfig().getChipSize();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	
	/**
	 * ONELINE draws only the first label. TWOLINE draws the first label and the second one below
	 * it.
	 */
	public static enum Type {
		ONELINE,
		TWOLINE
	}
	

	/**
	 * Copies the source bitmap into a new ARGB_8888 bitmap of the same size and paints the labels
	 * on that copy. The source must be a BitmapDrawable.
	 */
	private Drawable createChipDrawable(boolean highlight, Drawable source, String num, String num2) {
		
		int w = ((BitmapDrawable)source).getBitmap().getWidth();
		int h = ((BitmapDrawable)source).getBitmap().getHeight();
		try{
			Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			
			Paint paint = new Paint();

			// SRC_ATOP with white at alpha 32 lightens only the pixels the chip already covers, so
			// transparent corners stay transparent.
			if (highlight){
				paint.setColorFilter(new PorterDuffColorFilter(Color.argb(32, 255, 255, 255), PorterDuff.Mode.SRC_ATOP));
			}
			
			canvas.drawBitmap(((BitmapDrawable)source).getBitmap(), 0, 0, paint);
			
			drawChipLabels(canvas, w, h, num, num2);
			

			
			return new BitmapDrawable(result);
		}catch(OutOfMemoryError e){
			// The out-of-memory error is rethrown with the bitmap's width, height and a figure
			// derived from them, so the failing size shows in the report.
			throw new Error(w+"x"+h+" "+(w*h*32/1024/1024)+"mb", e);
		}
	}

	/**
	 * Positions come from the bitmap height h. For example, with h = 222, a one-line label uses
	 * size 42 * 0.7 = 29.4 with a baseline of 180 + 31.5 - 5, truncated to 206 by the int compound
	 * assignment.
	 */
	private void drawChipLabels(Canvas canvas, int w, int h, String num, String num2) {
		
		if(type == Type.ONELINE)
		{
			int fontSize = 42*h/222;
			int y = 180*h/222;
			Paint textPaint = new Paint();
			textPaint.setTextSize(fontSize * 0.7f);
			textPaint.setColor(Color.WHITE);
			textPaint.setAntiAlias(true);
			textPaint.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity)getContext()), Typeface.BOLD));
			
			// black stroke drawn under the white text
			Paint textPaint2 = new Paint();
			textPaint2.setTextSize(fontSize * 0.7f);
			textPaint2.setColor(Color.BLACK);
			textPaint2.setAntiAlias(true);
			textPaint2.setStyle(Paint.Style.STROKE);
			textPaint2.setStrokeWidth(3);
			textPaint2.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity)getContext()), Typeface.BOLD));
			
			
			float x = 0;
			
			// Subtracting the measured label width from w and halving it centres the label
			// horizontally.
			x += ((w - textPaint.measureText(num.toUpperCase())) / 2.0f);
			y += (fontSize * 0.75f) - 5;
			canvas.drawText(num.toUpperCase(), (int)x, y, textPaint2);
			canvas.drawText(num.toUpperCase(), (int)x, y, textPaint);	
			
		} else{
			// With h = 222, 57 * h / 222 / 2 uses integer division, giving 28. The first baseline
			// is then 165 + 18 = 183 and the second is 165 + 46 = 211.
			int fontSize = 57*h/222/2;
			int y = 165*h/222;
			
			Paint textPaint = new Paint();
			textPaint.setTextSize((int)(fontSize * 1.f));
			textPaint.setColor(Color.WHITE);
			textPaint.setAntiAlias(true);
			textPaint.setTypeface(FontCache.getCalibriBold((Activity)getContext()));
			
			Paint textPaint2 = new Paint();
			textPaint2.setTextSize((int)(fontSize * 1.f));
			textPaint2.setColor(Color.BLACK);
			textPaint2.setAntiAlias(true);
			textPaint2.setStyle(Paint.Style.STROKE);
			textPaint2.setStrokeWidth(3);
			textPaint2.setTypeface(FontCache.getCalibriBold((Activity)getContext()));
			
			
			float x = 0;
			num = num.toUpperCase();
			x += (w - textPaint.measureText(num)) / 2.0f;
			y += (fontSize * 0.75f) - 3;
			canvas.drawText(num, (int)x, y, textPaint2);
			canvas.drawText(num, (int)x, y, textPaint);
			// A null second label leaves a TWOLINE chip with only its first line.
			if(num2 != null){
				x = 0;
				num2 = num2.toUpperCase();
				x += (w - textPaint.measureText(num2)) / 2.0f;
				y = 165*h/222;
				y += (fontSize * 1.75f) - 3;
				canvas.drawText(num2, (int)x, y, textPaint2);
				canvas.drawText(num2, (int)x, y, textPaint);
			}
		}
	}
	
	/**
	 * source is recycled after use, so it is not drawn from again.
	 */
	private void setupChip(String imagePath, BasePopupActivity act, String num, String num2) {
			boolean NEED_ANVANCED = false;
		if (NEED_ANVANCED) {
			Drawable source = ResourceLoader.loadPopupDrawable((Activity)getContext(), imagePath);
			if (NEED_ANVANCED) {
				Drawable pressed = createChipDrawable(true, source, num, num2);
				Drawable usual = createChipDrawable(false, source, num, num2);
				StateListDrawable dr = new StateListDrawable();
				dr.addState(new int[]{-android.R.attr.state_pressed}, usual);
				dr.addState(new int[]{android.R.attr.state_pressed}, pressed);
				ResourceLoader.applyBackground(this, dr);			
			}else{
				ResourceLoader.applyBackground(this, source);			
			}
			((BitmapDrawable)source).getBitmap().recycle();
		}else{
			ResourceLoader.setPopupBackground(this, imagePath, act);
			// Unlike drawChipLabels, this branch calls num2.toUpperCase() for TWOLINE, so num2
			// must not be null there.
			String text = num.toUpperCase();
			int fontSize, y;
			if(type == Type.ONELINE)
			{
				// For a chip size of 222 this gives font 42 and y = (int)(172.8) = 172. TWOLINE
				// gives font 57 and y = (int)(155.1) = 155.
				fontSize = 42*getH()/222;
				y = (int)(180*getH()/222 * 0.96f);
			} else{
				fontSize = 57*getH()/222;
				y = (int)(165*getH()/222 * 0.94f);
				
				// The two lines are joined with a newline, and the tripled value is passed to
				// Bounds as its last argument.
				fontSize = fontSize*3;
				text = text+"\n"+num2.toUpperCase();
			}
			Bounds bounds = new Bounds(0, y, getW(), fontSize);
			new OutlinedText(this, act, text, bounds, 
					PokerTextSize.TextSize.dp28, sTextOutline.StrokeType.type_4, Color.WHITE, Color.BLACK,  
					FontCache.getCalibriBold((Activity)getContext()), Gravity.CENTER, false);
		}
	}

}
