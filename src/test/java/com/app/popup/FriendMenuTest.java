/*
 * Walks a user's friend menu through its states. A request is declined and the asker is told. A
 * friend at no table gets Write but not Go to table, and is then removed from the friends strip.
 * Go to table is used after a friend has stood up, which shows a notice. Each peer is a Guest
 * built on the server's socket port, and befriend, which FriendsTest also uses, plays one accepted
 * request.
 */
package com.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.newPoker.Guest;
import com.zenvevel.newPoker.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.social.FriendshipStatus;
import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriend;
import simple_client.paket.model.social.PacketInviteFriendRequest;
import simple_client.paket.model.social.PacketMessageSendRequest;
import simple_client.paket.model.tables.AddPlayerToCashTablePacket;
import simple_client.paket.model.tables.StandUpPlayerPacket;
import simple_client.paket.model.tables.StandUpType;

/**
 * Rules: a declined request, the friend menu's Write and Remove friend, no Go to table for a
 * friend at no table, and a friend who left his table since the list came.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendMenuTest {

    @Test
    public void friendMenuFollowsWhereTheFriendIs() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForText("Take", 30000));
        p.click("Take");
        // Requests and messages from peers are addressed to the value PlayerState.getBet returns.
        int me = PlayerState.getInstance().getBet();

        Guest idle = new Guest(p.server.socketPort(1));
        idle.send(new PacketInviteFriendRequest(me, InviteAction.INVITE));
        assertTrue(p.waitForText("Friend request from " + idle.nick + ".", 10000));
        p.click("No");
        idle.await(PacketType.PACKET_INVITE_FRIEND); // the request noted
        // The second invite packet carries the decline.
        assertEquals(FriendshipStatus.YOU_INVITATION_WAS_DECLINED, idle.<PacketInviteFriend>await(PacketType.PACKET_INVITE_FRIEND).getStatus());
        befriend(p, idle);
        idle.send(new PacketMessageSendRequest(me, "hi from " + idle.nick));
        // The friend is found in the strip by the label "Guest10...", the same label befriend
        // waits for.
        p.click("Guest10...");
        assertTrue(p.waitForText("Write", 5000));
        // Go to table must be absent because this friend never sat at a table.
        assertFalse(p.texts().contains("Go to table"));
        p.click("Write");
        // Messenger lines end with two spaces and the text, so the match is on the end of the
        // line.
        assertTrue(p.waitFor(() -> p.texts().stream().anyMatch(t -> t.endsWith("  hi from " + idle.nick)), 10000));
        p.pressBack();
        p.click("Guest10...");
        p.click("Remove friend");
        p.click("Yes");
        // Waiting until the label is gone ensures that the next "Guest10..." click reaches the
        // second friend and not this one.
        assertTrue(p.waitFor(() -> !p.texts().contains("Guest10..."), 10000));

        Guest player = new Guest(p.server.socketPort(1));
        // This peer sits at cash table 1 before the friendship is made, so the friend data the app
        // receives places him at a table.
        player.send(new AddPlayerToCashTablePacket(1, (byte) 2, 1000, TableType.findById((short) 1)));
        befriend(p, player);
        // He stands up after the friendship is made, so the menu still offers Go to table, and
        // following it brings the 'friend has left the table' notice.
        player.send(new StandUpPlayerPacket(StandUpType.REMOVE_AT_ALL_BY_USER_WISH, 1));
        p.click("Guest10...");
        p.click("Go to table");
        assertTrue(p.waitForText("Sorry, your friend has left the table. Please try again.", 10000));
        p.close();
    }

    /** The peer asks, the program's user says yes; the peer is then in the friends strip. */
    static void befriend(Program p, Guest peer) throws Exception {
        // Addressed with the same getBet value as in the test body.
        peer.send(new PacketInviteFriendRequest(PlayerState.getInstance().getBet(), InviteAction.INVITE));
        assertTrue(p.waitForText("Friend request from " + peer.nick + ".", 10000));
        p.click("Yes");
        assertTrue(p.waitForText("You are now friends with " + peer.nick + ".", 10000));
        // The second Yes closes the 'now friends' notice so that the strip can be checked.
        p.click("Yes");
        assertTrue(p.waitForText("Guest10...", 10000));
    }
}
