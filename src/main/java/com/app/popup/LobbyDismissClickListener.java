/*
 * Closes the lobby's popups; the current context must be a LobbyActivity or the cast fails.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.LobbyActivity;

final class LobbyDismissClickListener implements View.OnClickListener {
	public void onClick(View v) {
		((LobbyActivity) AppContextHolder.getContext()).removePopups(false);
	}
}
