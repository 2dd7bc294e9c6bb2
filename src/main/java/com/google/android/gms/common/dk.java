/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class dk {
	static final g[] a = new g[]{
		new dl(g.a("")),
		new dm(g.a(""))
	};
}
