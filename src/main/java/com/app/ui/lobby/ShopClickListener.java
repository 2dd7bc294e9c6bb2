/*
 * Adds the ProfilePopup instance to the hosting BasePopupActivity when the area left of the
 * balance block is tapped.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.ProfilePopup;
import com.app.server.BasePopupActivity;

class ShopClickListener implements View.OnClickListener {
	final LobbyTopBar owner;

	ShopClickListener(LobbyTopBar owner) {
		this.owner = owner;
	}

@Override
public void onClick(View v) {

((BasePopupActivity) owner.getContext()).addPopup(ProfilePopup
		.getInstance());

}
}
