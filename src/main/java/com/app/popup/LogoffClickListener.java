/*
 * Closes the popups, passing true to removePopups where the other listeners pass false. It then
 * opens the shop popup built by ShopPopup.create(1).
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

final class LogoffClickListener implements View.OnClickListener {
	public void onClick(View v) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		activity.removePopups(true);
		activity = (BasePopupActivity) AppContextHolder.getContext();
		activity.addPopup(ShopPopup.create(1));
	}
}
