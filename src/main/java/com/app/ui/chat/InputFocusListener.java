/*
 * Switches ChatView's input between its two states. On gaining focus it clears the text and
 * applies inputTextColor; on losing focus it puts back the prompt in hintTextColor, replacing
 * whatever was typed.
 */
package com.app.ui.chat;

import android.view.View;

import com.zenvevel.newPoker.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final ChatView owner;

    InputFocusListener(ChatView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.isFocused()) {
            owner.sendEditable.setText("");
            owner.sendEditable.setTextColor(owner.inputTextColor);
        } else {
            owner.sendEditable.setText(owner.getContext().getString(R.string.writeanything));
            owner.sendEditable.setTextColor(owner.hintTextColor);
        }
    }
}
