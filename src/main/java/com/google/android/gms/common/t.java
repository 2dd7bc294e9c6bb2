/*
 * Holds a fixed two-entry g array: a u, then a v.
 */
package com.google.android.gms.common;

final
class t {
    static final g[] a = new g[] {
            new u(g.a("")),
            new v(g.a(""))
    };
}
