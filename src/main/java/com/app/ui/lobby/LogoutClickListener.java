/*
 * Shows the exit dialog from PopupMessage as a popup on the hosting BasePopupActivity when the
 * logout icon is tapped.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.PopupMessage;
import com.app.server.BasePopupActivity;

class LogoutClickListener implements View.OnClickListener {
	final LobbyTopBar owner;
	LogoutClickListener(LobbyTopBar owner) {
		this.owner=owner;
	}
@Override
public void onClick(View v) {
	((BasePopupActivity) owner.getContext()).addPopup(PopupMessage
			.showExitDialog((BasePopupActivity) owner.getContext()));
	
}
}
