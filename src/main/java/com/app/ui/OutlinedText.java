/*
 * Draws outlined text as a stack of TextViews built by sTextOutline inside one container, placed
 * at the given bounds and raised by the text size's offset. The view at index 0 is added last so
 * it draws over the others, and null entries in the stack are skipped. Setters apply a change to
 * every view in the stack, except the color setter, which changes only the top one. With
 * withChipIcon, the container gets an id and a chip image is added to the outer layout just left
 * of it.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;

public class OutlinedText 
{
	private TextView[] textViews;
	private RelativeLayout container;
	private OutlinedTextView textUpdater = null;
	private String text = "";
	private boolean animated = false;
	private boolean withChipIcon = false;
	private int chipSize = 0;
	
	/**
	 * Static counter shared by all instances for container ids, so each chip icon is placed
	 * against its own container.
	 */
	static public int nextId = 1000;


	public OutlinedText(RelativeLayout layout,Context context, CharSequence startText, 
			Bounds bounds,
			PokerTextSize.TextSize textSize,
				sTextOutline.StrokeType strokeType,
				int fillColor,
				int strokeColor,
				Typeface typeFace,
				int strokeSize,
				boolean withChipIcon)
	{
		this.animated = false;
		this.withChipIcon = withChipIcon;
		// The views sit at the container's origin; only the container carries the real position.
		textViews = sTextOutline.buildOutlinedViews(context, startText, typeFace, 
				new Bounds(0,0, bounds.width, bounds.height),
				textSize,
				strokeType,
				fillColor,
				strokeColor,
				strokeSize);
		
		// Raised by the offset: y 100 with offset 8 puts the container at y 92.
		build(layout,context,shiftRect(bounds,PokerTextSize.getOffset(textSize)));
		if (startText != null)
			this.text = startText.toString();
		chipSize = PokerTextSize.getSize(textSize);
	}
	
	private Bounds shiftRect(Bounds bounds, int shift)
	{
		return new Bounds(bounds.x, bounds.y-shift, bounds.width, bounds.height);
	}
	
	public void setText2(CharSequence text)
	{
		// Guards the comparisons below, which touch the views only when the text really changes.
		if (this.text == null)
			this.text = "";
		
		if (animated)
		{
			if (!this.text.equals(text))
			{
				this.text = text.toString();
				textUpdater.setOutlineText(text.toString());
			}
		}
		else
		{
			// Unchanged text is skipped, so repeated calls with the same value leave the views
			// alone.
			if (!this.text.equals(text))
			{
				this.text = text.toString();
				for (int i=0;i<textViews.length;i++)
					if (textViews[i] != null)
						textViews[i].setText(text);
			}
		}
	}
	
	public void setTextSize2(PokerTextSize.TextSize textSize)
	{
		if (!animated)
		{
			for (int i=0;i<textViews.length;i++)
				if (textViews[i] != null)
				{
					// PokerTextSize gives pixels while setTextSize(float) takes sp, so the size is
					// converted first.
					textViews[i].setTextSize(PokerTextSize.spFromPx(textViews[i].getContext(),PokerTextSize.getSize(textSize)));
				}
		}
	}
	
	public void setTextSizeAt(int measure, float textSize)
	{
		for (int i=0;i<textViews.length;i++)
			if (textViews[i]!=null)
				textViews[i].setTextSize(measure,textSize);
	}
	
	// Shrinks the text so that it fits into the given width
	public void fitTextSize(Context ctx, float areaWidth)
	{
	    // Measured at the current average size; text that already fits is left alone, and the size
	    // is never enlarged.
	    float tsz = TextFormatter.measureTextWidth(text, averageTextSize(), ctx);
	    if (tsz > areaWidth)
	    {
	    	// Example: text 200 px wide in a 150 px area gives c = 0.75, so a 40 px size becomes
	    	// 30 px on every view.
	    	float c = areaWidth / tsz;
	    	float baseSize = averageTextSize();
	    	float calculatedSize = c*baseSize;
	    	setTextSizeAt(TypedValue.COMPLEX_UNIT_PX, calculatedSize);
	    	sLog.log("resizebalance",text+" ts="+tsz+" tv="+areaWidth+" c="+c+" tsz="+baseSize+"|"+averageTextSize()+"|"+calculatedSize);
	    }
	}
	
	public float averageTextSize()
	{
		float ts = 0;
		float c = 0;
		if (!animated)
		{
			for (int i=0;i<textViews.length;i++)
				if (textViews[i] != null)
				{
					c++;
					ts += textViews[i].getTextSize();
				}
		}
		// With no views counted, or when animated, this is 0/0, which is NaN in float arithmetic.
		return ts/c;
	}
	
	public void setTextColor2(int textColor)
	{
		// Only the top view, index 0, is recolored; the others keep their color.
		if (!animated && textViews[0] != null)
			textViews[0].setTextColor(textColor);
	}
	
	/**
	 * The plain names some screens call setText2, setTextSize2, averageTextSize and setTextColor2 by.
	 */
	public void setText(CharSequence text)
	{
		setText2(text);
	}

	public void setTextSize(PokerTextSize.TextSize textSize)
	{
		setTextSize2(textSize);
	}

	public float getTextSize()
	{
		return averageTextSize();
	}

	public void setTextColor(int textColor)
	{
		setTextColor2(textColor);
	}

	public void setVisible(boolean visible)
	{
		container.setVisibility(VisibilityUtil.toVisibility(visible));
	}
	
	public RelativeLayout getLayout()
	{
		return this.container;
	}
	
	public void addChipIcon(RelativeLayout layout)
	{
		ImageView chipIcon = new ImageView(container.getContext());
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(chipSize,chipSize);
		
		rlp.addRule(RelativeLayout.LEFT_OF, container.getId());
		
		chipIcon.setLayoutParams(rlp);
		chipIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		chipIcon.setImageBitmap(ResourceLoader.loadPopupBitmap((Activity)container.getContext(), "/GameTableNew/images/chip_green.png"));
		layout.addView(chipIcon);
		
	}
	
	private void build(RelativeLayout layout, Context activity, Bounds bounds)
	{
		container = new RelativeLayout(activity);
		container.setLayoutParams(LayoutHelper.toLayoutParams(bounds));
		
		if (textViews.length > 1)
		{
			for (int i=1;i<textViews.length;i++)
			{
				if (textViews[i] != null)
				{
					container.addView(textViews[i]);
				}
			}
		}
		// Added after the others so it is drawn on top of them.
		container.addView(textViews[0]);
		
		
		if (this.withChipIcon)
		{
			// The id must be set before addChipIcon, whose LEFT_OF rule refers to it.
			container.setId(nextId);
			nextId++;
			addChipIcon(layout);
			
		}
		
		layout.addView(container);

	}
}
