/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class ac {
	static final g[] a = new g[]{
		new ad(g.a("")),
		new ae(g.a(""))
	};
}
