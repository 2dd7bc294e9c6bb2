package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;

/** J11: shoot-out stage 1, paid with 8,000 chips, seats the player at a stage 1 table. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShootoutTest {

    @Test
    public void stageOneSeatsThePlayerForItsBuyIn() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        p.click("Take");
        p.click("TOURNEYS\nSHOOT OUT");
        p.click("Start");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertEquals(2001, p.activity().getIntent().getShortExtra("key_game_table_type", (short) 0));
        assertTrue(p.waitForText("Guest1000", 10000));
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 10500 - 8000, 5000));
        p.close();
    }
}
