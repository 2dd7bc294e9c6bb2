/*
 * Holds a fixed two-entry g array: an l, then an m.
 */
package com.google.android.gms.common;

final
class k {
    static final g[] a = new g[] {
            new l(g.a("")),
            new m(g.a(""))
    };
}
