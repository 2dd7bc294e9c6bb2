package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;

import simple_client.paket.model.profile.PacketAuthByHashOutput;

/** J5: the account logged in from another client brings the popup; Reconnect takes the account back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherClientTest {

    @Test
    public void reconnectTakesTheAccountBack() throws Exception {
        Program program = new Program().launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        UserCredentials account = AppPreferences.loadActiveUserCredentials(program.activity());
        try (Socket other = new Socket("127.0.0.1", ServerEntry.findById(SocketConnection.getServerId()).getPort())) {
            // another client logs in with the same account
            other.getOutputStream().write(new PacketAuthByHashOutput(account.getProfileType(), account.getPassword(), account.getUserId()).serialize());
            String message = program.activity().getString(R.string.err_auth_from_other_device);
            assertTrue(program.waitForText(message, 10000));
            assertTrue(program.texts().contains(program.activity().getString(R.string.exit)));

            program.waitFor(SocketConnection::canReconnect, 10000);
            program.click(program.activity().getString(R.string.reconnect));
            assertTrue(program.waitFor(() -> !program.texts().contains(message) && SocketConnection.isConnected(false), 15000));
        }
        program.close();
    }
}
