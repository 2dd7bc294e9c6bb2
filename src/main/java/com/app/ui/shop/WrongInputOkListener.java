/*
 * OK button of the popup shown when the account or amount field is empty; it closes the popups on
 * the current activity.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class WrongInputOkListener implements android.view.View.OnClickListener {
	final PaymentView owner;

	WrongInputOkListener(PaymentView paymentView) {
		owner = paymentView;
	}

	@Override
	public void onClick(View v) {
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.removePopups(false);
	}

}
