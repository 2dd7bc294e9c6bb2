package com.app.ui.avatar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the form's pending flag: set while a new password is typed in.
 */
class NewPasswordWatcher implements TextWatcher {
    final PasswordChangeLayout owner;

    NewPasswordWatcher(PasswordChangeLayout owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        owner.pending = charSequence.length() > 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
