/*
 * Forwards every click on its view to the list item's own onClick method.
 */
package com.app.ui.shop;

import android.view.View;

class ShopListItemClickListener implements View.OnClickListener {
	final ShopListItem listItem;

	ShopListItemClickListener(ShopListItem listItem) {
		this.listItem = listItem;
	}

	@Override
	public void onClick(View v) {
		listItem.onClick();
	}
}
