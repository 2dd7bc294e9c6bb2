/*
 * Handles a tap on a help article row, where the row's view id is the article id. Free articles
 * open at once. VIP articles open only when PlayerState reports hasMaxRaise. Otherwise the list
 * shows its VIP popup.
 */
package com.app.ui.popup;

import android.view.View;

import com.app.help.ArticleSmall;
import com.app.main.sLog;
import simple_client.models.PlayerState;

class ArticleClickListener implements View.OnClickListener {

	final ArticleListView parent;
	final ArticleSmall article;

	ArticleClickListener(final ArticleListView parent,
			final ArticleSmall article) {
		this.parent = parent;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		sLog.log("MyLog", "click " + v.getId());
		if (article.isVip()) {
			if (PlayerState.getInstance().hasMaxRaise()) {
				parent.controller.setWait(true);
				parent.controller.setArticle(v.getId());
			} else {
				parent.showVipPopup();
			}
		} else {
			parent.controller.setWait(true);
			parent.controller.setArticle(v.getId());
		}
	}

}
