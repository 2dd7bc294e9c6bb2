package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.app.ui.datepicker.ScrollWheel;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J29's rules: the stand-in refuses an empty name, the date picker's years stop at last year, so no
 * birthday in the future can be chosen, and saving the photo tab with no photo reports the failed upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileRulesTest {

    @Test
    public void emptyNameFutureBirthdayAndNoPhoto() throws Exception {
        Program p = new Program().launch();
        LobbyActivity lobby = Steps.lobby(p);
        p.click(lobby.getString(R.string.profile));
        p.click(lobby.getString(R.string.userdata));
        Steps.type(p, "");
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.errname), 5000));
        p.click(lobby.getString(R.string.ok));

        // the year wheel dragged far towards later years stops at last year
        p.click(lobby.getString(R.string.defaultbirthday));
        ScrollWheel years = Steps.last(p.views(ScrollWheel.class));
        p.waitFor(() -> years.getHeight() > 0, 1000);
        Canvas canvas = new Canvas(Bitmap.createBitmap(years.getWidth(), years.getHeight(), Bitmap.Config.ARGB_8888));
        years.draw(canvas); // the wheel moves as it is drawn
        touch(years, MotionEvent.ACTION_DOWN, 50);
        touch(years, MotionEvent.ACTION_MOVE, -100000);
        years.draw(canvas);
        touch(years, MotionEvent.ACTION_UP, -100000);
        touch(years, MotionEvent.ACTION_DOWN, 50); // a touch settles the wheel on the year it shows
        p.click(lobby.getString(R.string.ok));
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertTrue(p.texts().contains("15 June " + lastYear));
        Steps.type(p, "Bob");
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.userdatachangesucess), 5000));
        p.click(lobby.getString(R.string.ok));

        p.click(lobby.getString(R.string.photochange));
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.avatarsenderror), 10000));
        p.close();
    }

    private static void touch(ScrollWheel wheel, int action, float y) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, y, 0));
    }
}
