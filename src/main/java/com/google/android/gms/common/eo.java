/*
 * Holds a fixed two-entry g array: an ep, then an eq.
 */
package com.google.android.gms.common;

final
class eo {
    static final g[] a = new g[] {
            new ep(g.a("")),
            new eq(g.a(""))
    };
}
