/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class az {
	static final g[] a = new g[]{
		new ba(g.a("")),
		new bb(g.a(""))
	};
}
