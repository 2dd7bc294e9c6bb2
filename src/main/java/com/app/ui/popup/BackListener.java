/*
 * Back-to-list handler in the article view; asks the HelpView controller to show the article list
 * again.
 */
package com.app.ui.popup;

import android.view.View;

class BackListener implements View.OnClickListener {

	final ArticleView parent;

	BackListener(final ArticleView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.controller.showArticleList();
	}
}
