package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.app.sound.SoundManager;
import com.app.sound.SoundResources;
import com.app.sound.Vibration;
import com.app.ui.chat.ChatPanel;
import com.app.ui.friends.FriendsPanel;
import com.app.ui.settings.ToggleSwitch;
import com.app.user.UserSettings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J38: the lobby's settings popup turns off sound, vibration, animation, push notifications, table
 * invitations, player photos and the global chat; each is kept in UserSettings, the chat tab leaves
 * the lobby at once, and sound and vibration stay silent where the table reads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void settingsSwitchesAreKeptAndObeyed() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 10000));
        p.click("Take");
        LobbyActivity lobby = (LobbyActivity) p.activity();
        lobby.getLobbyView().getBot().setContent(1); // the chat tab, as its tab in the bar shows it
        assertEquals(1, p.views(ChatPanel.class).size());

        p.click("SettingClickListener");
        assertTrue(p.waitForText("Global chat", 5000));
        List<ToggleSwitch> switches = p.views(ToggleSwitch.class);
        assertEquals(7, switches.size());
        for (ToggleSwitch toggle : switches) {
            assertTrue(toggle.getState());
            p.tap(toggle);
            assertFalse(toggle.getState());
        }

        UserSettings settings = new UserSettings(lobby);
        assertFalse(settings.getSound() || settings.getVibration() || settings.getAnimation() || settings.getNotifications()
                || settings.getInvites() || settings.getPhotos() || settings.getChat());
        assertTrue(p.views(ChatPanel.class).isEmpty());
        assertEquals(1, p.views(FriendsPanel.class).size());
        assertEquals(-1, new SoundManager(lobby).playSound(SoundResources.check));
        new Vibration(lobby).vibrate2();
        assertFalse(shadowOf((Vibrator) lobby.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        p.close();
    }
}
