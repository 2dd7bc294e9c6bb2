/*
 * Process-wide drawable cache keyed by string. It is created once when the class loads, with a
 * capacity of one eighth of the heap limit in kilobytes.
 */
package com.app.resources;

import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.util.Log;

public class BitmapCache {
	private static LruCache<String, Drawable> cache = createCache();

	private static LruCache<String, Drawable> createCache() {
		// For example, a 64 MB heap limit gives 65536 / 8 = 8192. BitmapLruCache keeps LruCache's
		// default size of one per entry, so this number caps the entry count.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxSize / 8;
		Log.e("BitmapCache", "init size=" + Integer.toString(cacheSize));
		return new BitmapLruCache(cacheSize);
	}

	public static void put(String key, Drawable icon) {
		if (cache == null) return;
		// An existing entry is never replaced, and the lookup also marks that key as recently
		// used.
		if (get(key) == null) {
			cache.put(key, icon);
		}
	}

	public static Drawable get(String key) {
		return (cache == null) ? null : cache.get(key);
	}
}
