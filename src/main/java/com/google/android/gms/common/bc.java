/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class bc {
	static final g[] a = new g[]{
		new bd(g.a("")),
		new be(g.a(""))
	};
}
