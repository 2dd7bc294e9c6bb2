package com.app.popup;

import android.view.View;

/**
 * Set on the ChatView so its clicks never reach ChatCloseListener.
 */
class ChatLayoutClickListener implements View.OnClickListener {

    final ChatPopup popup;

    ChatLayoutClickListener(ChatPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Consumes clicks on the chat view so they do not reach the background layout
    }
}
