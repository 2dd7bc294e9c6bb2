package com.zenvevel.newPoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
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

import com.app.server.SocketConnection;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import standin.server.StandInServer;

/**
 * The program in its host: the stand-in server on free ports of this machine, the base URL
 * pointed at it, and the activities the program starts, followed as Android would.
 */
public class Program {

    public final StandInServer server;
    /** Intents the program sent outside itself (a browser, a store page). */
    public final ArrayList<Intent> outside = new ArrayList<Intent>();
    private ActivityController<? extends Activity> current;
    private Bitmap frame;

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
        ShadowChoreographer.setPaused(true); // frames come as the clock goes on, so an endless animation ends no idle
        current = Robolectric.buildActivity(SplashActivity.class).setup();
        return this;
    }

    /**
     * Starts the program again, as after its process ended: the screen goes, and once the last
     * connection is quiet (SocketConnection.canReconnect; a new process has none) SplashActivity starts.
     */
    public Program restart() {
        current.pause().stop().destroy();
        waitFor(SocketConnection::canReconnect, 10000);
        return launch();
    }

    /** Presses the Back key, as the device's button does. */
    public void pressBack() {
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity activity() {
        return current.get();
    }

    /** Turns the main looper, following started activities, until the condition holds or the time is up. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            turn();
            followStartedActivity();
            drawIfAsked();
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
            turn();
            SystemClock.sleep(20);
        }
        return true;
    }

    /** The screen is drawn when it asks to be redrawn, as the device does (some views move only as they draw). */
    private void drawIfAsked() {
        if (current == null) {
            return;
        }
        View root = activity().getWindow().getDecorView();
        if (root.isDirty() && root.getWidth() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            draw(root, frame);
        }
    }

    /**
     * Draws the screen into the bitmap as a device's frame does, at the clock's time (a view's
     * animation that a draw meets goes by that time).
     */
    private static void draw(View root, Bitmap bitmap) {
        try {
            Method time = ShadowView.class.getDeclaredMethod("setDrawingTime", long.class);
            time.setAccessible(true);
            time.invoke(shadowOf(root), SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        root.draw(new Canvas(bitmap));
    }

    private static void turn() {
        if (ShadowChoreographer.isPaused()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the clock goes on as on a device
        } else {
            shadowOf(Looper.getMainLooper()).idle();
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
        if (intent != null && intent.getComponent() == null) {
            outside.add(intent);
        }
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

    /** Creates and starts the service of this type that the program asked for, as Android would. */
    public <T extends Service> T startService(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())));
        if (intent == null) {
            throw new AssertionError("the program started no " + type.getSimpleName());
        }
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** The texts that the current screen shows. */
    public ArrayList<String> texts() {
        ArrayList<String> result = new ArrayList<String>();
        for (View view : showing(v -> label(v) != null)) {
            result.add(label(view));
        }
        return result;
    }

    /**
     * The text a view shows: a TextView's, or the word that a button drawing its own face keeps
     * (ButtonView's text, CheckableButton's label); else null.
     */
    private static String label(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (String name : new String[] { "text", "label" }) {
            try {
                Field field = view.getClass().getDeclaredField(name);
                if (field.getType() == String.class) {
                    field.setAccessible(true);
                    return (String) field.get(view);
                }
            } catch (ReflectiveOperationException e) {
                // not a button of the program's own drawing
            }
        }
        return view instanceof TextView ? "" : null;
    }

    /** The shown views that pass the test, in drawing order (a popup's after those under it). */
    private ArrayList<View> showing(Predicate<View> test) {
        ArrayList<View> found = new ArrayList<View>();
        collect(activity().getWindow().getDecorView(), test, found);
        return found;
    }

    private static void collect(View view, Predicate<View> test, ArrayList<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    private static Predicate<View> showsOrHandles(String text) {
        return v -> text.equalsIgnoreCase(label(v)) || (shadowOf(v).getOnClickListener() != null
                && shadowOf(v).getOnClickListener().getClass().getSimpleName().equals(text));
    }

    /**
     * Waits until the text shows, then taps the topmost view that shows it, as a finger would; the text
     * may also be the simple name of a click listener's class (a button showing only an image). False
     * when nothing shows it.
     */
    public boolean click(String text) {
        waitFor(() -> !showing(showsOrHandles(text)).isEmpty(), 10000);
        ArrayList<View> found = showing(showsOrHandles(text));
        return !found.isEmpty() && tap(found.get(found.size() - 1));
    }

    /** The views that show this text (a drawn button's too), in drawing order; fails if there are none. */
    public ArrayList<View> find(String text) {
        ArrayList<View> found = showing(showsOrHandles(text));
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows \"" + text + "\" on " + texts());
        }
        return found;
    }

    /** The last shown view that matches (the topmost, as popups are added last), or null. */
    public View find(Predicate<View> test) {
        ArrayList<View> found = showing(test);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The topmost shown view whose click listener is of the named class (for views without text), or null. */
    public View withListener(String listenerClass) {
        return find((View v) -> shadowOf(v).getOnClickListener() != null
                && shadowOf(v).getOnClickListener().getClass().getName().equals(listenerClass));
    }

    /** The shown views whose text is this one (any case; all of them for null), the topmost first. */
    public ArrayList<View> views(String text) {
        ArrayList<View> found = showing(v -> text == null || text.equalsIgnoreCase(label(v)));
        java.util.Collections.reverse(found);
        return found;
    }

    /** The views of this type on screen, in drawing order. */
    public <T extends View> ArrayList<T> views(Class<T> type) {
        ArrayList<T> result = new ArrayList<T>();
        for (View view : showing(type::isInstance)) {
            result.add(type.cast(view));
        }
        return result;
    }

    /**
     * Taps the middle of the view, as a finger would; one scrolled out of the window, or a tap nothing
     * takes, clicks the nearest view holding it that takes clicks. False when nothing took it.
     */
    public boolean tap(View view) {
        View root = view.getRootView();
        View shown = view;
        waitFor(() -> shown.getWidth() > 0 || !root.isLayoutRequested(), 2000); // views just added are laid out
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity().getWindow().getDecorView();
        boolean handled = x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight() && tap(x, y);
        for (View v = view; !handled && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            handled = v.isClickable() && v.performClick();
        }
        return handled;
    }

    /** Taps the screen at this point, once it is drawn (some views learn where their parts are when drawing). */
    public boolean tap(float x, float y) {
        draw();
        long now = SystemClock.uptimeMillis();
        boolean handled = activity().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a view not yet attached clicks on the next frame
        return handled;
    }

    /** Drags a finger dx pixels across the middle of the first shown view of the type. */
    public void swipe(Class<? extends View> type, int dx) {
        View view = views(type).get(0);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
            waitFor(() -> true, 0);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        waitFor(() -> true, 0);
    }

    /** Saves what the screen shows as a PNG. */
    public void screenshot(String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Bitmap draw() {
        View root = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        draw(root, bitmap);
        return bitmap;
    }

    public void close() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("poker.server.url");
    }
}
