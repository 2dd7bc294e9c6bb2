/*
 * Holds a fixed two-entry g array: an ea, then an eb.
 */
package com.google.android.gms.common;

final
class dz {
    static final g[] a = new g[] {
            new ea(g.a("")),
            new eb(g.a(""))
    };
}
