/*
 * Cycles the popup's table size on each click of the size button. It writes the new size to the
 * label and the user settings, then reruns the table search for the stake selected in the
 * scroller.
 */
package com.app.popup;

import android.view.View;

import com.app.main.BuildSettings;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.OutlinedText;

import simple_client.models.TableSize;

class SizeToggleListener implements View.OnClickListener {
	final TableSelectPopup popup;
	final BasePopupActivity activity;
	final OutlinedText sizeLabel;

	SizeToggleListener(TableSelectPopup popup, BasePopupActivity activity, OutlinedText sizeLabel) {
		this.popup=popup;
		this.activity = activity;
		this.sizeLabel = sizeLabel;
	}

	@Override
	public void onClick(View v) {
		// With the chip flag the cycle runs TWO, FOUR, FIVE, SIX, EIGHT, NINE and back to TWO; any
		// other size has no case and is left unchanged.
		if (BuildSettings.hasChipFlag(activity)) {
			switch (popup.tableSize) {
				case TWO: popup.tableSize = TableSize.FOUR; break;
				case FOUR: popup.tableSize = TableSize.FIVE; break;
				case FIVE: popup.tableSize = TableSize.SIX; break;
				case SIX: popup.tableSize = TableSize.EIGHT; break;
				case EIGHT: popup.tableSize = TableSize.NINE; break;
				case NINE: popup.tableSize = TableSize.TWO; break;
			}
		} else {
			// Without the flag only FIVE and NINE alternate; any other size, for example FOUR
			// loaded from settings, is forced to FIVE.
			switch (popup.tableSize) {
				case FIVE: popup.tableSize = TableSize.NINE; break;
				case NINE: popup.tableSize = TableSize.FIVE; break;
				default: popup.tableSize = TableSize.FIVE;
			}
		}
		sizeLabel.setText2(popup.tableSize.getLocalizedString((BasePopupActivity) AppContextHolder.getContext()));
		popup.tableSettings.setTableSize(popup.tableSize);
		// Searching again with the scroller's current index refreshes the list for the new size.
		popup.selectTable(popup.tableSelector.getIndex());
	}

}
