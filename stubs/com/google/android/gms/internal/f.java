// Stand-in for the Play services library class com.google.android.gms.internal.f (not served):
// only the field a that gms/a/a_2.java copies; nothing reads it.
package com.google.android.gms.internal;

public final class f {
    public static String a;
}
