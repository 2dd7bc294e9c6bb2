/*
 * One compiled pattern serves two uses: the static isEmail, which other forms' watchers call, and
 * this watcher, which reports each edit of the registration mail field to its owner as field 2.
 */
package com.app.ui.avatar;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

/**
 * Marks the registration form's e-mail valid or not as it is typed, by the pattern the form's prefill uses.
 */
public class EmailTextWatcher implements TextWatcher {
    private static final Pattern EMAIL = Pattern.compile("^[-a-z0-9!#$%&'*+/=?^_`{|}~]+(?:\\.[-a-z0-9!#$%&'*+/=?^_`{|}~]+)*@(?:(?:[a-z0-9]([-a-z0-9]{0,61}[a-z0-9])?)(\\.))+(?:aero|arpa|asia|biz|cat|com|coop|edu|gov|info|int|jobs|mil|mobi|museum|name|net|org|pro|tel|travel|[a-z][a-z])$", Pattern.CASE_INSENSITIVE);

    final EmailRegistrationView owner;

    EmailTextWatcher(EmailRegistrationView owner) {
        this.owner = owner;
    }

    public static boolean isEmail(CharSequence text) {
        // matches() requires the whole text to fit, not a part of it.
        return EMAIL.matcher(text).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        owner.setFieldValid(2, isEmail(charSequence));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
