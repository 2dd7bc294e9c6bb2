/*
 * Routes a send-button click to MessengerView.send, which checks the typed text and sends it.
 */
package com.app.ui.messenger;

import android.view.View;

class MessageSendListener implements View.OnClickListener {

    final MessengerView view;

    MessageSendListener(MessengerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.send();
    }
}
