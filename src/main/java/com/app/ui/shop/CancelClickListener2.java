/*
 * Cancel button of the withdrawal confirmation popup: it closes the popups on the activity held by
 * AppContextHolder without sending anything.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CancelClickListener2 implements android.view.View.OnClickListener {
	final PaymentView owner;

	CancelClickListener2(PaymentView paymentView) {

		owner = paymentView;
	}

	@Override
	public void onClick(View v) {
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.removePopups(false);

	}
}
