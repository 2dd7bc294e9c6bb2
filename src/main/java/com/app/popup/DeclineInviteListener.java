/*
 * Handles the yes button of the remove-friend prompt. It writes a DECLINE invite action for the
 * opponent's user id and then closes the popups.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;

import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;

class DeclineInviteListener implements View.OnClickListener
{
	final FriendshipButtonListener parent;
	DeclineInviteListener(FriendshipButtonListener friendshipButtonListener)
	{
		parent = friendshipButtonListener;
	}

	@Override
	public void onClick(View v)
	{
		// Unlike the other prompt buttons, this one removes popups with true, after the packet has
		// been written.
		SocketConnection.writePacket(
				new PacketInviteFriendRequest(
						parent.popup.playerUserId, 
						InviteAction.DECLINE));
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(true);
	}
}
