package com.app.ui.avatar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the registration form's name valid once it has at least 3 characters, as the prefill does.
 */
class NameTextWatcher implements TextWatcher {
    final EmailRegistrationView owner;

    NameTextWatcher(EmailRegistrationView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        owner.setFieldValid(1, charSequence.length() > 2);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
