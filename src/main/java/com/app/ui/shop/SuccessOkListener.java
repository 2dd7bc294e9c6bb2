/*
 * OK button of the withdrawal success popup; pressing it closes the popups on the activity that
 * AppContextHolder holds.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class SuccessOkListener implements android.view.View.OnClickListener {
	final PaymentView owner;

	SuccessOkListener(PaymentView paymentView) {
		owner = paymentView;
	}

	@Override
	public void onClick(View v) {
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.removePopups(false);
	}
}
