package com.app.ui.avatar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the registration form's password valid once it has at least 3 characters, as the name must.
 */
class PasswordTextWatcher implements TextWatcher {
    final EmailRegistrationView owner;

    PasswordTextWatcher(EmailRegistrationView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        owner.setFieldValid(3, charSequence.length() > 2);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
