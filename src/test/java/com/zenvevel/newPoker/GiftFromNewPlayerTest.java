package com.zenvevel.newPoker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.server.SocketConnection;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.PacketUserGiftOutput;
import simple_client.paket.model.tables.AddPlayerToCashTablePacket;

/** A gift from a player whom the table shows no seat for yet leaves the table as it is. */
public class GiftFromNewPlayerTest extends TableTest {

    @Test
    public void giftFromAPlayerNotYetShownAtTheTableLeavesItAsItIs() throws Exception {
        quickGame();
        try (Guest other = new Guest()) {
            press("Fold");
            assertTrue(p.waitFor(() -> shows("Alex wins $ ") || shows("Maria wins $ "), 30000));
            // the table still shows the winners when the other sits down and gives the user a gift
            other.send(new AddPlayerToCashTablePacket(table().tableId, (byte) 3, 2000, table().tableType));
            other.await(PacketType.PACKET_TABLE_FULL_INFO);
            other.send(new PacketUserGiftOutput(new ArrayList<Integer>(Arrays.asList(me())), 1, table().tableId));
            other.await(PacketType.PACKET_USER_GIFT);
            Object connection = SocketConnection.getConnector();
            // the table goes on with the other seated; a reload would connect again
            assertFalse("the table reloaded", p.waitFor(() -> SocketConnection.getConnector() != connection, 5000));
            assertTrue(p.waitForText(other.nick, 5000));
        }
    }
}
