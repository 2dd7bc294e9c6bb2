/*
 * Handles taps on the birthday field of a NameBirthdayView: it logs the click, then opens a
 * BirthdayPickerPopup bound to the owner's date field through the hosting BasePopupActivity.
 */
package com.app.ui.avatar;

import android.app.Activity;
import android.view.View;

import com.app.main.sLog;
import com.app.popup.BirthdayPickerPopup;
import com.app.server.BasePopupActivity;

class DatePickClickListener implements View.OnClickListener {
	final NameBirthdayView owner;

	DatePickClickListener(NameBirthdayView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		sLog.log("click", "datePick");
		// The view's context must be a BasePopupActivity, because the popup is added through its
		// addPopup method; any other context throws a ClassCastException here.
		Activity activity = (BasePopupActivity)v.getContext();
		
		BirthdayPickerPopup dl = new BirthdayPickerPopup(owner.datePicker);
		((BasePopupActivity)activity).addPopup(dl);
	}
	
}
