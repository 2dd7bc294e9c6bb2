package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A stack lost at a cash table is bought in again, from the buy-in popup, at the user's own seat. */
public class BuyInAgainTest extends TableTest {

    @Test
    public void stackLostIsBoughtInAgainAtTheUsersSeat() throws Exception {
        lobby();
        p.server.dealUserFirst(0); // a deuce: the user mostly loses the all-in
        quickGame();
        int seat = mySeat(); // not seat 1, which the stand-in's Maria holds
        act("All-in");
        while (!p.waitForText("Buy-in", 20000)) {
            act("All-in"); // the user won or shared the pot: the next hand
        }
        assertTrue(p.click("Yes"));
        p.waitFor(() -> stack() > 0, 10000);
        assertTrue("not seated again: " + p.texts(), stack() > 0);
        assertEquals(seat, mySeat());
    }

    private long stack() {
        try {
            return mine() == null ? 0 : mine().getChips(); // 0 while the user has no seat
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
