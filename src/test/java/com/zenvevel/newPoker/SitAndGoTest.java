package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.server.SocketConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;

/**
 * A Sit & Go at the first stake, asked of the game server the player is on, which does not hold
 * the tournament tables, is asked again of the one that does; paid from the bankroll once, it seats
 * the player at its table there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SitAndGoTest {

    @Test
    public void sitAndGoSeatsThePlayerAtATournamentTable() throws Exception {
        Program p = QuickGameOnOtherServerTest.onTheSecondServer();
        p.click("Take");
        p.click("TOURNEYS\nSIT&GO");
        p.click("Play");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertEquals(1001, p.activity().getIntent().getShortExtra("key_game_table_type", (short) 0));
        assertTrue(p.waitForText("Guest1000", 10000));
        assertEquals(1, SocketConnection.getServerId());
        // 1000 to the pot and 100 for the play
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 10500 - 1100, 5000));
        p.close();
    }
}
