/*
 * Stops the server once the lobby is up, then clicks AWARDS so that a request goes unanswered and
 * the connection error appears. The server is then restarted, and Retry is clicked once
 * reconnecting is allowed. The test checks that the error text is gone, the connection is live
 * again and the lobby is still shown.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.app.server.SocketConnection;

/**
 * With the server gone, a request left unanswered brings the connection error; Retry, once
 * the server is back, connects again and the error goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectionLostTest {

    @Test
    public void retryReconnectsOnceTheServerIsBack() throws Exception {
        Program program = new Program().launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        program.server.stop();
        program.click("AWARDS");
        // The expected text is the error message followed by a code formatted with the LONG_PING
        // error's id, which is the error for an unanswered request.
        String lost = program.activity().getString(R.string.connectionerrors)
                + String.format(program.activity().getString(R.string.connectionerrors_code), SocketConnection.ConnectionError.LONG_PING.getId());
        assertTrue(program.waitForText(lost, 15000));

        program.server.restart();
        // The result is not asserted, because this only waits until the connection class allows a
        // new attempt before Retry is pressed.
        program.waitFor(SocketConnection::canReconnect, 10000);
        program.click(program.activity().getString(R.string.retry));
        // Both conditions must hold together, as the error text can leave the screen before the
        // socket is connected.
        assertTrue(program.waitFor(() -> !program.texts().contains(lost) && SocketConnection.isConnected(false), 15000));
        assertTrue(program.activity() instanceof LobbyActivity);
        program.close();
    }
}
