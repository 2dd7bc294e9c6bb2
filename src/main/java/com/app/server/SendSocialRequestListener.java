/*
 * Click handler that asks the server for friends data with a no-argument request packet and closes
 * the activity's popups right after writing it.
 */
package com.app.server;

import android.view.View;

import simple_client.paket.model.social.PacketFriendsGetRequest;

class SendSocialRequestListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    SendSocialRequestListener(BasePopupActivity activity)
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
