/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class ao {
	static final g[] a = new g[]{
		new ap(g.a("")),
		new aq(g.a(""))
	};
}
