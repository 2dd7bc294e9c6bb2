/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class dt {
	static final g[] a = new g[]{
		new du(g.a("")),
		new dv(g.a(""))
	};
}
