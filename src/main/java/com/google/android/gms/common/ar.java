/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class ar {
	static final g[] a = new g[]{
		new as(g.a("")),
		new at(g.a(""))
	};
}
