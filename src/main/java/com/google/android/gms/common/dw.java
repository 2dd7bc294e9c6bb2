/*
 * Holds a fixed two-entry g array: a dx, then a dy.
 */
package com.google.android.gms.common;

final
class dw {
    static final g[] a = new g[] {
            new dx(g.a("")),
            new dy(g.a(""))
    };
}
