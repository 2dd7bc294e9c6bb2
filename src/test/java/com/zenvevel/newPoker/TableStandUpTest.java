package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;

/**
 * From a seat: picking a listed table asks to stand up first; once the player says yes, the
 * seat's chips come back and the picked table opens to watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableStandUpTest {

    @Test
    public void aSeatedPlayerStandsUpToWatchAListedTable() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        p.click("Take");
        p.click("QUICK GAME");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 10500 - 5250, 10000));
        Activity seated = p.activity();
        p.click("Menu");
        p.click("Tables");
        p.click("$250/500");
        // the question adds that the bet is lost when the player is in a hand
        assertTrue(p.waitFor(() -> p.texts().stream().anyMatch(t -> t.startsWith("Stand up from your table?")), 5000));
        p.click("Yes");
        assertTrue(p.waitFor(() -> p.activity() != seated && p.activity() instanceof GameTable, 10000));
        assertEquals(3, p.activity().getIntent().getShortExtra("key_game_table_type", (short) 0));
        // the 5,250 bought in come back, less a bet lost in the hand
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() > 10500 - 5250, 10000));
        assertTrue(p.waitForText("Alex", 10000));
        p.close();
    }
}
