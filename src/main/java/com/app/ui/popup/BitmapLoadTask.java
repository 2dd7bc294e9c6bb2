/*
 * Reads an article image from local storage off the UI thread with ArticleReader and stores the
 * bitmap in the passed BitmapInfo. Back on the UI thread, it hands that info to
 * ArticleView.setBitmap, which replaces the loading animation. Only the first BitmapInfo argument
 * is used.
 */
package com.app.ui.popup;

import android.os.AsyncTask;

import com.app.help.ArticleReader;
import com.app.help.BitmapInfo;

class BitmapLoadTask extends AsyncTask<BitmapInfo, Void, BitmapInfo> {
	final ArticleView parent;

	BitmapLoadTask(ArticleView parent) {
		this.parent = parent;
	}

	@Override
	protected BitmapInfo doInBackground(BitmapInfo... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		handleProgress(values);
	}

	@Override
	protected void onPostExecute(BitmapInfo info) {
		displayBitmap(info);
	}

	protected BitmapInfo loadBitmap(BitmapInfo... params) {
		ArticleReader reader = new ArticleReader();
		BitmapInfo info = params[0];
		params[0].setBitmap(reader.readBitmap(params[0].getName(),
				parent.getContext()));
		return info;
	}

	protected void handleProgress(Void... values) {

	}

	protected void displayBitmap(BitmapInfo info) {
		parent.setBitmap(info);
	}
}
