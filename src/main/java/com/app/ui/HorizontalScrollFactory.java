/*
 * Creates a horizontal scroll view placed from a Bounds through LayoutHelper, so it is meant for a
 * RelativeLayout parent.
 */
package com.app.ui;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

public class HorizontalScrollFactory
{
	public static HorizontalScrollView createHorizontalScroll(Context context, Bounds bounds)
	{
		HorizontalScrollView scroll = new HorizontalScrollView(context);

        RelativeLayout.LayoutParams params = LayoutHelper.toLayoutParams(bounds);
		scroll.setLayoutParams(params);
		// Colour 0 is fully transparent, so whatever lies behind the scroll view shows through.
		scroll.setBackgroundColor(0);
		scroll.setHorizontalFadingEdgeEnabled(false);

		return scroll;
	}
}
