/*
 * Opens the article whose id equals the view id of the tapped in-article button.
 */
package com.app.ui.popup;

import android.view.View;

class ArticleImageListener implements View.OnClickListener {
	final ArticleView parent;

	ArticleImageListener(final ArticleView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.controller.setArticle(v.getId());
	}
}
