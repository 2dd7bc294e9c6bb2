/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class db {
	static final g[] a = new g[]{
		new dc(g.a("")),
		new dd(g.a(""))
	};
}
