/*
 * Holds a fixed two-entry g array: an ej, then an ek.
 */
package com.google.android.gms.common;

final
class ei {
    static final g[] a = new g[] {
            new ej(g.a("")),
            new ek(g.a(""))
    };
}
