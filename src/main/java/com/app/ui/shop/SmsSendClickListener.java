/*
 * Handles taps on the SMS send button: it clears the shop waiting state, then sends an SMS whose
 * text is the selected option's prefix followed by the player's current bet. sendSms turns waiting
 * back on.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.popup.ShopPopup;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import simple_client.models.PlayerState;

class SmsSendClickListener implements View.OnClickListener {
	
	final private SmsPaymentView owner;
	
	SmsSendClickListener(SmsPaymentView smsPaymentView) {
		owner = smsPaymentView;
	}

	@Override
	public void onClick(View v) {
		ShopPopup.setWaiting(false, (BasePopupActivity) AppContextHolder.getContext());
		owner.sendSms(owner.options.get(owner.selectedIndex).getPref() + String.valueOf(PlayerState.getInstance().getBet()));
	}

}
