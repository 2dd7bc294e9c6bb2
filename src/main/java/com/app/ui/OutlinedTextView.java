/*
 * Draws a string as outlined text by painting it twice at the same spot, first with a stroke paint
 * and then with a fill paint, and sizes itself from that measurement. setOnRelative wraps the view
 * in its own RelativeLayout, placed at bounds inside the given parent. Each onDraw recomputes the
 * text size and applies fresh layout params whose alignment rules come from the view's gravity.
 */
package com.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OutlinedTextView extends TextView{
	
	private Bounds bounds;
	private RelativeLayout container;
	private Typeface typeface;
	
	private String text;
	private int fillColor, strokeColor, strokeWidth;
	private int padding;
	private sTextOutline.StrokeType strokeType;
	
	/**
	 * Computed in onDraw and read by updateLayoutParams as the view's width and height.
	 */
	private int textWidth, textHeight;
	
	protected OutlinedTextView(Context context) {
		super(context);
	}
	
	/**
	 * Creates a container sized by bounds inside the given layout, then adds this view to it with
	 * gravity-based params.
	 */
	public void setOnRelative(RelativeLayout relativeLayout){
		container = new RelativeLayout(relativeLayout.getContext());
		container.setLayoutParams(LayoutHelper.toLayoutParams(bounds));
		relativeLayout.addView(container);
		updateLayoutParams();
		container.addView(this);
		invalidate();
	}
	
	public void setOutlineText(String s){
		this.text = s;
		invalidate();
	}
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint textPaint = new Paint();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(fillColor);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        Paint strokePaint = new Paint();
        strokePaint.setTextSize(getTextSize());
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke type type_0 sets a width of 0, which Android draws as a one-pixel hairline.
        // strokeWidth still enters the size and offsets below.
        if(strokeType == sTextOutline.StrokeType.type_0)
        	strokePaint.setStrokeWidth(0);
        else
        	strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setTypeface(typeface);
        // With text measuring 100 px and strokeWidth 4, textWidth = 104 and textHeight = padding +
        // 8. x = 4 / 2 = 2 by integer division, and the baseline y = textHeight - 4.
        textWidth = (int)(strokePaint.measureText(text) + strokeWidth);
        textHeight = padding + 2 * strokeWidth;
        float x = strokeWidth / 2;
        float y = textHeight - strokeWidth;
        
        // The stroke goes down first so the fill covers its inner half, leaving only the outer rim
        // visible as the outline.
        canvas.drawText(text, (int)x, (int)y, strokePaint);
        canvas.drawText(text, (int)x, (int)y, textPaint);
        updateLayoutParams();
    }
    
    private void updateLayoutParams(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textWidth, textHeight);
        // Only these exact gravity values add rules. Combined values such as TOP | LEFT fall to
        // the default and leave the view at the container's top-left.
        switch(getGravity()){
        case Gravity.LEFT: // 3
        	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        	params.addRule(RelativeLayout.CENTER_VERTICAL);
        	break;
        case Gravity.CENTER_HORIZONTAL: // 1
        	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        	break;
        case Gravity.RIGHT: // 5
        	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	params.addRule(RelativeLayout.CENTER_VERTICAL);
        	break;
        case Gravity.CENTER_VERTICAL: // 16
        	params.addRule(RelativeLayout.CENTER_VERTICAL);
        	break;
        case Gravity.CENTER: // 17
        	params.addRule(RelativeLayout.CENTER_IN_PARENT);
        	break;
        case Gravity.TOP: // 48
        	params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        	break;
        case Gravity.BOTTOM: // 80
        	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        	break;
        default:
        	break;
        }
        setLayoutParams(params);
    }
}
