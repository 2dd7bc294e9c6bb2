/*
 * Holds a fixed two-entry g array: an o, then a p.
 */
package com.google.android.gms.common;

final
class n {
    static final g[] a = new g[] {
            new o(g.a("")),
            new p(g.a(""))
    };
}
