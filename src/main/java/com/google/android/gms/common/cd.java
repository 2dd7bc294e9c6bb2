/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class cd {
	static final g[] a = new g[]{
		new ce(g.a("")),
		new cf(g.a(""))
	};
}
