/*
 * Click handler for the chat popup's background layout; it closes the open popups through the
 * current activity, passing false to removePopups.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class ChatCloseListener implements View.OnClickListener {

    final ChatPopup popup;

    ChatCloseListener(ChatPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
