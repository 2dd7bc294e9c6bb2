/*
 * Holds a fixed two-entry g array: an x, then a y.
 */
package com.google.android.gms.common;

final
class w {
    static final g[] a = new g[] {
            new x(g.a("")),
            new y(g.a(""))
    };
}
