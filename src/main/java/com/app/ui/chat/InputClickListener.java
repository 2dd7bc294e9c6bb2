/*
 * Click handler bound to ChatView's rollup button. It asks the InputMethodManager to hide the soft
 * keyboard for the input field's window, then calls removePopups(false). The owner's context must
 * be both an Activity and a BasePopupActivity.
 */
package com.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.server.BasePopupActivity;

class InputClickListener implements View.OnClickListener {
    final ChatView owner;

    InputClickListener(ChatView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) ((Activity) owner.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.sendEditable.getWindowToken(), 0);
        ((BasePopupActivity) owner.getContext()).removePopups(false);
    }
}
