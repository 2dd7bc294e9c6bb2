package com.zenvevel.newPoker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import simple_client.models.PlayerAction;

/**
 * An action pre-selected while others act is made for the user when the turn comes; one
 * pre-selected twice is taken back, and the turn then waits for the user.
 */
public class PreselectActionTest extends TableTest {

    @Test
    public void preselectedActionIsMadeOnTheTurn() throws Exception {
        quickGame();
        String nick = mine().getNickname();
        assertTrue(p.waitFor(() -> menu("Call\nany") != null, 10000));
        press("Call\nany");
        assertTrue(p.waitForText("Flop.", 10000));
        assertFalse(shows(nick + " moved automatically"));

        assertTrue(p.waitFor(() -> menu("Call\nany") != null, 10000));
        press("Fold");
        press("Fold");
        turn();
        assertNotEquals(PlayerAction.fold, mine().getAction());
    }
}
