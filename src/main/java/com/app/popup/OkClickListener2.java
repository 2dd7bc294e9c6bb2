/*
 * OK button handler for StackClickListener's not-at-table message; a click closes the open popups
 * with removePopups(false).
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class OkClickListener2 implements View.OnClickListener {
	final StackClickListener l;

	OkClickListener2(StackClickListener listener) {
		l = listener;
	}

	public void onClick(View view) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder
				.getContext();
		activity.removePopups(false);
	}
}
