/*
 * Drives the app end to end through the lobby's global chat. A second player, a Guest, posts a
 * line over HTTP, and the test opens the chat panel from the lobby's tab bar and posts its own
 * line. It then taps chat lines to run a friend request over the socket. Each step waits for the
 * screen text or packet that the previous step causes, so the order matters.
 */
package com.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.app.ui.lobby.BottomTabBar;
import com.zenvevel.newPoker.Guest;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.Program;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.social.FriendshipStatus;
import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriend;
import simple_client.paket.model.social.PacketInviteFriendRequest;

/**
 * The lobby's global chat read and written over HTTP (MainChat); an empty line is not posted,
 * and a tap on a line offers friendship to its writer, but not to oneself nor to a friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    @Test
    public void chatWithOthersAndBefriendAWriter() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForText("Take", 30000));
        p.click("Take");
        // The other player's id is what the HTTP post carries as user_id, and his nick is how his
        // chat line is matched on screen.
        Guest other = new Guest(p.server.socketPort(1));
        chat("chat_method=add_message&color=-256&lang=en&user_id=" + other.id, "hi all");

        View tabs = p.find(v -> v instanceof BottomTabBar);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        // Taps at 65% of the tab bar's width and half its height, measured from its position in
        // the window; reordering the tabs would change what this hits.
        p.tap(at[0] + tabs.getWidth() * 0.65f, at[1] + tabs.getHeight() / 2f);
        p.tap(p.withListener("com.app.ui.chat.PanelChatClickListener"));
        assertTrue(p.waitForText(" " + other.nick + ":  hi all", 10000));
        EditText field = (EditText) p.find(v -> v instanceof EditText);
        p.tap(field);
        // Taps Send with the field still empty; the message count below shows that this added
        // nothing.
        p.click("Send");
        field.setText("hello");
        p.click("Send");
        String mine = " " + PlayerState.getInstance().getNickname() + ":  hello";
        assertTrue(p.waitForText(mine, 10000));
        // Exactly two messages, the other player's 'hi all' and 'hello', must be on the server, so
        // the empty Send posted nothing.
        assertEquals("the empty line is not posted", 2, chat("chat_method=get_messages&lang=en&timeKeyValue=0", "").split("<br>").length - 1);

        p.click(mine);
        // Tapping one's own line must not offer friendship.
        assertFalse(p.texts().contains("Add to friends: " + PlayerState.getInstance().getNickname()));
        p.click(" " + other.nick + ":  hi all");
        assertTrue(p.texts().contains("Add to friends: " + other.nick));
        p.click("Yes");
        // The other player receives the invitation with YOU_INVITED_BY_THIS_PERSON, the status as
        // seen from his side.
        PacketInviteFriend asked = other.await(PacketType.PACKET_INVITE_FRIEND);
        assertEquals(FriendshipStatus.YOU_INVITED_BY_THIS_PERSON, asked.getStatus());
        other.send(new PacketInviteFriendRequest(asked.getUserId(), InviteAction.ACCEPT));
        assertTrue(p.waitForText("You are now friends with " + other.nick + ".", 10000));
        p.click("Yes");
        // Waits for the app's own status record to change, not just the dialog, before the line is
        // tapped again.
        assertTrue(p.waitFor(() -> MyApp.getInstance().getFriendshipStatus(other.id) == FriendshipStatus.YOU_ARE_FRIENDS, 10000));
        p.click(" " + other.nick + ":  hi all");
        // Once the two are friends, tapping his line no longer offers friendship.
        assertFalse(p.texts().contains("Add to friends: " + other.nick));
        p.close();
    }

    /** Posts to or reads the stand-in's MainChat as the program does. */
    static String chat(String query, String message) throws IOException {
        // With setDoOutput on, HttpURLConnection sends a POST, so reads also carry a form body,
        // with an empty message for get_messages; reading the input stream completes the request
        // and decodes the reply as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("poker.server.url") + "/MainChat?" + query).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("user_message=" + URLEncoder.encode(message, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
