package com.zenvevel.newPoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.app.ui.checkable.CheckableButton;
import com.app.ui.message.ButtonView;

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

    /** Taps the topmost view that shows the text; false when none shows it. */
    public boolean click(String text) {
        ArrayList<View> found = views(text);
        return !found.isEmpty() && tap(found.get(0));
    }

    /**
     * Taps the screen at the middle of the view, as a finger would; when nothing takes the tap, clicks
     * the nearest clickable view holding it.
     */
    public boolean tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity().getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        boolean handled = root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        for (View v = view; !handled && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            handled = v.isClickable() && v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Presses the Back key, as the device's button does. */
    public void pressBack() {
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views whose text is this one (any case; all of them for null), the topmost first. */
    public ArrayList<View> views(String text) {
        ArrayList<View> result = new ArrayList<View>();
        find(activity().getWindow().getDecorView(), text, result);
        return result;
    }

    private static void find(View view, String text, ArrayList<View> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                find(((ViewGroup) view).getChildAt(i), text, result);
            }
        }
        if (text == null || text.equalsIgnoreCase(text(view))) {
            result.add(view);
        }
    }

    /** The text a view shows: a TextView's, or the label one of the program's buttons draws itself. */
    private static String text(View view) {
        if (view instanceof CheckableButton) {
            return field(CheckableButton.class, "label", view);
        }
        if (view instanceof ButtonView) {
            return field(ButtonView.class, "text", view);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static String field(Class<?> type, String name, View view) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (String) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void collect(View view, ArrayList<String> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (text(view) != null) {
            result.add(text(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), result);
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
