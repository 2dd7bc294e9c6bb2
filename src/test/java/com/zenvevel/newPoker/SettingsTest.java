package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.app.sound.SoundManager;
import com.app.sound.SoundResources;
import com.app.sound.Vibration;
import com.app.ui.chat.ChatPanel;
import com.app.ui.friends.FriendsPanel;
import com.app.ui.settings.ToggleSwitch;
import com.app.user.UserSettings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.paket.model.tables.AddPlayerToCashTablePacket;

/**
 * The lobby's settings popup turns off sound, vibration, animation, push notifications, table
 * invitations, player photos and the global chat; each is kept in UserSettings, the chat tab leaves
 * the lobby at once, sound and vibration stay silent where the table reads them, and the other
 * players' photos at the table load only with the photos switch on.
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
            toggle.requestRectangleOnScreen(new Rect(0, 0, toggle.getWidth(), toggle.getHeight()), true); // the lower switches lie past the popup's edge until scrolled to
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

        // the other players' photos at the table load only with the setting on
        photo(p, 1); // Alex's, the stand-in's player in the first seat
        p.pressBack();
        p.click("QUICK GAME");
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertTrue(p.waitForText("Alex", 10000));
        assertFalse(p.waitFor(() -> p.find(SettingsTest::showsPhoto) != null, 3000));
        settings.setPhotos(true);
        GameTable table = (GameTable) p.activity();
        try (Guest other = new Guest()) {
            photo(p, other.id);
            other.send(new AddPlayerToCashTablePacket(table.tableId, (byte) 4, 2000, table.tableType));
            assertTrue(p.waitFor(() -> p.find(SettingsTest::showsPhoto) != null, 10000));
        }
        p.close();
    }

    /** Gives the stand-in a magenta photo of the player with this id, as the program uploads one. */
    private static void photo(Program p, int id) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        HttpURLConnection upload = (HttpURLConnection) new URL("http://127.0.0.1:" + p.server.httpPort()
                + "/poker/ImageUploadServlet?file=" + id).openConnection();
        upload.setDoOutput(true);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, upload.getOutputStream());
        assertEquals(200, upload.getResponseCode());
    }

    /** A picture with the magenta photo in its middle. */
    private static boolean showsPhoto(View view) {
        if (!(view instanceof ImageView) || !(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Color.red(middle) > 220 && Color.green(middle) < 40 && Color.blue(middle) > 220;
    }
}
