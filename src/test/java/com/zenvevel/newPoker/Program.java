package com.zenvevel.newPoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import com.app.server.SocketConnection;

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

    /**
     * Starts the program again, as after its process ended: the screen goes, and once the last
     * connection is quiet (SocketConnection.canReconnect; a new process has none) SplashActivity starts.
     */
    public Program restart() {
        current.pause().stop().destroy();
        waitFor(SocketConnection::canReconnect, 10000);
        return launch();
    }

    /** Presses the Back key. */
    public void back() {
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public Activity activity() {
        return current.get();
    }

    /** Turns the main looper, following started activities, until the condition holds or the time is up. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            if (ShadowChoreographer.isPaused()) {
                // frames wait for their time, as on a device (a test pauses the Choreographer for
                // screens that animate without end): the time passes as it waits
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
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
        collect(activity().getWindow().getDecorView(), result);
        return result;
    }

    private static void collect(View view, ArrayList<String> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (label(view) != null) {
            result.add(label(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), result);
            }
        }
    }

    /**
     * Clicks, as a user's tap would, the view that shows the text (or the nearest clickable view
     * holding it), or a view whose click listener is of the class so named (a button showing only an image).
     */
    public void click(String text) {
        View view = find(activity().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The topmost visible view showing the text, or else handled by a click listener of that class name. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (text.equals(label(view)) || (listener != null && listener.getClass().getSimpleName().equals(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text a view shows: a TextView's, or the label a view that draws its own keeps in its field "text". */
    private static String label(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        try {
            Field field = view.getClass().getDeclaredField("text");
            field.setAccessible(true);
            return field.get(view) instanceof String ? (String) field.get(view) : null;
        } catch (ReflectiveOperationException e) {
            return null;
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
