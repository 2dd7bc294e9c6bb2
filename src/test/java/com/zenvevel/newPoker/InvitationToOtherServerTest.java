/*
 * Starts its own server with two game ports but lists only the second to the program. A guest on
 * the first, unlisted server creates a type-3 five-seat table and invites the user to it.
 * Accepting must open a table of that type while the program stays on server 2.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.server.SocketConnection;

import org.junit.Test;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.a.PacketInvitePlayerToTable;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.tables.CreateCashTablePacket;
import simple_client.paket.model.tables.TableFullInfoInput;

import standin.server.StandInServer;

/** An invitation to a table on a server the program does not list opens a new table of that type on the user's server. */
public class InvitationToOtherServerTest extends TableTest {

    @Test
    public void invitationToATableOnAnUnlistedServerOpensANewTableOfItsTypeHere() throws Exception {
        int first = Program.freePort();
        int second = Program.freePort();
        // Three free ports are taken; first and second are the two game servers' ports.
        p = new Program(StandInServer.start(Program.freePort(), first, second));
        // The server list names only server 2 at the second port, so the program has no entry for
        // the server at the first port.
        p.server.serve("/server_info/get.htm", "2,127.0.0.1," + second + ",true;"); // server 1 is not listed
        p.launch();
        Steps.lobby(p);
        // The friend connects straight to the unlisted server by its port.
        try (Guest friend = new Guest(first)) {
            friend.send(new CreateCashTablePacket(TableType.findById((short) 3), TableSize.FIVE, TableSpeed.NORMAL));
            TableFullInfoInput table = friend.await(PacketType.PACKET_TABLE_FULL_INFO);
            befriend(friend);
            // The invitation carries the table id and type from the unlisted server.
            friend.send(new PacketInvitePlayerToTable(friend.id, friend.nick, me(), table.getTableId(), (byte) 3,
                    table.getTable(), TableSize.FIVE, table.getSpeed()));
            assertTrue(p.click("Accept"));
            assertTrue(p.waitForActivity(GameTable.class, 10000));
            assertTrue(p.waitForText("Alex", 10000));
            // Type 3 matches the friend's table, while server id 2 shows the program did not move
            // to the friend's server.
            assertEquals(3, table().tableType.getId());
            assertEquals(2, SocketConnection.getServerId());
        }
    }
}
