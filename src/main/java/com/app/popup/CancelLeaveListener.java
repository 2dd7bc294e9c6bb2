/*
 * Click handler for the "no" answer to the stand-up question: it asks the current activity to
 * remove its popups and does not use the popup it holds.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CancelLeaveListener implements View.OnClickListener {
	final TableSelectPopup popup;

	CancelLeaveListener(TableSelectPopup popup) {
		this.popup=popup;
	}

	@Override
	public void onClick(View v) {
		((BasePopupActivity) AppContextHolder
				.getContext()).removePopups(false);
	}

}
