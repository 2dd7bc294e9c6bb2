package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

final class YesClickListener implements View.OnClickListener {
	/**
	 * Confirms the exit dialog: the current activity is finished.
	 */
	public void onClick(View v) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		activity.removePopups(false);
		activity.finish();
	}
}
