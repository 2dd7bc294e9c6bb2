/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class ai {
	static final g[] a = new g[]{
		new aj(g.a("")),
		new ak(g.a(""))
	};
}
