/*
 * Decline button of the VIP popup; it only removes the popups through the hosting
 * BasePopupActivity, passing false.
 */
package com.app.ui.popup;

import android.view.View;

import com.app.server.BasePopupActivity;

class NoBuyListener implements View.OnClickListener {
	final ArticleListView parent;

	NoBuyListener(final ArticleListView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		((BasePopupActivity) parent.getContext()).removePopups(false);
	}

}
