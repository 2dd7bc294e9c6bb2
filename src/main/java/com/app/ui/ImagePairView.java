/*
 * Builds a RelativeLayout holding two images loaded from ResourceItems and adds it to the given
 * parent, then lets callers toggle the container or the right image. If the destination or either
 * item is null, nothing is built, container stays null and both setters do nothing.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;

public class ImagePairView
{
	private RelativeLayout container;
	private ImageView leftImage;
	private ImageView rightImage;

	/**
	 * Set true once the layout is built; after that it follows the last value passed to
	 * setImagesVisible.
	 */
	private boolean initialized = false;

	public ImagePairView(RelativeLayout parent, Activity act, Context context, Bounds destination, ResourceItem leftItem, ResourceItem rightItem)
	{
		container = buildLayout(act, context, destination, leftItem, rightItem);

		if (container != null)
		{
			parent.addView(container);
		}
	}

	public void setImagesVisible(boolean visible)
	{
		if (rightImage != null)
		{
			rightImage.setVisibility(VisibilityUtil.toVisibility(visible));
			initialized = visible;
		}
	}

	public void setContainerVisible(boolean visible)
	{
		if (container != null)
		{
			container.setVisibility(VisibilityUtil.toVisibility(visible));
		}
	}

	private RelativeLayout buildLayout(Activity act, Context context, Bounds destination, ResourceItem leftItem, ResourceItem rightItem)
	{
		if(destination == null || leftItem == null || rightItem == null) return null;

		RelativeLayout layout = new RelativeLayout(context);

		layout.setLayoutParams(LayoutHelper.toLayoutParams(destination));

		// Both images sit at 0,0 inside the container, each sized from its item's image bounds;
		// the right one is added second, so it draws over the left where they overlap.
		leftImage = ImageViewFactory.createImageView(act, new Bounds(0, 0, leftItem.image.width, leftItem.image.height), ResourceLoader.loadPopupDrawable(act, leftItem.url));
		rightImage = ImageViewFactory.createImageView(act, new Bounds(0,0,rightItem.image.width, rightItem.image.height),  ResourceLoader.loadPopupDrawable(act, rightItem.url));

		layout.addView(leftImage);
		layout.addView(rightImage);

		initialized = true;

		return layout;
	}
}
