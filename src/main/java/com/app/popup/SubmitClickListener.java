/*
 * Submit handler. A click writes one answer packet to the socket, holding the key from the captcha
 * info, the typed text (sent even when empty), the captcha sid and image URL, and the saved user
 * password. It then removes the popups, passing false.
 */
package com.app.popup;

import android.view.View;
import android.widget.EditText;

import com.app.helper.AppPreferences;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import simple_client.paket.model.social.vk.VkCaptchaAnswerPacket;

class SubmitClickListener implements View.OnClickListener {
	final CaptchaPopup popup;
	final EditText input;

	SubmitClickListener(CaptchaPopup captchaPopup,
			EditText captchaInputEditText) {
		this.popup = captchaPopup;
		this.input = captchaInputEditText;
	}

	@Override
	public void onClick(View v) {
		
		SocketConnection.writePacket(new VkCaptchaAnswerPacket(
				popup.captchaInfo.getKeyValue().getKey(), 
				input.getText().toString(), 
				popup.captchaInfo.getCaptchaSid(), 
				popup.captchaInfo.getCaptchaImageUrl(), 
				AppPreferences.loadUserCredentials((BasePopupActivity) AppContextHolder.getContext()).getPassword())
		);
		
		((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
	}
	
}
