/*
 * OK button of the withdrawal error popup; pressing it closes the popups on the activity held by
 * AppContextHolder.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class ErrorOkListener implements android.view.View.OnClickListener {
	final PaymentView owner;

	ErrorOkListener(PaymentView paymentView) {
		owner = paymentView;
	}

	@Override
	public void onClick(View v) {
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.removePopups(false);
	}
}
