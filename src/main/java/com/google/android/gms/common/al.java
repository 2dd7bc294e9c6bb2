/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class al {
	static final g[] a = new g[]{
		new am(g.a("")),
		new an(g.a(""))
	};
}
