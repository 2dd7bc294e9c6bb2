/*
 * Holds a fixed two-entry g array: an ed, then an ee.
 */
package com.google.android.gms.common;

final
class ec {
    static final g[] a = new g[] {
            new ed(g.a("")),
            new ee(g.a(""))
    };
}
