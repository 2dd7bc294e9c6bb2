/*
 * Converts Bounds to and from layout parameters and builds empty layouts with them. In these
 * params a Bounds' x and y become left and top margins, so a child is placed by its offset from
 * the top-left corner of its RelativeLayout parent. Width and height may also hold the
 * WRAP_CONTENT or MATCH_PARENT constants.
 */
package com.app.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.resources.ResourceItem;

public class LayoutHelper
{

    public static RelativeLayout.LayoutParams toLayoutParams(Bounds bounds)
    {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);

        params.leftMargin = bounds.x;
        params.topMargin = bounds.y;

        return params;
    }

    /**
     * Reverses toLayoutParams and ignores right and bottom margins and any layout rules.
     */
    public static Bounds toBounds(RelativeLayout.LayoutParams params)
    {
        return new Bounds(params.leftMargin, params.topMargin, params.width, params.height);
    }

    public static RelativeLayout.LayoutParams createWrapContentParams()
    {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public static LinearLayout.LayoutParams toLinearLayoutParams(Bounds bounds)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bounds.width, bounds.height);
        // Unlike toLayoutParams, the offset is applied on both sides: Bounds(5,8,100,40) gives
        // margins of 5 left and right and 8 top and bottom around a 100 by 40 child.
        params.setMargins(bounds.x, bounds.y, bounds.x, bounds.y);
        return params;
    }

    public static RelativeLayout createLayout(Context context, ResourceItem itemWithFrame)
    {
    	RelativeLayout layout = new RelativeLayout(context);

    	// Without an item or image bounds the layout has no params of its own, and the parent
    	// assigns default params when the layout is added.
    	if (itemWithFrame != null && itemWithFrame.image != null)
    	{
    		layout.setLayoutParams(toLayoutParams(itemWithFrame.image));
    	}

    	return layout;
    }

    public static RelativeLayout createLayoutAt(Context context, Bounds bounds)
    {

        	RelativeLayout layout = new RelativeLayout(context);

            // Unlike createLinearLayout, this method needs bounds to be non-null.
            layout.setLayoutParams(toLayoutParams(bounds));

        return layout;
    }

    public static RelativeLayout createFullLayout(Context context)
    {
        RelativeLayout layout = new RelativeLayout(context);

        // The layout wraps its content rather than matching its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(params);

        return layout;
    }

    public static LinearLayout createLinearLayout(Context context, Bounds bounds, boolean isHorizontal)
    {
        LinearLayout layout = new LinearLayout(context);
        if(isHorizontal)
        {
            layout.setOrientation(LinearLayout.HORIZONTAL);
        }
        else
        {
            layout.setOrientation(LinearLayout.VERTICAL);
        }
        if(bounds != null)
        {
            // These are RelativeLayout params, so the linear layout is meant to sit inside a
            // RelativeLayout; with null bounds no params are set.
            RelativeLayout.LayoutParams params = toLayoutParams(bounds);
            layout.setLayoutParams(params);
        }
        return layout;
    }

    public static LinearLayout createLinearLayoutWrap(Context context, boolean isHorizontal)
    {
        LinearLayout layout = new LinearLayout(context);
        if(isHorizontal)
        {
            layout.setOrientation(LinearLayout.HORIZONTAL);
        }
        else
        {
            layout.setOrientation(LinearLayout.VERTICAL);
        }

        RelativeLayout.LayoutParams params = createWrapContentParams();
        layout.setLayoutParams(params);

        return layout;
    }
}
