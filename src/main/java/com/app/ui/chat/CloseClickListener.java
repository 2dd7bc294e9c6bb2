/*
 * Click handler that calls removePopups(false) on the BasePopupActivity held by AppContextHolder,
 * whichever view was clicked.
 */
package com.app.ui.chat;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CloseClickListener implements View.OnClickListener {
    final FriendInviteClick owner;

    CloseClickListener(FriendInviteClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
