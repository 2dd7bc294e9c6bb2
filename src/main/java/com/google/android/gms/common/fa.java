/*
 * Holds a fixed two-entry g array: an fb, then an fc.
 */
package com.google.android.gms.common;

final
class fa {
    static final g[] a = new g[] {
            new fb(g.a("")),
            new fc(g.a(""))
    };
}
