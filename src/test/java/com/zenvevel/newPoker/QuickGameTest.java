package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J8: the lobby's quick game seats the player at a cash table. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickGameTest {

    @Test
    public void quickGameSeatsThePlayerAtATable() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        p.click("Take");
        p.click("QUICK GAME");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertTrue(p.waitForText("Guest1000", 10000));
        p.close();
    }
}
