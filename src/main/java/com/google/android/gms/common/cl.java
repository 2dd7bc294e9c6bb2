/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class cl {
	static final g[] a = new g[]{
		new cm(g.a("")),
		new cn(g.a(""))
	};
}
