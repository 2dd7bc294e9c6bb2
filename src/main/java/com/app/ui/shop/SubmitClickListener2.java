/*
 * Handles the withdrawal form's submit button. When both the account and amount fields hold text,
 * it sends a rate request with the amount in hundredths and shows the popup overlay; otherwise it
 * shows the wrong-input popup.
 */
package com.app.ui.shop;

import android.view.View;
import android.widget.EditText;

import com.app.main.sLog;
import com.app.server.SocketConnection;
import simple_client.paket.model.billing.alt.MoneyCourseRequest;

class SubmitClickListener2 implements android.view.View.OnClickListener {

	final EditText inputWalletEt;
	final EditText sumEt;
	final PaymentView owner;

	SubmitClickListener2(PaymentView paymentView, EditText editText,
			EditText editText2) {
		owner = paymentView;
		inputWalletEt = editText;
		sumEt = editText2;

	}

	@Override
	public void onClick(View v) {

		if (inputWalletEt.getText().toString().length() > 0
				&& sumEt.getText().toString().length() > 0) {
			try {
				if (owner.paymentSystem == PaymentSystems.MOBILE) {
					// Dropping $ and the dot turns $125.00 into 12500. Text that is still not an
					// int, or that is beyond int range, throws and ends in the catch as an error
					// popup.
					int sum = Integer.parseInt(sumEt.getText().toString()
							.replace("$", "").replace(".", ""));
					sLog.log("webMoneySum", sum + "");
					sLog.log("epos", inputWalletEt.getText().toString() + "");
					sLog.log("epos", sum + "");
					sLog.log("epos", owner.paymentSystem + "");
					SocketConnection.writePacket(new MoneyCourseRequest(inputWalletEt
							.getText().toString(), sum,
							owner.paymentSystem));
					owner.popup.setOverlayVisible(true);

				} else {
					// This sends the same request as the mobile branch; only the log tags differ.
					int sum = Integer.parseInt(sumEt.getText().toString()
							.replace("$", "").replace(".", ""));

					sLog.log("webMoneySum", sum + "");
					sLog.log("webmoney", inputWalletEt.getText().toString() + "");
					sLog.log("webmoney", sum + "");
					sLog.log("webmoney", owner.paymentSystem + "");
					SocketConnection.writePacket(new MoneyCourseRequest(inputWalletEt
							.getText().toString(), sum,
							owner.paymentSystem));
					owner.popup.setOverlayVisible(true);
				}

			} catch (Throwable t) {
				owner.showOutputError("Wrong field walue");
			}
		} else {
			owner.showWrongInputMessage();
		}

	}
}
