/*
 * Checks that a friend seated at a cash table can be joined from the lobby, then unfriended and
 * asked again from the table. The friendship is made with FriendMenuTest.befriend after the friend
 * has been seated, so his menu offers Go to table. At the table his popup is reached through the
 * top-left player button, and each change is confirmed by a packet the friend receives or by the
 * app's friendship record.
 */
package com.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.buttons.BtnIdGameTable;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.Guest;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.TableType;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.social.FriendshipStatus;
import simple_client.paket.model.social.PacketFriendsGet;
import simple_client.paket.model.social.PacketInviteFriend;
import simple_client.paket.model.tables.AddPlayerToCashTablePacket;

/**
 * Another player's friend request accepted, the friend in the lobby's friends strip, his menu's
 * Go to table, and at his table the opponent popup's Remove friend and Add friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest {

    @Test
    public void befriendGoToTheFriendsTableAndUnfriendAndAskAgainThere() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForText("Take", 30000));
        p.click("Take");
        Guest friend = new Guest(p.server.socketPort(1));
        // He is seated before befriending; without this, the menu would not offer Go to table.
        friend.send(new AddPlayerToCashTablePacket(1, (byte) 2, 1000, TableType.findById((short) 1)));
        FriendMenuTest.befriend(p, friend);
        p.click("Guest10...");
        assertTrue(p.waitForText("Go to table", 5000));
        p.click("Go to table");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertTrue(p.waitForText(friend.nick, 10000));

        // The friend's seat is found by the id of the top-left player button.
        p.tap(p.find(v -> v.getId() == BtnIdGameTable.player_top_left_id.getId()));
        assertTrue(p.waitForText("Remove friend", 5000));
        p.click("Remove friend");
        p.click("Yes");
        // The removal reaches the friend as a friend list that is now empty.
        assertEquals(0, friend.<PacketFriendsGet>await(PacketType.PACKET_FRIENDS_GET).getFriends().size());

        // Waits for the app's record to fall back to OK, so the popup offers Add friend instead of
        // Remove friend.
        assertTrue(p.waitFor(() -> MyApp.getInstance().getFriendshipStatus(friend.id) == FriendshipStatus.OK, 5000));
        p.tap(p.find(v -> v.getId() == BtnIdGameTable.player_top_left_id.getId()));
        assertTrue(p.waitForText("Add friend", 5000));
        p.click("Add friend");
        p.click("Yes");
        // The new request reaches the friend as YOU_INVITED_BY_THIS_PERSON.
        assertEquals(FriendshipStatus.YOU_INVITED_BY_THIS_PERSON, friend.<PacketInviteFriend>await(PacketType.PACKET_INVITE_FRIEND).getStatus());
        p.close();
    }
}
