package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import com.app.handevaluator.UserHand;

import org.junit.Test;

/** The table menu's hand-rankings sheet lists every hand by name. */
public class HandRankingsTest extends TableTest {

    @Test
    public void menuShowsTheHandRankings() throws Exception {
        quickGame();
        assertTrue(p.click("Menu"));
        assertTrue(p.waitForText("Hands", 5000));
        assertTrue(p.click("Hands"));
        assertTrue(p.waitForText("Poker hands", 5000));
        assertTrue(p.texts().contains("1. Royal flush"));
        // then each hand the evaluator names, from the best
        for (UserHand hand : UserHand.values()) {
            assertTrue(hand + " missing", p.texts().contains((hand.ordinal() + 2) + ". " + hand.getText(p.activity())));
        }
    }
}
