package com.app.popup;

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
import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;

/**
 * Rules: the messenger lists who asked to be friends, an empty message is not sent, and a
 * message to someone not yet a friend is refused with its own notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessengerRulesTest {

    @Test
    public void emptyMessageIsNotSentAndOnlyFriendsGetMessages() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForText("Take", 30000));
        p.click("Take");
        Guest asker = new Guest(p.server.socketPort(1));
        asker.send(new PacketInviteFriendRequest(PlayerState.getInstance().getBet(), InviteAction.INVITE));
        assertTrue(p.waitForText("Friend request from " + asker.nick + ".", 10000));
        p.pressBack();

        p.tap(p.withListener("com.app.ui.lobby.MailClickListener"));
        assertTrue(p.waitForText(asker.nick, 10000));
        p.click(asker.nick);
        p.click("Send");
        ((EditText) p.find(v -> v instanceof EditText)).setText("hello");
        p.click("Send");
        // an empty message sent would have brought "The message could not be sent." first, and no
        // second notice is shown over a first one
        assertTrue(p.waitForText("You can only write to friends.", 10000));
        p.close();
    }
}
