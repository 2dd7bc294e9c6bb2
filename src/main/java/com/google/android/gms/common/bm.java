/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class bm {
	static final g[] a = new g[]{
		new bn(g.a("")),
		new bo(g.a(""))
	};
}
