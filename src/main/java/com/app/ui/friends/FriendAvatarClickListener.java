/*
 * Default click handler for a friend avatar's cover; a click only writes a log entry and changes
 * nothing else.
 */
package com.app.ui.friends;

import android.view.View;

import com.app.main.sLog;

class FriendAvatarClickListener implements View.OnClickListener {
    final FriendAvatarView avatarView;

    FriendAvatarClickListener(FriendAvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public void onClick(View v) {
        sLog.log("MyLog","fucking click");
    }
}
