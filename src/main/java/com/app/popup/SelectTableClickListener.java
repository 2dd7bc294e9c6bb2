/*
 * Opens table selection from the game menu. A click closes the popups and shows the
 * TableSelectPopup that getInstance returns for three arguments: whether the user is at the table,
 * the menu's seatCount, and its showInfo.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.GameTable;

class SelectTableClickListener implements View.OnClickListener {
	final GameMenuPopup popup;

	SelectTableClickListener(GameMenuPopup menuPopupParam) {
		popup = menuPopupParam;
	}

	public void onClick(View view) {
		// At-table state is read from the live GameTable at click time, not from the menu's
		// atTable field. The two branches differ only in the first argument passed to getInstance.
		boolean flag = ((GameTable) (BasePopupActivity) AppContextHolder
				.getContext()).isUserAtTable();
		BasePopupActivity popupActivity;
		TableSelectPopup selectPopup;
		if (flag) {
			popupActivity = (BasePopupActivity) AppContextHolder
					.getContext();
			popupActivity.removePopups(false);
			selectPopup = TableSelectPopup.getInstance(true,
					popup.seatCount, popup.showInfo);
			popupActivity = (BasePopupActivity) AppContextHolder
					.getContext();
			popupActivity.addPopup(selectPopup);
		} else {

			BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
			activity.removePopups(false);
			activity = (BasePopupActivity) AppContextHolder.getContext();
			TableSelectPopup tableSelectPopup = TableSelectPopup.getInstance(
					false, popup.seatCount, popup.showInfo);
			activity.addPopup(tableSelectPopup);
		}
	}
}
