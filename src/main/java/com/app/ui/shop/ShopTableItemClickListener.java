package com.app.ui.shop;

import android.view.View;

/**
 * Forwards any click on its view to the item's own onClick, which buys an item not yet owned.
 */
class ShopTableItemClickListener implements View.OnClickListener {
	final ShopTableItem tableItem;

	ShopTableItemClickListener(ShopTableItem tableItem) {
		this.tableItem = tableItem;
	}

	@Override
	public void onClick(View v) {
		tableItem.onClick();
	}
}
