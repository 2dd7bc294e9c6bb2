package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.app.popup.PleaseWaitPopup;
import com.app.popup.PopupBase;
import com.app.popup.ShopPopup;
import com.app.server.BasePopupActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import simple_client.models.PlayerState;

/**
 * The shop opens from each place that opens it (the lobby's Shop, balance and stack-up icon,
 * the profile's VIP status, the table menu's Buy chips) and shows its tabs; an item bought with
 * chips is taken from them, and one the chips do not cover is refused with the offer to buy chips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

    @Test
    public void opensFromEachPlaceAndSellsForChips() throws Exception {
        // the shop's loader turns without end
        ShadowChoreographer.setPaused(true);
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 5000));
        click(p, "Take");
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 10500, 5000));

        // the Shop and Profile chips, further along the lobby's row than the screen shows
        p.withListener("com.app.ui.lobby.ShopClickListener2").performClick();
        assertTrue(p.waitForText("10 000 chips", 5000));
        click(p, "Decks");
        assertTrue(p.waitForText("Green deck", 5000));
        click(p, "Talismans");
        assertTrue(p.waitForText("Horseshoe", 5000));
        click(p, "Free");
        assertTrue(p.waitForText("    for money 1 $ ", 5000));
        click(p, "VIP status:");
        assertTrue(p.waitForText("VIP for 30 days", 5000));
        // chips short: 15000 for 10500; Yes goes to the chips
        click(p, "15000 ");
        assertTrue(p.waitForText("You do not have enough money.", 5000));
        click(p, "Yes");
        assertTrue(p.waitFor(() -> !p.texts().contains("You do not have enough money.") && p.texts().contains("10 000 chips"), 5000));

        click(p, "Decks");
        click(p, "2000 ");
        assertTrue(p.waitForText("Thank you for your purchase!", 5000));
        assertTrue(p.texts().contains("$8,500"));
        click(p, "OK");
        assertTrue(p.waitFor(() -> p.texts().contains("Use") && !p.texts().contains("Thank you"), 5000));
        close(p);

        click(p, "BalanceClickListener");
        assertTrue(p.waitForText("10 000 chips", 5000));
        close(p);
        click(p, "StackUpClickListener");
        assertTrue(p.waitForText("10 000 chips", 5000));
        close(p);
        p.withListener("com.app.ui.lobby.ProfileClickListener").performClick();
        assertTrue(p.waitForText("VIP status:", 5000));
        click(p, "VIP status:");
        click(p, "Buy VIP");
        assertTrue(p.waitForText("VIP for 7 days", 5000));
        close(p);

        click(p, "QUICK GAME");
        assertTrue(p.waitForActivity(GameTable.class, 20000));
        assertTrue(p.waitFor(() -> ((BasePopupActivity) p.activity()).popups.isEmpty(), 10000));
        click(p, "Menu");
        assertTrue(p.waitForText("Buy chips", 5000));
        click(p, "Buy chips");
        assertTrue(p.waitForText("10 000 chips", 5000));
        p.close();
    }

    /** Clicks once the views are where the user sees them, with no wait notice over them. */
    static void click(Program p, String text) {
        settle(p);
        p.click(text);
    }

    /** Waits until the screen is laid out and no wait notice is on top. */
    static void settle(Program p) {
        ArrayList<PopupBase> popups = ((BasePopupActivity) p.activity()).popups;
        assertTrue(p.waitFor(() -> !p.activity().getWindow().getDecorView().isLayoutRequested()
                && (popups.isEmpty() || !(popups.get(popups.size() - 1) instanceof PleaseWaitPopup)), 5000));
    }

    /** Closes the shop with its exit button, its only plain Button. */
    static void close(Program p) {
        BasePopupActivity activity = (BasePopupActivity) p.activity();
        settle(p);
        p.tap(p.find(v -> v.getClass() == Button.class));
        assertTrue(p.waitFor(() -> activity.findPopup(ShopPopup.class) == null, 5000));
    }
}
