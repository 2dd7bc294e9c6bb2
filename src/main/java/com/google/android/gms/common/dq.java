/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class dq {
	static final g[] a = new g[]{
		new dr(g.a("")),
		new ds(g.a(""))
	};
}
