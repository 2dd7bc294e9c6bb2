package com.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvevel.newPoker.Guest;
import com.zenvevel.newPoker.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;
import simple_client.paket.model.social.PacketMessageSendRequest;
import simple_client.paket.model.social.PacketMessagesGet;
import simple_client.paket.model.social.PacketMessagesGetRequest;

/**
 * The messenger from the lobby's mail button: the support row and a friend's row, the friend's
 * message read and answered, and the messenger opened again on the last conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessengerTest {

    @Test
    public void writeToSupportAndAnswerAFriend() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForText("Take", 30000));
        p.click("Take");
        int me = PlayerState.getInstance().getBet();
        Guest friend = new Guest(p.server.socketPort(1));
        friend.send(new PacketInviteFriendRequest(me, InviteAction.INVITE));
        assertTrue(p.waitForText("Friend request from " + friend.nick + ".", 10000));
        p.click("Yes");
        assertTrue(p.waitForText("You are now friends with " + friend.nick + ".", 10000));
        p.click("Yes");
        friend.send(new PacketMessageSendRequest(me, "hello from " + friend.nick));

        p.tap(p.withListener("com.app.ui.lobby.MailClickListener"));
        assertTrue(p.waitForText("Support", 10000));
        send(p, "help please");
        p.click(friend.nick);
        assertTrue(p.waitFor(() -> shows(p, "hello from " + friend.nick), 10000));
        send(p, "hi there");
        friend.send(new PacketMessagesGetRequest(me, false));
        assertEquals("hi there", friend.<PacketMessagesGet>await(PacketType.PACKET_MESSAGES_GET).getMessages().get(1).getText());

        p.pressBack();
        p.tap(p.withListener("com.app.ui.lobby.MailClickListener"));
        assertTrue(p.waitFor(() -> shows(p, "hi there"), 10000));
        p.close();
    }

    /** Types the text and taps Send; true once the messenger shows it delivered. */
    static void send(Program p, String text) {
        ((EditText) p.find(v -> v instanceof EditText)).setText(text);
        p.click("Send");
        assertTrue(p.waitFor(() -> shows(p, text), 10000));
    }

    /** Whether a line of the open conversation ends with the text (lines start with the time). */
    static boolean shows(Program p, String text) {
        return p.texts().stream().anyMatch(line -> line.endsWith("  " + text));
    }
}
