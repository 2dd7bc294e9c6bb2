/*
 * Handles the no button of the add-friend prompt. No packet is written; the listener only removes
 * the open popups.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CancelInviteListener implements View.OnClickListener
{
	final FriendshipButtonListener parent;
	CancelInviteListener(FriendshipButtonListener parent2)
	{
		parent = parent2;
	}

	@Override
	public void onClick(View v)
	{
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
	}
}
