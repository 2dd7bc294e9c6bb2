/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class ch {
	static final g[] a = new g[]{
		new ci(g.a("")),
		new cj(g.a(""))
	};
}
