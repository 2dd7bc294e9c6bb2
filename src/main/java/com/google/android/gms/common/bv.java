/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class bv {
	static final g[] a = new g[]{
		new bw(g.a("")),
		new bx(g.a(""))
	};
}
