/*
 * On click, logs the event and opens a birthday picker popup over the given activity, seeded with
 * the date held by the profile popup's edit view.
 */
package com.app.popup;

import android.view.View;

import com.app.main.sLog;
import com.app.server.BasePopupActivity;

class DatePickClickListener implements View.OnClickListener {

    final ProfilePopup popup;
    final BasePopupActivity client;

    DatePickClickListener(ProfilePopup popup, BasePopupActivity client) {
        this.popup = popup;
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        sLog.log("click", "datePick");
        client.addPopup(new BirthdayPickerPopup(popup.profileEditView.getDatePick()));

    }

}
