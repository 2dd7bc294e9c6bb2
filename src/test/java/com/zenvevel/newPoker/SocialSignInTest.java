package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.helper.AppPreferences;
import com.app.popup.CaptchaPopup;
import com.app.popup.LoadingPopup;
import com.app.ui.friends.FriendAvatarView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.ProfileType;
import simple_client.paket.model.social.PacketMessagesGet;
import simple_client.paket.model.social.PacketMessagesGetRequest;
import simple_client.paket.model.social.vk.VkNeedCaptchaInput;
import simple_client.paket.model.social.vk.VkTokenPacket;

/**
 * As the lobby handles them: the VK sign-in screen's token goes to the game server behind
 * a loading spinner; an empty one is refused; VK's captcha is shown and answered; a Facebook sign-in
 * that ends without a session takes the spinner away. A token signs in as the VK user, who is logged
 * in again after a restart and invites another VK user of the stand-in from the friends panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialSignInTest {

    @Test
    public void vkTokenCaptchaAndFacebook() throws Exception {
        Program p = new Program().launch();
        LobbyActivity lobby = Steps.lobby(p);
        shadowOf(lobby).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("token", "").putExtra("user_id", 42L));
        assertNotNull(lobby.findPopup(LoadingPopup.class));

        // The game server asks for VK's captcha when VK does; the stand-in reaches no VK, so the
        // packet is handed to the program as its socket reader hands one: sid, image address, key.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(77);
        out.writeUTF("http://127.0.0.1:" + p.server.httpPort() + "/poker/download/ports/versions/v1/800x480/Registration/images/reg_logo.png");
        out.writeUTF("vk-key");
        out.writeUTF("");
        VkNeedCaptchaInput captcha = new VkNeedCaptchaInput();
        captcha.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        lobby.postPacket(captcha);
        assertTrue(p.waitForText(lobby.getString(R.string.entercaptcha), 5000));
        EditText answer = Steps.last(p.views(EditText.class));
        ImageView image = (ImageView) ((ViewGroup) answer.getParent()).getChildAt(1);
        assertTrue(p.waitFor(() -> image.getDrawable() != null, 5000));
        answer.setText("abc");
        p.click(lobby.getString(R.string.ok));
        assertNull(lobby.findPopup(CaptchaPopup.class));

        shadowOf(lobby).callOnActivityResult(64206, Activity.RESULT_CANCELED, null);
        assertNull(lobby.findPopup(LoadingPopup.class));
        assertEquals(ProfileType.Guest, AppPreferences.getActiveAccountType(lobby));
        assertTrue(p.texts().contains("Guest1000"));

        shadowOf(lobby).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("token", "vk-token").putExtra("user_id", 42L));
        assertTrue(p.waitForText("Vkontakt42", 5000));
        assertNull(lobby.findPopup(LoadingPopup.class));
        assertEquals(ProfileType.Vkontakt, AppPreferences.getActiveAccountType(lobby));
        p.restart();
        lobby = Steps.lobby(p);
        assertTrue(p.waitForText("Vkontakt42", 5000));

        try (Guest friend = new Guest()) {
            friend.send(new VkTokenPacket("vk-token-2", 43, friend.hash));
            friend.await(PacketType.PACKET_NEW_LOGIN_INFO);
            p.click("PanelChatClickListener");
            assertTrue(p.waitFor(() -> p.find(v -> v instanceof FriendAvatarView) != null, 5000));
            p.tap(p.find(v -> v instanceof FriendAvatarView));
            assertTrue(p.waitForText(lobby.getString(R.string.invitefriendfromsocial) + " Vkontakt43?", 5000));
            p.click(lobby.getString(R.string.ok));
            assertTrue(p.waitForText(lobby.getString(R.string.invitedelievered), 5000));
            friend.send(new PacketMessagesGetRequest(PlayerState.getInstance().getUserId(), false));
            PacketMessagesGet invitation = friend.await(PacketType.PACKET_MESSAGES_GET);
            assertEquals(lobby.getString(R.string.invitemessage), invitation.getMessages().get(0).getText());
        }
        p.close();
    }
}
