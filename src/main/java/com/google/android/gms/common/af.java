/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class af {
	static final g[] a = new g[]{
		new ag(g.a("")),
		new ah(g.a(""))
	};
}
