/*
 * Holds a fixed two-entry g array: an r, then an s.
 */
package com.google.android.gms.common;

final
class q {
    static final g[] a = new g[] {
            new r(g.a("")),
            new s(g.a(""))
    };
}
