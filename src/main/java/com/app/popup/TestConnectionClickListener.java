/*
 * Sends a test-connection packet and stamps the send time on the profile cash popup; its
 * processPacket subtracts that stamp to get the delay.
 */
package com.app.popup;

import android.view.View;

import com.app.server.SocketConnection;
import simple_client.paket.model.misc.PacketTestConnectionOutput;

class TestConnectionClickListener implements View.OnClickListener {

    final ProfileCashPopup popup;

    TestConnectionClickListener(ProfileCashPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        SocketConnection.writePacket(new PacketTestConnectionOutput("Test", 0X000F));
        popup.sentTime = System.currentTimeMillis();
    }

}
