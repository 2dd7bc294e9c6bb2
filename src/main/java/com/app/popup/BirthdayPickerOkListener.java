/*
 * Handles the OK tap of the birthday picker: turns the picked date into epoch milliseconds for the
 * player state, passes day, month and year to the date view, then closes the popups.
 */
package com.app.popup;

import android.view.View;

import java.util.Calendar;

import simple_client.models.PlayerState;

class BirthdayPickerOkListener implements View.OnClickListener {

    private final BirthdayPickerPopup birthdayPopup;

    BirthdayPickerOkListener(BirthdayPickerPopup birthdayPopup) {
        this.birthdayPopup = birthdayPopup;
    }

    @Override
    public void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        // Calendar.getInstance() starts at the current moment and only year, month and day are
        // replaced, so the time of day of the tap stays in the stored milliseconds.
        cal.set(birthdayPopup.datePicker.getYear(), birthdayPopup.datePicker.getMonth(), birthdayPopup.datePicker.getDayOfMonth());
        PlayerState.getInstance().setDeadline(cal.getTime().getTime());
        birthdayPopup.dateListener.setDate(birthdayPopup.datePicker.getDayOfMonth(), birthdayPopup.datePicker.getMonth(), birthdayPopup.datePicker.getYear());
        birthdayPopup.activity.removePopups(false);
    }
}
