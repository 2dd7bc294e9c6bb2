/*
 * Goes from the lobby's bonus to the tables list, scrolls the stakes until $50/100 shows, filters
 * by size and kind, and taps the create offer. The extras of the GameTable intent are then checked
 * against the line tapped.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.ui.scroller.RateScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The player picks a stake, a size and a speed; no table of that kind is open, so the list
 * offers to create one, and the new table opens to watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableSelectTest {

    @Test
    public void aPickedKindOfTableIsCreatedAndWatched() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        p.click("Take");
        p.click("TABLES");
        assertTrue(p.waitForText("$250/500", 10000));
        // Swiping the stake scroller by 60 brings $50/100 into view after $250/500.
        p.swipe(RateScrollView.class, 60);
        assertTrue(p.waitForText("$50/100", 10000));
        p.click("5 players");
        p.click("Normal tables");
        String create = "Create table with buy-in $2K/10K, 9 players, fast";
        assertTrue(p.waitForText(create, 10000));
        p.click(create);
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        Intent table = p.activity().getIntent();
        // The create line's 9 players is checked as TableSize 9, and for the fast table it names
        // the test expects speed 1 and table type 2.
        assertEquals(2, table.getShortExtra("key_game_table_type", (short) 0));
        assertEquals(9, table.getByteExtra("TableSize", (byte) 0));
        assertEquals(1, table.getByteExtra("TableSpeed", (byte) 0));
        assertTrue(p.waitForText("Alex", 10000));
        p.close();
    }
}
