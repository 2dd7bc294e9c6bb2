/*
 * Game-menu exit handler: a click closes the open popups, then asks the current GameTable to show
 * its leave dialog.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.GameTable;

class ExitClickListener implements View.OnClickListener {
	final GameMenuPopup popup;

	ExitClickListener(GameMenuPopup menuPopupParam) {
		popup = menuPopupParam;
	}

	public void onClick(View view) {
		BasePopupActivity popupActivity = (BasePopupActivity) AppContextHolder
				.getContext();
		popupActivity.removePopups(false);
		// The current context must be a GameTable at this point, or the cast throws.
		GameTable activity = (GameTable) AppContextHolder
				.getContext();
		activity.showLeaveDialog();
	}
}
