/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class cr {
	static final g[] a = new g[]{
		new cs(g.a("")),
		new ct(g.a(""))
	};
}
