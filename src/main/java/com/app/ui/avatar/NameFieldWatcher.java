package com.app.ui.avatar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the icon beside the profile's name field (setAgeValid code 1): valid from 3 characters on.
 */
class NameFieldWatcher implements TextWatcher {
    final NameBirthdayView owner;

    NameFieldWatcher(NameBirthdayView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        owner.setAgeValid(1, charSequence.length() > 2);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
