/*
 * Holds a fixed two-entry g array: an es, then an et.
 */
package com.google.android.gms.common;

final
class er {
    static final g[] a = new g[] {
            new es(g.a("")),
            new et(g.a(""))
    };
}
