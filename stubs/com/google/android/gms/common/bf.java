// Stand-in for the Play services library's signature table bf (not served), which f.java reads;
// its certificate is left empty like those of the tables beside it.
package com.google.android.gms.common;

final class bf {
    static final g[] a = new g[] {
            new cg(g.a(""))
    };
}
