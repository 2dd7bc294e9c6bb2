package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import simple_client.models.PlayerState;

/**
 * Shoot-out stage 1, paid with 8,000 chips, seats the player at a stage 1 table; played to its end,
 * its results pay places 1 to 3 as the stage's terms show: 8,000, 4,000 and 2,000.
 */
public class ShootoutTest extends TableTest {

    @Test
    public void stageOneSeatsThePlayerForItsBuyInAndPaysByItsTerms() throws Exception {
        lobby();
        p.click("TOURNEYS\nSHOOT OUT");
        p.click("Start");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertEquals(2001, p.activity().getIntent().getShortExtra("key_game_table_type", (short) 0));
        assertTrue(p.waitForText("Guest1000", 10000));
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 10500 - 8000, 5000));
        act("All-in");
        while (!p.waitForActivity(LobbyActivity.class, 30000)) {
            act("All-in"); // the user shared the pot: the next hand
        }
        assertTrue(p.waitForText("Tournament results", 10000));
        assertTrue(p.texts().toString(), p.texts().containsAll(Arrays.asList("$ 8,000", "$ 4,000", "$ 2,000")));
    }
}
