/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class de {
	static final g[] a = new g[]{
		new df(g.a("")),
		new dg(g.a(""))
	};
}
