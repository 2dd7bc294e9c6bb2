/*
 * Handles the yes button of the add-friend prompt. It sends an INVITE for the opponent and then
 * closes the open popups.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;

import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;

class AcceptInviteListener implements View.OnClickListener
{
	final FriendshipButtonListener parent;
	AcceptInviteListener(FriendshipButtonListener friendshipButtonListener)
	{
		parent = friendshipButtonListener;
	}

	@Override
	public void onClick(View v)
	{
		// The target user id is read through the parent listener from its OpponentPopup. That
		// popup's constructor set it.
		SocketConnection.writePacket(
				new PacketInviteFriendRequest(
						parent.popup.playerUserId, 
						InviteAction.INVITE
						)
					);

		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
	}
}
