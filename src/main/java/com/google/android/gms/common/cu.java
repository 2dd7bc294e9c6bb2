/*
 * Static table of four g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class cu {
	static final g[] a = new g[]{
		new cv(g.a("")),
		new cw(g.a("")),
		new cx(g.a("")),
		new cy(g.a(""))
	};
}
