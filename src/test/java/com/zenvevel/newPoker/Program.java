package com.zenvevel.newPoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/**
 * The program in its host: the stand-in server on free ports of this machine, the base URL
 * pointed at it, and the activities the program starts, followed as Android would.
 */
public class Program {

    public final StandInServer server;
    private ActivityController<? extends Activity> current;

    public Program() throws IOException {
        this(StandInServer.start(freePort(), freePort()));
    }

    /** With a null server, the program asks the one that poker.server.url names. */
    public Program(StandInServer server) {
        this.server = server;
        if (server != null) {
            System.setProperty("poker.server.url", "http://127.0.0.1:" + server.httpPort() + "/poker");
        }
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts the program at its launcher, SplashActivity. */
    public Program launch() {
        current = Robolectric.buildActivity(SplashActivity.class).setup();
        return this;
    }

    public Activity activity() {
        return current.get();
    }

    /** Turns the main looper, following started activities, until the condition holds or the time is up. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            followStartedActivity();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** As waitFor, but the activities the program starts meanwhile are not brought up. */
    public boolean waitHere(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        return true;
    }

    public boolean waitForActivity(Class<? extends Activity> type, long millis) {
        return waitFor(() -> type.isInstance(activity()), millis);
    }

    public boolean waitForText(String text, long millis) {
        return waitFor(() -> texts().contains(text), millis);
    }

    private void followStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return;
        }
        ActivityController<? extends Activity> previous = current;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (previous != null && previous.get().isFinishing()) {
            previous.pause().stop().destroy();
        }
    }

    /** The texts that the current screen shows. */
    public ArrayList<String> texts() {
        ArrayList<String> result = new ArrayList<String>();
        collect(activity().getWindow().getDecorView(), result);
        return result;
    }

    private static void collect(View view, ArrayList<String> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), result);
            }
        }
    }

    /** Taps the topmost view that shows the text, as a finger would. */
    public void click(String text) {
        View found = null;
        for (TextView view : views(TextView.class)) {
            if (view.getText().toString().equals(text)) {
                found = view;
            }
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts());
        }
        tap(found);
    }

    /** Taps the middle of the view; one scrolled out of the window gets the click of the nearest parent that takes clicks. */
    public void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame, so that views just added are laid out
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity().getWindow().getDecorView();
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            return;
        }
        long now = SystemClock.uptimeMillis();
        activity().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle(); // a view posts its click
    }

    /** The views on screen of the type, in drawing order. */
    public <T extends View> ArrayList<T> views(Class<T> type) {
        ArrayList<T> result = new ArrayList<T>();
        views(activity().getWindow().getDecorView(), type, result);
        return result;
    }

    private static <T extends View> void views(View view, Class<T> type, ArrayList<T> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            result.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, result);
            }
        }
    }

    /** Saves what the screen shows as a PNG. */
    public void screenshot(String path) throws IOException {
        View root = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void close() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("poker.server.url");
    }
}
