package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import simple_client.models.PlayerState;

/**
 * The lobby's rating chips list the players the stand-in holds, by level and by chips, with the
 * user's own place; the friends tab lists only the user and the user's friends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatingTest {

    @Test
    public void ratingsByLevelAndByChipsOfAllPlayersAndOfFriends() throws Exception {
        ShadowView.setUseRealViewAnimations(true); // the loader spins without end: animated only as drawn, the looper goes idle
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 10000));
        p.click("Take");
        String me = PlayerState.getInstance().getNickname();
        // another player on the stand-in, a guest with the starting chips; the user has the daily bonus too
        new Guest().close();
        String them = "Guest" + (Integer.parseInt(me.substring(5)) + 1);

        p.click("TOP\nLEVELS");
        // both at level 1
        assertTrue(p.waitFor(() -> Collections.indexOfSubList(p.texts(), Arrays.asList(me, "1", "1", them, "2", "1")) >= 0, 10000));
        p.click("Friends");
        assertTrue(p.waitFor(() -> Collections.indexOfSubList(p.texts(), Arrays.asList(me, "1", "1")) >= 0 && !p.texts().contains(them), 10000));

        p.pressBack();
        p.click("RICHEST\nPLAYERS");
        assertTrue(p.waitFor(() -> Collections.indexOfSubList(p.texts(), Arrays.asList(me, "1", "10,500", them, "2", "10,000")) >= 0, 10000));
        assertTrue("the user's own place", Collections.indexOfSubList(p.texts(), Collections.nCopies(9, "1")) >= 0);
        p.screenshot("target/rating.png");
        p.close();
    }
}
