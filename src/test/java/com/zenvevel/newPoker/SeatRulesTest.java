package com.zenvevel.newPoker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import simple_client.models.PlayerState;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.tables.AddPlayerToCashTablePacket;
import simple_client.paket.model.tables.CreateCashTablePacket;
import simple_client.paket.model.tables.TableFullInfoInput;

/**
 * Rules: at a table whose buy-in may exceed the user's chips, the buy-in offered stops at the
 * chips held; a seat taken by another player while the user buys in is refused with a message, and
 * the balance is the server's again.
 */
public class SeatRulesTest extends TableTest {

    @Test
    public void buyInStopsAtTheChipsHeldAndATakenSeatIsRefused() throws Exception {
        lobby();
        try (Guest friend = new Guest(); Guest other = new Guest()) {
            TableType highStakes = TableType.findById((short) 3);
            friend.send(new CreateCashTablePacket(highStakes, TableSize.FIVE, TableSpeed.NORMAL));
            TableFullInfoInput table = friend.await(PacketType.PACKET_TABLE_FULL_INFO);
            friend.send(new AddPlayerToCashTablePacket(table.getTableId(), (byte) 2, 10000, highStakes));
            acceptInvitation(friend, table, 3);

            seat(4);
            assertTrue(p.waitForText("Buy-in", 5000));
            assertTrue(p.texts().contains("10,500"));
            assertFalse(p.texts().contains("50,000"));
            // the other player takes the seat; the user says yes before the program hears of it
            other.send(new AddPlayerToCashTablePacket(table.getTableId(), (byte) 4, 10000, highStakes));
            other.await(PacketType.PACKET_TABLE_FULL_INFO);
            p.withListener("com.app.popup.TakeToTableBuyInListener").performClick();
            assertTrue(p.waitForText("This seat is taken.", 5000));
            // the refused buy-in, taken off the balance as the user bought in, is back
            assertTrue(p.waitFor(() -> PlayerState.getInstance().getBankroll() == 10500, 5000));
        }
    }
}
