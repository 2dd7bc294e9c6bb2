package com.zenvevel.newPoker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The lobby's quick game seats the player at a cash table, also after one refused for too few chips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickGameTest {

    @Test
    public void quickGameSeatsThePlayerAtATable() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        p.click("Take");
        // a quick game refused for too few chips leaves nothing for the next one
        String noChips = "You do not have enough chips for this table.";
        p.server.setChips(50);
        p.click("QUICK GAME");
        assertTrue(p.waitForText(noChips, 5000));
        p.click("No, thanks");
        p.server.setChips(10000);

        p.click("QUICK GAME");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertTrue(p.waitForText("Guest1000", 10000));
        assertFalse(p.texts().contains(noChips));
        p.close();
    }
}
