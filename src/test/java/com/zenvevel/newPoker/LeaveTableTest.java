package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import simple_client.models.PlayerState;

/** Back asks before the user leaves the table (No stays), the menu's Exit leaves it for the lobby. */
public class LeaveTableTest extends TableTest {

    @Test
    public void userLeavesTheTableForTheLobby() throws Exception {
        quickGame();
        long offTable = PlayerState.getCurrentUser().getTotalChips();
        p.pressBack();
        assertTrue(p.waitForText("Leave table", 5000));
        assertTrue(p.click("No"));
        assertTrue(p.waitFor(() -> !p.texts().contains("Leave table"), 5000));
        assertTrue(p.activity() instanceof GameTable);

        assertTrue(p.click("Menu"));
        assertTrue(p.waitForText("Exit", 5000));
        assertTrue(p.click("Exit"));
        assertTrue(p.waitForText("Leave table", 5000));
        assertTrue(p.click("Yes"));
        assertTrue(p.waitForActivity(LobbyActivity.class, 10000));
        // the stack left on the table comes back to the user's chips
        assertTrue(p.waitFor(() -> PlayerState.getCurrentUser().getTotalChips() > offTable + 4000, 10000));
    }
}
