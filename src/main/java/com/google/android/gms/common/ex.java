/*
 * Holds a fixed two-entry g array: an ey, then an ez.
 */
package com.google.android.gms.common;

final
class ex {
    static final g[] a = new g[] {
            new ey(g.a("")),
            new ez(g.a(""))
    };
}
