/*
 * Drives a fresh launch through the lobby's profile screens with Program's clicks and text
 * lookups. It saves a name with the date picker's default date, then makes a PNG that is red above
 * and blue below, hands it back through a faked gallery result, turns and zooms it, and saves it.
 * The colours are then checked both on the lobby's avatar and on the image the local server's
 * ImageResizer returns. photo, pick and assertLeftBlueRightRed supply the picture, the gallery
 * answer and the colour check; the test ends by opening the shop popup from the VIP tab.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Button;

import com.app.popup.ShopPopup;
import com.app.server.BasePopupActivity;
import com.app.ui.avatar.AvatarPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;

import simple_client.models.PlayerState;

/**
 * A new player edits the profile from the lobby: name and birthday (date picker), a photo
 * picked from the gallery, turned and zoomed, uploaded to the stand-in and shown back, and the
 * VIP tab's way to the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void editsNameBirthdayPhotoAndVip() throws Exception {
        Program p = new Program().launch();
        LobbyActivity lobby = Steps.lobby(p);
        p.click(lobby.getString(R.string.profile));

        p.click(lobby.getString(R.string.userdata));
        Steps.type(p, "Alice");
        p.click(lobby.getString(R.string.defaultbirthday));
        p.click(lobby.getString(R.string.ok)); // the picker's date: it opens on 15 June 1990
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.userdatachangesucess), 5000));
        // The dialog must be dismissed, since click taps the topmost view showing a text and the
        // dialog would cover the profile behind it.
        p.click(lobby.getString(R.string.ok));
        assertTrue(p.texts().contains("15 June 1990"));
        assertTrue(p.find("Alice").size() > 1); // the lobby's name too
        assertEquals("Alice", PlayerState.getInstance().getNickname());

        // the photo: top half red, bottom half blue; a quarter turn right puts blue on the left
        p.click(lobby.getString(R.string.photochange));
        p.click(lobby.getString(R.string.open));
        // pick answers the activity that the Open click started for a result, so it must come
        // after that click.
        pick(lobby, photo());
        ArrayList<Button> controls = new ArrayList<Button>();
        // Buttons come back in drawing order, which gives the fixed indexes used for the taps
        // below.
        for (Button b : p.views(Button.class)) {
            if (b.getParent() instanceof AvatarPickerView) controls.add(b); // turn left, turn right, zoom out, zoom in
        }
        p.tap(controls.get(1));
        p.tap(controls.get(3));
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.avatarsedsucess), 10000));
        p.click(lobby.getString(R.string.ok));
        // The cast assumes the avatar view holds a BitmapDrawable after the upload; any other
        // drawable throws ClassCastException.
        Bitmap shown = ((BitmapDrawable) lobby.getLobbyView().getAvatarView().getDrawable()).getBitmap();
        assertLeftBlueRightRed(shown);
        // The port is the one Program put into poker.server.url, and the file parameter is
        // PlayerState's getBet() value as it stands; decoding the reply checks the stored upload,
        // not only the shown bitmap.
        try (InputStream in = new URL("http://127.0.0.1:" + p.server.httpPort() + "/poker/ImageResizer?file="
                + PlayerState.getInstance().getBet() + "&width=100").openStream()) {
            assertLeftBlueRightRed(BitmapFactory.decodeStream(in));
        }

        p.click(lobby.getString(R.string.vipstatus));
        p.click(lobby.getString(R.string.buyvip));
        // The cast assumes the current activity is a BasePopupActivity.
        assertTrue(p.waitFor(() -> ((BasePopupActivity) p.activity()).findPopup(ShopPopup.class) != null, 5000));
        // close stops the server and clears poker.server.url, so the next Program sets its own.
        p.close();
    }

    private static File photo() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        // The clip keeps rows 150 to 300 of the 400 by 300 bitmap, so the second drawColor paints
        // only the bottom half blue.
        canvas.clipRect(0, 150, 400, 300);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("photo", ".png");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored and the colours stay exact.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What a gallery hands back: a content address whose data column is the file's path. */
    private static void pick(Activity activity, File file) {
        Uri uri = Uri.parse("content://gallery/photo/1");
        // The cursor is registered for this exact uri; every column index is 0 and getString
        // returns the path, so whichever column the program asks for, it receives the file path.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return file.getPath(); }
            @Override public void close() { }
        });
        // receiveResult delivers RESULT_OK with the uri to the activity as the answer to that
        // chooser intent.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void assertLeftBlueRightRed(Bitmap b) {
        // Samples the middle row at a quarter and three quarters of the width, e.g. x = 25 and x =
        // 75 for a width of 100.
        int left = b.getPixel(b.getWidth() / 4, b.getHeight() / 2);
        int right = b.getPixel(b.getWidth() * 3 / 4, b.getHeight() / 2);
        // Bounds of above 200 and below 60 leave room for colours blended by scaling and turning.
        assertTrue(Color.blue(left) > 200 && Color.red(left) < 60 && Color.red(right) > 200 && Color.blue(right) < 60);
    }
}
