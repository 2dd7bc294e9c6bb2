package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.server.SocketConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The quick game's answer for a table on another server: the player is on game server 2, the free tables are
 * on server 1 (taking no new connections), so the program moves its connection there and sits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickGameOnOtherServerTest {

    @Test
    public void quickGameMovesToTheServerWithTheTable() throws Exception {
        Program p = onTheSecondServer();
        p.click("Take");
        p.click("QUICK GAME");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertTrue(p.waitForText("Guest1000", 10000));
        assertEquals(1, SocketConnection.getServerId());
        assertEquals(p.server.socketPort(1), SocketConnection.getConnector().getPort());
        p.close();
    }

    /** From the start to the lobby with two game servers listed, the first taking no new connections: on the second. */
    static Program onTheSecondServer() throws Exception {
        int first = Program.freePort();
        int second = Program.freePort();
        Program p = new Program(StandInServer.start(Program.freePort(), first, second));
        p.server.serve("/server_info/get.htm", "1,127.0.0.1," + first + ",false;2,127.0.0.1," + second + ",true;");
        p.launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertEquals(2, SocketConnection.getServerId());
        return p;
    }
}
