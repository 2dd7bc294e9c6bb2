/*
 * An LruCache from string keys to drawables with only a capacity; with no sizeOf override, each
 * entry counts as one.
 */
package com.app.resources;

import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Drawable> {

	BitmapLruCache(int cacheSize) {
		super(cacheSize);
	}

}
