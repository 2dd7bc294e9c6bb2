/*
 * Only onTextChanged acts. On each edit it checks the whole current text against
 * EmailTextWatcher's pattern and stores the result in the owner's mailValid field. The other
 * callbacks are empty.
 */
package com.app.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.ui.avatar.EmailTextWatcher;

/**
 * Sets the login form's mail flag as the address is typed.
 */
class AuthMailWatcher implements TextWatcher {
    final AuthForm owner;

    AuthMailWatcher(AuthForm owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The full text is rechecked, not just the changed range.
        owner.mailValid = EmailTextWatcher.isEmail(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
