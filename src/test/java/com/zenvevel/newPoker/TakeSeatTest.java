/*
 * Plays an invitation through: the guest's table info from PACKET_TABLE_FULL_INFO feeds
 * acceptInvitation for seat 3, then the user taps that seat and confirms the buy-in, and the test
 * checks the seat, a 6,000 stack and a total cut by exactly 6,000.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.tables.AutoCashTablePacket;

/** An invitation accepted, a free seat taken and bought into from the user's chips. */
public class TakeSeatTest extends TableTest {

    @Test
    public void invitedUserTakesASeatAndBuysIn() throws Exception {
        lobby();
        try (Guest friend = new Guest()) {
            friend.send(new AutoCashTablePacket(false));
            acceptInvitation(friend, friend.await(PacketType.PACKET_TABLE_FULL_INFO), 3);
            // Read before the seat is taken, so the last check measures the buy-in alone.
            long chips = PlayerState.getCurrentUser().getTotalChips();
            seat(3);
            assertTrue(p.waitForText("Buy-in", 5000));
            assertTrue(p.texts().contains("$ 6,000"));
            assertTrue(p.click("Yes"));
            assertTrue(p.waitForText("Guest1000 sat down.", 5000));
            assertTrue(mine().getPlace() == 3 && mine().getChips() == 6000);
            assertTrue(PlayerState.getCurrentUser().getTotalChips() == chips - 6000);
        }
    }
}
