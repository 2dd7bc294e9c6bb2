/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class co {
	static final g[] a = new g[]{
		new cp(g.a("")),
		new cq(g.a(""))
	};
}
