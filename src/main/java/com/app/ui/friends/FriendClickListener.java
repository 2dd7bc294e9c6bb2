/*
 * Click handler for a friend tile in the lobby strip: it opens a PlayerMenuPopup for that friend
 * on the activity hosting the scroll view, which therefore must be a BasePopupActivity.
 */
package com.app.ui.friends;

import android.view.View;

import com.app.main.sLog;
import com.app.popup.PlayerMenuPopup;
import com.app.server.BasePopupActivity;

import simple_client.paket.model.social.Friend;

class FriendClickListener implements View.OnClickListener {
    final FriendsScrollView scrollView;
    final Friend friend;

    FriendClickListener(FriendsScrollView scrollView, Friend friend) {
        this.scrollView = scrollView;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        sLog.log("scrolluser click");
        ((BasePopupActivity) scrollView.getContext()).addPopup(new PlayerMenuPopup(friend));
    }
}
