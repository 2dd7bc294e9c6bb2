/*
 * Buy button of the VIP popup: removes the current popups, then adds the popup built by
 * ShopPopup.create(4).
 */
package com.app.ui.popup;

import android.view.View;

import com.app.popup.ShopPopup;
import com.app.server.BasePopupActivity;

class BuyVipListener implements View.OnClickListener {
	final ArticleListView parent;

	BuyVipListener(final ArticleListView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		((BasePopupActivity) parent.getContext()).removePopups(false);
		((BasePopupActivity) parent.getContext()).addPopup(ShopPopup.create(4));
	}
}
