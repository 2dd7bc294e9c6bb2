/*
 * Click handler that writes a no-argument friends request packet to the socket and then closes the
 * activity's popups, the same steps as the request listener.
 */
package com.app.server;

import android.view.View;

import simple_client.paket.model.social.PacketFriendsGetRequest;

class SendSocialCancelListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    SendSocialCancelListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        PacketFriendsGetRequest packet = new PacketFriendsGetRequest();
        SocketConnection.writePacket(packet);
        activity.removePopups(false);
    }
}
