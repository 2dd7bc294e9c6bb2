/*
 * Holds a fixed two-entry g array: an i, then a j.
 */
package com.google.android.gms.common;

final
class h {
    static final g[] a = new g[] {
            new i(g.a("")),
            new j(g.a(""))
    };
}
