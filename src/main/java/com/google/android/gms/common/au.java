/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class au {
	static final g[] a = new g[]{
		new av(g.a("")),
		new aw(g.a(""))
	};
}
