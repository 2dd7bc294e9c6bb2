/*
 * Sends the chat popup's typed text through the lobby dialog manager when the send button is
 * clicked, then clears the field and hides the keyboard.
 */
package com.app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.LobbyActivity;

class ChatSendListener implements View.OnClickListener {

    final ChatPopup popup;

    ChatSendListener(ChatPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Only sends when the input field has focus and holds at least one character; an empty or
        // unfocused field makes the click do nothing.
        if (popup.chatView.getSendEditable().isFocused() && (popup.chatView.getSendEditable().getText().toString().length() > 0)) {
            ((LobbyActivity) AppContextHolder.getContext()).getDialogManager().sendMessage(popup.chatView.getSendEditable().getText().toString());
            popup.chatView.getSendEditable().setText("");
            InputMethodManager imm = (InputMethodManager) ((Activity) popup.chatView.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(popup.chatView.getSendEditable().getWindowToken(), 0);
            sLog.log("threadlog", "popup chat send =" + Thread.currentThread().getId());
        }
    }
}
