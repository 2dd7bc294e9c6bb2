/*
 * Holds a fixed two-entry g array: an eg, then an eh.
 */
package com.google.android.gms.common;

final
class ef {
    static final g[] a = new g[] {
            new eg(g.a("")),
            new eh(g.a(""))
    };
}
