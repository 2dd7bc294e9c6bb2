/*
 * Exposes the value of f.a as the public constant a.
 */
package com.google.android.gms.a;

import com.google.android.gms.internal.f;

/**
 * Constants holder.
 */
public final class a_2 {

    public static final String a = f.a;
}
