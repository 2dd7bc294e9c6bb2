package com.zenvevel.newPoker;

import static com.zenvevel.newPoker.ShopTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import simple_client.models.PlayerState;

/**
 * Chips are sold for money through Google Play (the ANDROID_MARKET build): the server hands a
 * chip pack to the store, BillingManager asks the billing service, and the billing stand-in, which
 * answers unpaid, refuses; the program says so and no chips come. The Free tab's packs go the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorePurchaseTest {

    @Test
    public void storePurchaseIsRefusedByTheUnpaidBilling() throws Exception {
        ShadowChoreographer.setPaused(true);
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 5000));
        click(p, "Take");
        assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 10500, 5000));
        p.withListener("com.app.ui.lobby.ShopClickListener2").performClick();
        assertTrue(p.waitForText("10 000 chips", 5000));

        click(p, "1 ");
        assertTrue(p.waitForText("The payment could not be completed.", 5000));
        click(p, "OK");
        assertTrue(p.waitFor(() -> !p.texts().contains("The payment could not be completed."), 5000));

        click(p, "Free");
        click(p, "    for money 1 $ ");
        click(p, "Buy");
        assertTrue(p.waitForText("The payment could not be completed.", 5000));
        assertEquals(10500, PlayerState.getInstance().getBankroll());
        assertFalse(p.texts().contains("Thank you for your purchase!"));
        p.close();
    }
}
