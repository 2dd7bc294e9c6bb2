/*
 * Fakes outlined text by stacking TextViews: one in the text colour plus four or eight copies in
 * the stroke colour, shifted by the stroke width and all sized from one PokerTextSize.TextSize.
 * buildOutlinedViews returns them as an array for the caller to add, with the text view first.
 */
package com.app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.app.resources.PokerTextSize;

public class sTextOutline
{
	/**
	 * How many stroke copies surround the text: none, four sides, or four sides and four corners.
	 */
	public enum StrokeType {
		type_0, type_4, type_8
	}

	public static TextView[] buildOutlinedViews(Context context, CharSequence text, Typeface tf, Bounds bounds, PokerTextSize.TextSize textSize, StrokeType type, int textCol, int strokeCol, int gravity)
	{
		int textPx = PokerTextSize.getTextSizePx(textSize);
		int strokePx = PokerTextSize.getTextSizeStroke(textSize);

		if (bounds.width == LayoutParams.WRAP_CONTENT && bounds.height == LayoutParams.WRAP_CONTENT)
		{

		}
		else if (bounds.width == LayoutParams.MATCH_PARENT && bounds.height == LayoutParams.MATCH_PARENT)
		{

		}

		// Shifts the text right and down by the stroke width, so the left and upper copies land
		// back on bounds.x and bounds.y; width and height stay the same.
		Bounds attach = new Bounds(bounds.x+strokePx, bounds.y+strokePx, bounds.width-(strokePx*0), bounds.height - (strokePx*0));
		if (type == StrokeType.type_0)
		{
			attach = Bounds.copy(bounds);
		}

		// One view for type_0, five for type_4 and nine for type_8, matching the slots filled
		// below.
		int viewCount = 1;
		if (type == StrokeType.type_8) viewCount = 9;
		else if (type == StrokeType.type_4) viewCount = 5;
		else if (type == StrokeType.type_0) viewCount = 1;

		TextView[] result = new  TextView[viewCount];


		result[0] = createOutlineView(context, text, tf, textPx, textCol, gravity, attach);


		if (type == StrokeType.type_4 || type == StrokeType.type_8)
		{
			// Side copies sit one full stroke away: with attach at (12,22) and a stroke of 2, they
			// sit at (10,22), (14,22), (12,24) and (12,20).
			result[1] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x - strokePx, attach.y, attach.width, attach.height));
			result[2] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x + strokePx, attach.y, attach.width, attach.height));
			result[3] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x, attach.y + strokePx, attach.width, attach.height));
			result[4] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x, attach.y - strokePx, attach.width, attach.height));
		}

		if (type == StrokeType.type_8)
		{
			// Corner copies move half a stroke on each axis: with a stroke of 2 they sit at
			// (13,23), (13,21), (11,23) and (11,21). An odd stroke loses its remainder in the
			// integer division.
			result[5] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x+ strokePx/2, attach.y+strokePx/2, attach.width, attach.height));
			result[6] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x + strokePx/2, attach.y - strokePx/2, attach.width, attach.height));
			result[7] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x - strokePx/2, attach.y + strokePx/2, attach.width, attach.height));
			result[8] = createOutlineView(context, text, tf, textPx, strokeCol, gravity, new Bounds(attach.x - strokePx/2, attach.y - strokePx/2, attach.width, attach.height));
		}

		return result;
	}

	private static TextView createOutlineView(Context context, CharSequence text, Typeface tf, int textPx, int color, int gravity, Bounds bounds)
	{
		TextView view = new TextView(context);
		view.setText(text);
        view.setLayoutParams(LayoutHelper.toLayoutParams(bounds));

        // The size arrives in pixels and is turned back into sp, since setTextSize reads its
        // argument as sp.
        view.setTextSize(PokerTextSize.spFromPx(context, textPx));
		view.setTextColor(color);
		view.setPadding(0, 0, 0, 0);
		view.setGravity(gravity);
		// A null typeface keeps the default font at its normal weight.
		if(tf!=null)
		view.setTypeface(tf, Typeface.BOLD);

		return view;
	}
}
