/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class dn {
	static final g[] a = new g[]{
		new do_(g.a("")),
		new dp(g.a(""))
	};
}
