/*
 * Launches the program, waits for the lobby and its daily bonus, then opens the awards popup and
 * checks the achievement counts it lists for a fresh guest. The rendered texts are polled until
 * the list appears, and a screenshot of it is saved.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The lobby's achievements chip opens the achievements popup, which asks the stand-in for the
 * user's achievements and lists each with its count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementsTest {

    @Test
    public void achievementsChipListsTheUsersAchievements() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        // "Take" is the daily bonus popup's button, so the lobby is ready and that popup is closed
        // before AWARDS is clicked.
        assertTrue(p.waitForText("Take", 10000));
        p.click("Take");
        p.click("AWARDS");
        // indexOfSubList needs the three texts next to each other and in this order, while the
        // high-card entry only has to appear somewhere.
        assertTrue(p.waitFor(() -> Collections.indexOfSubList(p.texts(), Arrays.asList("Hands played: 0", "Hands won: 0",
                "Win with a royal flush: 0")) >= 0 && p.texts().contains("Win with a high card: 0"), 10000));
        p.screenshot("target/achievements.png");
        p.close();
    }
}
