/*
 * Opens the messenger popup for the current user on the hosting BasePopupActivity when the mail
 * icon is tapped.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.MessengerPopup;
import com.app.server.BasePopupActivity;

class MailClickListener implements View.OnClickListener {
	final LobbyTopBar owner;
	MailClickListener(LobbyTopBar owner) {
		this.owner=owner;
	}
@Override
public void onClick(View v) {
	((BasePopupActivity) owner.getContext()).addPopup(MessengerPopup
			.openForCurrentUser());
	
}
}
