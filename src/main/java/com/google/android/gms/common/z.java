/*
 * Holds a fixed two-entry g array: an aa, then an ab.
 */
package com.google.android.gms.common;

final
class z {
    static final g[] a = new g[] {
            new aa(g.a("")),
            new ab(g.a(""))
    };
}
