package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import com.app.ui.notification.LevelNotification;

import org.junit.Test;

import simple_client.models.PlayerState;

/**
 * The achievement a first hand earns shows as a banner at the table, and its reward is added to
 * the chips; then the level-up banner shows the hand's third of level 1 (4 thirds), added too.
 */
public class BannersTest extends TableTest {

    @Test
    public void achievementAndLevelUpShowAsBanners() throws Exception {
        quickGame();
        long chips = PlayerState.getCurrentUser().getTotalChips();
        act("Fold");
        assertTrue(p.waitFor(() -> shows("New achievement: Hands played"), 30000));
        assertTrue(p.texts().toString().contains("Gift received!"));
        assertTrue(p.waitFor(() -> PlayerState.getCurrentUser().getTotalChips() == chips + 1, 5000));
        assertTrue(p.waitFor(() -> !p.views(LevelNotification.class).isEmpty(), 10000));
        assertTrue(p.texts().contains(" 1 "));
        assertTrue(p.waitFor(() -> PlayerState.getCurrentUser().getTotalChips() == chips + 1 + 4, 5000));
    }
}
