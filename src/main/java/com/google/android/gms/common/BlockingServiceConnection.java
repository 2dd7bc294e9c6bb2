package com.google.android.gms.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A service connection that blocks until the binder arrives.  Throws
 * IllegalStateException if {@link #getService()} is called on the main
 * thread or more than once.
 */
public
class BlockingServiceConnection
        implements ServiceConnection {
    boolean a = false;
    private final BlockingQueue<IBinder> b = new LinkedBlockingQueue<>();

    /**
     * Waits for the binder delivered to {@link #onServiceConnected}.
     *
     * @return the connected service's binder
     */
    public IBinder getService() {
        if (Looper.myLooper() == Looper.getMainLooper ()) {
            throw new IllegalStateException(
                    "BlockingServiceConnection.getService() called on main thread" );
        }
        if (a) {
            throw new IllegalStateException();
        }
        a = true;

        try {
            return b.take();
        } catch (final InterruptedException e) {
            throw rethrow$(e);
        }
    }

    @Override
    public
    void onServiceConnected(final ComponentName name, final IBinder service) {
        b.add(service);
    }

    @Override
    public
    void onServiceDisconnected(final ComponentName name) {
    }

    /** Throws the given exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable t_) throws T {
        throw (T)t_;
    }
}
