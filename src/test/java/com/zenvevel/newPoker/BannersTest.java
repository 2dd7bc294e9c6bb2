package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import simple_client.models.PlayerState;

/** J24: the achievement a first hand earns shows as a banner at the table, and its reward is added to the chips. */
public class BannersTest extends TableTest {

    @Test
    public void achievementShowsAsBanner() throws Exception {
        quickGame();
        long chips = PlayerState.getCurrentUser().getTotalChips();
        act("Fold");
        assertTrue(p.waitFor(() -> shows("New achievement: Hands played"), 30000));
        assertTrue(p.texts().toString().contains("Gift received!"));
        assertTrue(p.waitFor(() -> PlayerState.getCurrentUser().getTotalChips() == chips + 1, 5000));
    }
}
