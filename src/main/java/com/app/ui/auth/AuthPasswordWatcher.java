/*
 * Only onTextChanged acts. On each edit it stores whether the current text is long enough in the
 * owner's passwordValid field.
 */
package com.app.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sets the login form's password flag: at least 3 characters, as at registration.
 */
class AuthPasswordWatcher implements TextWatcher {
    final AuthForm owner;

    AuthPasswordWatcher(AuthForm owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Example: "ab" has length 2 and is invalid, while "abc" has length 3 and is valid.
        owner.passwordValid = charSequence.length() > 2;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
