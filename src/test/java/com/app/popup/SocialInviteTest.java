package com.app.popup;

import static org.junit.Assert.assertTrue;

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.zenvevel.newPoker.Guest;
import com.zenvevel.newPoker.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.paket.model.profile.ProfileType;

/**
 * A VK user's friends panel has the button that asks for his VK friends to invite. VK sign-in
 * cannot be had here, so the session is kept as a VK sign-in keeps it, for an account the stand-in
 * made; the stand-in reaches no social network and knows no VK friends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialInviteTest {

    @Test
    public void vkUserAsksForFriendsToInvite() throws Exception {
        Program p = new Program();
        Guest account = new Guest(p.server.socketPort(1));
        UserCredentials vk = new UserCredentials();
        vk.setUserId(account.id);
        vk.setPassword(account.hash);
        vk.setProfileType(ProfileType.Vkontakt);
        AppPreferences.saveUserCredentials(vk, RuntimeEnvironment.getApplication(), false);

        p.launch();
        assertTrue(p.waitForText("Take", 30000));
        p.click("Take");
        p.tap(p.withListener("com.app.ui.friends.PanelChatClickListener"));
        assertTrue(p.waitForText("You have no friends yet.", 10000));
        p.close();
    }
}
