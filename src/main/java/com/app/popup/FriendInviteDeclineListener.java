/*
 * Handles the no button of the friendship-invite message by removing popups with false; nothing is
 * sent to the server.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class FriendInviteDeclineListener implements View.OnClickListener {

    final FriendInviteListener inviteListener;

    FriendInviteDeclineListener(FriendInviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
