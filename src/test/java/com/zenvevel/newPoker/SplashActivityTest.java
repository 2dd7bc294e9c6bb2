package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start on the 800x480 screen the assets serve: the splash shows its image and progress, and
 * the loading that follows asks the server through AppLoader and LoadingTask. With nothing
 * listening at the server address, it ends in the connection error message (error code 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SplashActivityTest {

    @After
    public void clearServerAddress() {
        System.clearProperty("poker.server.url");
    }

    @Test
    public void startShowsSplashAndReportsTheUnreachableServer() throws Exception {
        System.setProperty("poker.server.url", "http://127.0.0.1:" + Program.freePort() + "/poker");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();

        assertNotNull(splash.getActionLayout().getBackground());
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertTrue(splash.progressBar.getProgress() > 0);

        // LoadingTask runs off the main thread and reports back to it
        String expected = splash.getString(R.string.connectionerror);
        long deadline = System.currentTimeMillis() + 20000;
        while (!texts(splash.getActionLayout()).contains(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(splash.getActionLayout()).contains(expected));
    }

    private static ArrayList<String> texts(View view) {
        ArrayList<String> result = new ArrayList<String>();
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }
}
