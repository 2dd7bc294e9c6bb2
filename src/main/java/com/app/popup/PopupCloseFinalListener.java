/*
 * Stateless click handler that calls removePopups(false) on the current context, which must be a
 * BasePopupActivity.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

final class PopupCloseFinalListener implements View.OnClickListener {
	public void onClick(View v) {
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
	}
}
