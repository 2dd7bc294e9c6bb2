package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.ui.friends.FriendAvatarView;

import org.junit.Test;

import simple_client.paket.model.a.PacketYouWereInvitedToTable;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;
import simple_client.paket.model.tables.AddPlayerToCashTablePacket;
import simple_client.paket.model.tables.StandUpPlayerPacket;
import simple_client.paket.model.tables.StandUpType;

/**
 * A friend invited to a free seat of the user's table gets the invitation; none goes out once the table is full,
 * and one does again to a seat its player has left.
 */
public class InviteFriendTest extends TableTest {

    @Test
    public void friendIsInvitedToAFreeSeatButNotToAFullTable() throws Exception {
        lobby();
        try (Guest friend = new Guest(); Guest other = new Guest()) {
            friend.send(new PacketInviteFriendRequest(me(), InviteAction.INVITE));
            assertTrue(p.waitForText("Friend request", 10000));
            assertTrue(p.click("Yes"));
            assertTrue(p.waitForText("You are now friends with " + friend.nick + ".", 5000));
            assertTrue(p.click("Yes"));
            friend.await(PacketType.PACKET_INVITE_FRIEND);
            quickGame();

            seat(3);
            assertTrue(p.waitFor(() -> friendTile() != null, 5000));
            p.tap(friendTile());
            PacketYouWereInvitedToTable invitation = friend.await(PacketType.PACKET_YOU_WARE_INVITED_TO_TABLE);
            assertEquals(me(), invitation.getPlayerId());
            assertEquals(table().tableId, invitation.getTournamentId());

            // the last free seat is taken while the user picks the friend to invite to it
            seat(4);
            assertTrue(p.waitFor(() -> friendTile() != null, 5000));
            other.send(new AddPlayerToCashTablePacket(table().tableId, (byte) 4, 2000, table().tableType));
            assertTrue(p.waitForText(other.nick, 5000));
            p.tap(friendTile());
            assertNull(friend.poll(PacketType.PACKET_YOU_WARE_INVITED_TO_TABLE, 3000));

            // the other player stands up: a hand later the seat is still free for the friend
            other.send(new StandUpPlayerPacket(StandUpType.REMOVE_AT_ALL_BY_USER_WISH, table().tableId));
            assertTrue(p.waitForText(other.nick + " stood up.", 5000));
            act("Fold");
            turn();
            seat(4);
            assertTrue(p.waitFor(() -> friendTile() != null, 5000));
            p.tap(friendTile());
            friend.await(PacketType.PACKET_YOU_WARE_INVITED_TO_TABLE);
        }
    }

    /** The friend's tile in the invitation list (the only friend the new user has). */
    private View friendTile() {
        return p.find(v -> v instanceof FriendAvatarView);
    }
}
