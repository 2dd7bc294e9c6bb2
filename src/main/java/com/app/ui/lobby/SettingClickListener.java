/*
 * Adds the SettingsPopup instance to the hosting BasePopupActivity's popups when the settings icon
 * is tapped.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.SettingsPopup;
import com.app.server.BasePopupActivity;

class SettingClickListener implements View.OnClickListener {
	final LobbyTopBar owner;
	SettingClickListener(LobbyTopBar owner) {
		this.owner=owner;
	}

@Override
public void onClick(View v) {
	((BasePopupActivity) owner.getContext()).addPopup(SettingsPopup
			.getInstance());
	
}
}
