package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * J14: a five-player Sit &amp; Go played to its end (the user's all-in, called by the others) brings
 * the user back to the lobby with the tournament's results: places 1 to 3 with their prizes, 50, 30
 * and 20 percent of the 5 x 1,000 pool.
 */
public class TournamentResultsTest extends TableTest {

    @Test
    public void finishedSitAndGoShowsItsResults() throws Exception {
        lobby();
        p.click("TOURNEYS\nSIT&GO");
        p.click("9 players"); // to the other size, 5
        p.click("Play");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        act("All-in");
        while (!p.waitForActivity(LobbyActivity.class, 30000)) {
            act("All-in"); // the user shared the pot: the next hand
        }
        assertTrue(p.waitForText("Tournament results", 10000));
        assertTrue(p.texts().toString(), p.texts().containsAll(Arrays.asList("$ 2,500", "$ 1,500", "$ 1,000")));
    }
}
