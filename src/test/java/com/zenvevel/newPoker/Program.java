package com.zenvevel.newPoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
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
