/*
 * OK button handler that MessengerPopup attaches to its delivery-error message; a click closes the
 * open popups with removePopups(false).
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class MessengerOkClickListener implements View.OnClickListener {
	final MessengerPopup messenger;

	MessengerOkClickListener(MessengerPopup messengerPopup) {
		messenger = messengerPopup;
	}

	public void onClick(View view) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		activity.removePopups(false);
	}
}
