/*
 * Buys a talisman and then a deck with chips in the shop, puts each in use, and checks that the
 * choices are stored in UserSettings. It then closes and reopens the shop so the lists are built
 * again, and checks that each bought item shows as selected with no price. The static click and
 * close helpers from ShopTest do the clicking, and the shop is opened through its click listener.
 */
package com.zenvevel.newPoker;

import static com.zenvevel.newPoker.ShopTest.click;
import static com.zenvevel.newPoker.ShopTest.close;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.user.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A talisman and a deck bought with chips are put in use (Use, then Selected; the table reads
 * them from UserSettings), and stay owned and selected when the shop opens again with what the
 * server says the user owns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseItemTest {

    @Test
    public void chooseATalismanAndADeck() throws Exception {
        // Frame callbacks are held back for the whole test, so anything drawn frame by frame does
        // not advance.
        ShadowChoreographer.setPaused(true);
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 5000));
        click(p, "Take");
        // The shop is opened by the name of its click listener rather than by a shown text.
        p.withListener("com.app.ui.lobby.ShopClickListener2").performClick();
        // This shop entry appearing shows that the shop has loaded its items.
        assertTrue(p.waitForText("10 000 chips", 5000));

        click(p, "Talismans");
        // The trailing space makes the price label match exactly, so the 1000 talisman is bought
        // and not an item whose label only contains that number.
        click(p, "1000 ");
        assertTrue(p.waitForText("Thank you for your purchase!", 5000));
        click(p, "OK");
        // Use appears only once the purchase dialog is closed with OK, so the order of these
        // clicks matters.
        click(p, "Use");
        assertTrue(p.waitForText("Selected", 5000));
        click(p, "Decks");
        click(p, "2000 ");
        assertTrue(p.waitForText("Thank you for your purchase!", 5000));
        click(p, "OK");
        click(p, "Use");
        assertTrue(p.waitForText("Selected", 5000));
        // A new UserSettings reads the stored values, so ids 1 and 2 show the choices were saved
        // and not only shown.
        UserSettings settings = new UserSettings(p.activity());
        assertEquals(1, settings.getTalismanId());
        assertEquals(2, settings.getDeckId());

        close(p);
        p.withListener("com.app.ui.lobby.ShopClickListener2").performClick();
        click(p, "Talismans");
        // After reopening, the bought talisman no longer shows its 1000 price, while the 3000 one
        // still does, which shows ownership came back from the server.
        assertTrue(p.waitFor(() -> p.texts().contains("Selected") && p.texts().contains("3000 ") && !p.texts().contains("1000 "), 5000));
        click(p, "Decks");
        assertTrue(p.waitFor(() -> p.texts().contains("Selected") && p.texts().contains("5000 ") && !p.texts().contains("2000 "), 5000));
        p.close();
    }
}
