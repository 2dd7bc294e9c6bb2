package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.app.ui.datepicker.ScrollWheel;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rules: the stand-in refuses an empty name, the date picker's years stop at last year, so no
 * birthday in the future can be chosen, its day stays within the month chosen, and saving the photo
 * tab with no photo reports the failed upload.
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

        // the year wheel dragged far towards later years stops at last year; day 31 of July, then
        // June: the picker takes June's last day, the 30th
        p.click(lobby.getString(R.string.defaultbirthday));
        ArrayList<ScrollWheel> wheels = p.views(ScrollWheel.class); // day, month, year
        ScrollWheel years = Steps.last(wheels);
        p.waitFor(() -> years.getHeight() > 0, 1000);
        drag(p, years, -100000);
        ScrollWheel months = wheels.get(wheels.size() - 2);
        int row = 43 * months.getHeight() / 183; // a month's height on the wheel
        drag(p, months, -row);
        drag(p, wheels.get(wheels.size() - 3), -100000);
        drag(p, months, row);
        p.click(lobby.getString(R.string.ok));
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertTrue(p.texts().contains("30 June " + lastYear));
        Steps.type(p, "Bob");
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.userdatachangesucess), 5000));
        p.click(lobby.getString(R.string.ok));

        p.click(lobby.getString(R.string.photochange));
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.avatarsenderror), 10000));
        p.close();
    }

    /** Drags the wheel by dy as a finger would. */
    private static void drag(Program p, ScrollWheel wheel, float dy) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        wheel.draw(canvas); // the wheel moves as it is drawn
        touch(wheel, MotionEvent.ACTION_DOWN, 50);
        touch(wheel, MotionEvent.ACTION_MOVE, 50 + dy);
        wheel.draw(canvas);
        touch(wheel, MotionEvent.ACTION_UP, 50 + dy);
        touch(wheel, MotionEvent.ACTION_DOWN, 50); // a touch settles the wheel on the item it shows
        touch(wheel, MotionEvent.ACTION_MOVE, 50); // and holds it there
        p.waitFor(() -> true, 0); // it reports the item
    }

    private static void touch(ScrollWheel wheel, int action, float y) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, y, 0));
    }
}
