/*
 * Lazy g subclass whose a() serves bytes from subclass b(), caching them weakly.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

// Holds the computed bytes weakly and recomputes them once they are collected.
abstract class ck extends g {
    /**
     * Shared empty reference, so a is never null and the first a() call computes.
     */
    private static final WeakReference<byte[]> b =
        new WeakReference<byte[]>(null);
    private WeakReference<byte[]> a;
    ck(byte[] signatureBytes) {
        super(signatureBytes);

        a = b;
    }

    @Override
    byte[] a() {
        byte[] bytes;
        // Locking on this lets one caller at a time check and refill the cache.
        synchronized(this) {
            bytes = a.get();
            if (bytes == null) {
                bytes = b();

                a = (new WeakReference<byte[]>(bytes));
            }
        }
        return bytes;
    }

    protected abstract byte[] b();
}
