/*
 * Handles the game menu's buy-chips button: a click closes the open popups on the current activity
 * and then opens the shop popup that ShopPopup.create builds with argument 1.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class BuyChipsClickListener implements View.OnClickListener {
	final GameMenuPopup popup;

	BuyChipsClickListener(GameMenuPopup menuPopup) {
		popup = menuPopup;
	}

	public void onClick(View view) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder
				.getContext();
		activity.removePopups(false);
		activity = (BasePopupActivity) AppContextHolder
				.getContext();
		activity.addPopup(ShopPopup.create(1));
	}
}
