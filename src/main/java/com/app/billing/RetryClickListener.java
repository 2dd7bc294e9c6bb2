/*
 * Handles the OK button of the billing error popup. It closes the current activity's popups and
 * clears the shop's waiting state, without calling the manager it holds.
 */
package com.app.billing;

import android.view.View;

import com.app.popup.ShopPopup;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class RetryClickListener implements View.OnClickListener {

	final BillingManager manager;

	RetryClickListener(BillingManager billingManager) {
		manager = billingManager;
	}

	@Override
	public void onClick(View v) {
		((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
		ShopPopup.setWaiting(false, (BasePopupActivity) AppContextHolder.getContext());
	}
};
