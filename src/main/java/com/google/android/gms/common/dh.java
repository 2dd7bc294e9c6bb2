/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class dh {
	static final g[] a = new g[]{
		new di(g.a("")),
		new dj(g.a(""))
	};
}
