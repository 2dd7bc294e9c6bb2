/*
 * Click handler that closes the popups on the current activity by calling removePopups with false,
 * and does nothing else.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

final class DismissClickListener implements View.OnClickListener {
	public void onClick(View v) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		activity.removePopups(false);
	}
}
