/*
 * Handles the friends list's invite close button by telling the hosting BasePopupActivity to
 * remove its popups, passing false.
 */
package com.app.ui.friends;

import android.view.View;

import com.app.server.BasePopupActivity;

class InviteCloseListener implements View.OnClickListener {

	final FriendsListView parent;

	InviteCloseListener(final FriendsListView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		((BasePopupActivity) parent.getContext()).removePopups(false);
	}

}
