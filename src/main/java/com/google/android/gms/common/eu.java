/*
 * Holds a fixed two-entry g array: an ev, then an ew.
 */
package com.google.android.gms.common;

final
class eu {
    static final g[] a = new g[] {
            new ev(g.a("")),
            new ew(g.a(""))
    };
}
