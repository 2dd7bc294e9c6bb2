/*
 * Holds a fixed two-entry g array: an em, then an en.
 */
package com.google.android.gms.common;

final
class el {
    static final g[] a = new g[] {
            new em(g.a("")),
            new en(g.a(""))
    };
}
