/*
 * Flips the popup's table speed between NORMAL and FAST on each click, then updates the label and
 * the saved settings and reruns the table search.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.OutlinedText;

import simple_client.models.TableSpeed;

class SpeedToggleListener implements View.OnClickListener {
	final TableSelectPopup popup;
	final OutlinedText speedLabel;

	SpeedToggleListener(TableSelectPopup popup, OutlinedText speedLabel) {
		this.popup = popup;
		this.speedLabel = speedLabel;

	}

	@Override
	public void onClick(View v) {
		// A speed other than NORMAL or FAST has no case and stays as it is, but the label,
		// settings and search are still refreshed.
		switch (popup.tableSpeed) {
			case NORMAL: popup.tableSpeed = TableSpeed.FAST; break;
			case FAST: popup.tableSpeed = TableSpeed.NORMAL; break;
		}
		speedLabel.setText2(popup.tableSpeed.getLocalisedStringForTables((BasePopupActivity) AppContextHolder.getContext()));
		popup.tableSettings.setTableSpeed(popup.tableSpeed);
		popup.selectTable(popup.tableSelector.getIndex());

	}

}
