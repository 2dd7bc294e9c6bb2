/*
 * Handles the buy-VIP popup button: it asks the current activity to remove its popups and then
 * adds the shop popup built by ShopPopup.create(4).
 */
package com.app.players;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.popup.ShopPopup;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class BuyVipListener implements OnClickListener { 

	final GiftSmilePanel panel;
	
	BuyVipListener(GiftSmilePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
		((BasePopupActivity)AppContextHolder.getContext()).addPopup(ShopPopup.create(4));
	}

}
