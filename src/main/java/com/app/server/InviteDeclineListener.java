/*
 * Click handler for a received friend invite that writes a decline request for the invite's user
 * id to the socket and then closes the activity's popups with removePopups(false).
 */
package com.app.server;

import android.view.View;

import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriend;
import simple_client.paket.model.social.PacketInviteFriendRequest;

class InviteDeclineListener implements View.OnClickListener
{
    private final PacketInviteFriend invite;
    private final BasePopupActivity activity;
    InviteDeclineListener(BasePopupActivity activity, PacketInviteFriend invite)
    {
        this.activity = activity;
        this.invite = invite;
    }

    @Override
    public void onClick(final View v)
    {
        SocketConnection.writePacket(new PacketInviteFriendRequest(invite.getUserId(), InviteAction.DECLINE));
        activity.removePopups(false);
    }
}
