/*
 * Confirm button of the withdrawal popup. It sends the withdrawal request with the values captured
 * at construction, shows the overlay that PaymentView.onPacketReceived hides on reply, and closes
 * the confirmation popups.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import simple_client.paket.model.billing.alt.AltOutRequestOutput;

class TransferClickListener implements android.view.View.OnClickListener {

	/**
	 * Amount in hundredths; the confirmation text shows it divided by 100.
	 */
	final int sum;
	final int currencyId;
	final PaymentSystems paymentSystem;
	final String billNumber;
	final PaymentView owner;

	TransferClickListener(PaymentView paymentView, String billNumber2, int sum2,
			PaymentSystems billType, int currencyId2) {
		owner = paymentView;
		billNumber = billNumber2;
		sum = sum2;
		paymentSystem = billType;
		currencyId = currencyId2;

	}

	@Override
	public void onClick(View v) {
		SocketConnection.writePacket(new AltOutRequestOutput(billNumber, sum,
				paymentSystem, currencyId));
		owner.popup.setOverlayVisible(true);
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.removePopups(false);

	}
}
