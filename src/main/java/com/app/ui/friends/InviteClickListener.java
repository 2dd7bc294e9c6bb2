/*
 * Handles a click on an account tile in the invite list: for INVITE_TO_TABLE it invites through
 * PopupFriends at once, for INVITE_TO_GAME it asks for confirmation first, and other invite types
 * do nothing.
 */
package com.app.ui.friends;

import android.view.View;

import com.app.main.sLog;

class InviteClickListener implements View.OnClickListener {

    final FriendsListView listView;
	final int index;

	InviteClickListener(FriendsListView listView, int index) {
		this.listView = listView;
        this.index = index;
    }

	@Override
	public void onClick(View v) {
        sLog.log("friendsinvite","inviteclick");
        switch (listView.inviteType){
            case INVITE_TO_TABLE:
                listView.popupFriends.inviteFriend(listView.accounts.get(index));
                break;
            case INVITE_TO_GAME:
                listView.showInviteConfirm(index);
                break;
        }
    }
}
