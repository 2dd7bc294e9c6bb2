/*
 * Game-menu help handler: a click closes the open popups and shows a PopupHelp on the current
 * activity.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class HelpClickListener implements View.OnClickListener {
	final GameMenuPopup popup;

	HelpClickListener(GameMenuPopup menuPopup) {
		popup = menuPopup;
	}

	public void onClick(View view) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder
				.getContext();
		activity.removePopups(false);
		activity = (BasePopupActivity) AppContextHolder
				.getContext();
		// A new PopupHelp is created on every click rather than reused.
		activity.addPopup(new PopupHelp());
	}
}
