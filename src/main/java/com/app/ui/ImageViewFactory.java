/*
 * Makes ImageViews sized and placed from a Bounds through LayoutHelper, optionally loading the
 * drawable from a ResourceItem's url. The add variants also attach the view to a RelativeLayout
 * parent. Every item-based method returns null, or does nothing, when the item, its image bounds
 * or its url is null.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;

public class ImageViewFactory
{
	public static ImageView createImageFromResource(Activity act, ResourceItem item)
	{
		return (item == null || item.image == null || item.url == null)
				? null
				: createImageView(act, item.image, ResourceLoader.loadPopupDrawable(act, item.url));
	}

	public static ImageView createImageView(Context context, Bounds destination, Drawable mainDrawable)
	{
		ImageView result = new ImageView(context);

        result.setLayoutParams(LayoutHelper.toLayoutParams(destination));
		result.setImageDrawable(mainDrawable);
		// FIT_XY stretches the drawable to the exact view size and ignores its aspect ratio.
		result.setScaleType(ImageView.ScaleType.FIT_XY);

		return result;
	}
    public static ImageView createEmptyImageView(Context context, Bounds destination)
    {
        ImageView result = new ImageView(context);

        result.setLayoutParams(LayoutHelper.toLayoutParams(destination));

        return result;
    }

	public static void addImageTo(RelativeLayout parent, Activity act, Context context, ResourceItem item)
	{
		if (item == null || item.image == null || item.url == null) return;

		ImageView view = createImageView(context, item.image, ResourceLoader.loadPopupDrawable(act, item.url));
		parent.addView(view);
	}
	/**
	 * With needResource false the view gets its bounds but no drawable, so a caller can set the
	 * image later. The url must still be non-null for anything to be added.
	 */
	public static ImageView addImage(RelativeLayout parent, Activity act, Context context, ResourceItem item, boolean needResource)
	{
		if (item == null || item.image == null || item.url == null) return null;

        ImageView view = needResource ? createImageView(context, item.image, ResourceLoader.loadPopupDrawable(act, item.url)) :
                createImageView(context, item.image, null);
		parent.addView(view);

        return view;
	}
    public static ImageView addEmptyImage(RelativeLayout parent, Activity act, Context context, Bounds destination)
    {
        ImageView view = null;
        // A null destination returns null and leaves parent untouched.
        if (destination != null)
        {
            view = createEmptyImageView(context, destination);
            parent.addView(view);
        }
        return view;
    }

}
