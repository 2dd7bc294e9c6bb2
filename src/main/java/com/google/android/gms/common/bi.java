/*
 * Static table of three g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class bi {
	static final g[] a = new g[]{
		new bj(g.a("")),
		new bk(g.a("")),
		new bl(g.a(""))
	};
}
