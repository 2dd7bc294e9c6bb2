package com.app.help;

import android.view.View;

import com.app.server.BasePopupActivity;

/**
 * On click, casts the downloader's context to BasePopupActivity and removes its popups; no
 * download is started.
 */
class RetryClickListener implements View.OnClickListener {
	final private ArticleDownloader owner;
	
	RetryClickListener(ArticleDownloader owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		((BasePopupActivity)owner.context).removePopups(false);
	}
}
