/*
 * A watchdog thread, started by its constructor, waits up to the timeout for a() to count the
 * latch down; on timeout or interrupt it calls the owner's b() and sets the volatile flag that b()
 * reports.
 */
package com.google.android.gms.a.a;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Calls the owner's b() unless the latch is counted down within the timeout.
 */
class c extends Thread {
    CountDownLatch a;
    private WeakReference<a_2> c;
    private long d;
    volatile boolean b;
    
    public c(a_2 owner, long timeoutMillis) {
        this.c = new WeakReference<a_2>(owner);
        this.d = timeoutMillis;
        this.a = new CountDownLatch(1);
        this.b = false;
        start();
    }
    
    /**
     * A collected owner means no call, and the flag stays false.
     */
    private void c() {
        a_2 owner = this.c.get();
        if (owner != null) {
            owner.b();
            this.b = true;
        }
    }
    
    public void a() {
        this.a.countDown();
    }
    
    public boolean b() {
        return this.b;
    }
    
    @Override
    public void run() {
        try {
            if (!this.a.await(this.d, TimeUnit.MILLISECONDS)) {
                c();
            }
        } catch (InterruptedException e) {
            c();
        }
    }
}
