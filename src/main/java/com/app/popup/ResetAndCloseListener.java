package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

final class ResetAndCloseListener implements View.OnClickListener {
	/**
	 * removeLoadingPopups runs before removePopups(false); both need a BasePopupActivity context.
	 */
	public void onClick(View v) {
		((BasePopupActivity)AppContextHolder.getContext()).removeLoadingPopups();
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
	}
}
