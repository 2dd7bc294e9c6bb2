/*
 * Runs on the UI thread. A non-null bitmap is shown in the captcha view and the loading overlay is
 * hidden; a null bitmap leaves the overlay and its animation in place.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.view.View;

class CaptchaImageUpdater implements Runnable {
	final Bitmap bitmap;
	final CaptchaImageLoader loader;
	
	CaptchaImageUpdater(CaptchaImageLoader loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		
		if (bitmap != null) {
			loader.imageView.setImageBitmap(bitmap);
			loader.layout.setVisibility(View.GONE);
		}
	}

}
