/*
 * Starts the program, sets the server's chips to 50 and checks that the quick game, the Sit & Go
 * and the shoot-out's Start each answer with the same no-chips message; with 150 chips, "Start 100
 * " opens a table of type 2002.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;

/**
 * With too few chips: quick game, a Sit & Go and shoot-out stage 1 are refused with
 * the no-chips message; with the chips for it, shoot-out stage 2 is bought in the shop and played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TooFewChipsTest {

    @Test
    public void tooFewChipsAreRefusedAndAStageBoughtIsPlayed() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        p.click("Take");
        // Each entry below is tried only after the wait confirms that the program's bankroll shows
        // this amount.
        p.server.setChips(50);
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 50, 5000));
        String noChips = "You do not have enough chips for this table.";

        p.click("QUICK GAME");
        assertTrue(p.waitForText(noChips, 5000));
        p.click("No, thanks");

        p.click("TOURNEYS\nSIT&GO");
        p.click("Play");
        assertTrue(p.waitForText(noChips, 5000));
        p.click("No, thanks");
        // Goes back from the Sit & Go screen before the shoot-out tab is opened.
        p.pressBack();

        p.click("TOURNEYS\nSHOOT OUT");
        p.click("Start");
        assertTrue(p.waitForText(noChips, 5000));
        p.click("No, thanks");
        p.server.setChips(150);
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 150, 5000));
        p.click("Start 100 ");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertEquals(2002, p.activity().getIntent().getShortExtra("key_game_table_type", (short) 0));
        assertTrue(p.waitForText("Guest1000", 10000));
        // The bankroll is 150 before the entry and 50 after, so the entry took 100 chips, as the
        // button's label says.
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 50, 5000));
        p.close();
    }
}
