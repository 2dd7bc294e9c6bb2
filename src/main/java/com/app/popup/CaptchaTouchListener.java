/*
 * Click handler for the captcha's loading overlay; its onClick does nothing.
 */
package com.app.popup;

import android.view.View;

class CaptchaTouchListener implements View.OnClickListener {
	
	CaptchaTouchListener(CaptchaPopup captchaPopup) {
		this.popup = captchaPopup;
	}

	@Override
	public void onClick(View v) {
		
	}
	
	final CaptchaPopup popup;

}
