/*
 * Opens the shop popup, created with argument 1, on the hosting BasePopupActivity when the lobby's
 * balance block is tapped.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.ShopPopup;
import com.app.server.BasePopupActivity;

class BalanceClickListener implements View.OnClickListener {
	final LobbyTopBar owner;
	BalanceClickListener(LobbyTopBar owner) {
		this.owner=owner;
	}
@Override
public void onClick(View v) {
	((BasePopupActivity) owner.getContext()).addPopup(ShopPopup
			.create(1));
	
}}
