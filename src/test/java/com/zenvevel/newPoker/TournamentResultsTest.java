package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import simple_client.models.PlayerState;

/**
 * A five-player Sit &amp; Go played to its end (the user's all-in, called by the others) brings
 * the user back to the lobby with the tournament's results: places 1 to 3 with their prizes, 50, 30
 * and 20 percent of the 5 x 1,000 pool. Dealt a deuce, the user mostly goes out in the same hand as
 * others, and is paid the prize that the results show for the user, or none when they don't list the user.
 */
public class TournamentResultsTest extends TableTest {

    @Test
    public void finishedSitAndGoShowsItsResults() throws Exception {
        lobby();
        p.server.dealUserFirst(0);
        p.click("TOURNEYS\nSIT&GO");
        p.click("9 players"); // to the other size, 5
        p.click("Play");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        act("All-in");
        while (!p.waitForActivity(LobbyActivity.class, 30000)) {
            act("All-in"); // the user shared the pot: the next hand
        }
        assertTrue(p.waitForText("Tournament results", 10000));
        ArrayList<String> texts = p.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("$ 2,500", "$ 1,500", "$ 1,000")));
        int row = texts.lastIndexOf("Guest1000"); // the results' rows follow their header "Place"
        long prize = row < texts.indexOf("Place") ? 0 : Long.parseLong(texts.get(row + 1).replaceAll("\\D", ""));
        // besides the prize, the bankroll holds only a few chips for the hands played and their awards
        assertTrue(p.waitFor(() -> {
            long extra = PlayerState.getInstance().getBankroll() - (10500 - 1100 + prize);
            return extra >= 0 && extra < 100;
        }, 5000));
    }
}
