// Stand-in for the Play services library class that owns the timeout thread gms/a/a/c.java (not served):
// c calls its b() when the timeout passes.
package com.google.android.gms.a.a;

public class a_2 {
    /** This stand-in holds no connection, so the timeout leaves nothing to close. */
    public void b() {
    }
}
