/*
 * Builds TouchImageButtons from ResourceItems. The main drawable comes from the item's url, with
 * optional alternate and label drawables, and createInto also adds the button to a layout. Both
 * public methods pass enabled as true.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;

public class ResourceViewFactory
{
	public static TouchImageButton create(Activity act, Context context, ResourceItem item, int id, boolean altImage, boolean lableImage)
	{
		return build(context, act, item, id, true, altImage, lableImage);
    }

	public static TouchImageButton createInto(RelativeLayout layout, Activity act, Context context, ResourceItem item, int id, boolean altImage, boolean lableImage)
	{
		TouchImageButton btn = build(context, act, item, id, true, altImage, lableImage);
		if(btn != null)
		{
			// Skipped for a null item, in which case null is returned.
			btn.addToLayout(layout);
		}
		return btn;
	}

	private static TouchImageButton build(Context context, Activity act, ResourceItem item, int id, boolean enabled, boolean altImage, boolean lableImage){

		TouchImageButton btn = null;
		if(item != null)
		{
			Bounds rect = item.image;

			Drawable mainImage = ResourceLoader.loadPopupDrawable(act, item.url);
			// Each optional drawable is loaded from altText or label only when its flag is set;
			// otherwise it is passed as null.
			Drawable altImageID = altImage ? ResourceLoader.loadPopupDrawable(act, item.altText) : null;
			Drawable labelImageID = lableImage ? ResourceLoader.loadPopupDrawable(act, item.label) : null;

			btn = new TouchImageButton(context, rect, id, mainImage, altImageID, labelImageID, enabled, item.width, item.height);
		}
		return btn;

	}
}
