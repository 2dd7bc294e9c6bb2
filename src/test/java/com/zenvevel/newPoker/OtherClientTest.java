package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import java.net.Socket;

import org.junit.Test;

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;

import simple_client.paket.model.profile.PacketAuthByHashOutput;

/** The account logged in from another client brings the popup; Reconnect takes the account back. */
public class OtherClientTest extends TableTest {

    @Test
    public void reconnectTakesTheAccountBack() throws Exception {
        lobby();
        reconnectAfterOtherClient();
        // at the table the popup goes with the USER_INFO after Reconnect, and the table goes on
        quickGame();
        reconnectAfterOtherClient();
        assertTrue(p.activity() instanceof GameTable);
        assertTrue(p.waitForText("Alex", 10000));
    }

    private void reconnectAfterOtherClient() throws Exception {
        UserCredentials account = AppPreferences.loadActiveUserCredentials(p.activity());
        try (Socket other = new Socket("127.0.0.1", ServerEntry.findById(SocketConnection.getServerId()).getPort())) {
            // another client logs in with the same account
            other.getOutputStream().write(new PacketAuthByHashOutput(account.getProfileType(), account.getPassword(), account.getUserId()).serialize());
            String message = p.activity().getString(R.string.err_auth_from_other_device);
            assertTrue(p.waitForText(message, 10000));
            assertTrue(p.texts().contains(p.activity().getString(R.string.exit)));

            p.waitFor(SocketConnection::canReconnect, 10000);
            p.click(p.activity().getString(R.string.reconnect));
            assertTrue(p.waitFor(() -> !p.texts().contains(message) && SocketConnection.isConnected(false), 15000));
        }
    }
}
