/*
 * Handles the no button of the remove-friend prompt. It sends nothing and only closes the open
 * popups, so the friendship stays as it is.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CancelFriendRemovalListener implements View.OnClickListener
{
	final FriendshipButtonListener parent;
	CancelFriendRemovalListener(FriendshipButtonListener friendshipButtonListener)
	{
		parent = friendshipButtonListener;
	}

	@Override
	public void onClick(View v)
	{
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
	}
}
