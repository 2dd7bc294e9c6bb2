package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.server.SocketConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;

/**
 * The lobby offers the daily bonus after the start and the player takes it; opened again the
 * same day, the program offers none, as the bonus was already taken today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyBonusTest {

    @Test
    public void theBonusIsTakenOnceADay() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Your bonus:", 10000));
        p.click("Take");
        assertFalse(p.texts().contains("Your bonus:"));
        assertEquals(10500, PlayerState.getInstance().getBankroll());

        p.pressBack();
        p.click("Yes");
        assertTrue(p.waitFor(() -> p.activity().isFinishing(), 5000));
        // opened again once the program would connect anew (it does not within 5 s of its last connect)
        assertTrue(p.waitFor(SocketConnection::canReconnect, 10000));
        p.launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        p.waitFor(() -> false, 3000);
        assertFalse(p.texts().contains("Your bonus:"));
        assertEquals(10500, PlayerState.getInstance().getBankroll());
        p.close();
    }
}
