/*
 * Cancel handler for the captcha popup: a click removes the current activity's popups, passing
 * true, and sends no answer.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CancelClickListener2 implements View.OnClickListener {
	final CaptchaPopup popup;

	CancelClickListener2(CaptchaPopup captchaPopup) {
		this.popup = captchaPopup;
	}

	@Override
	public void onClick(View v) {
		((BasePopupActivity) AppContextHolder.getContext()).removePopups(true);
	}
}
