/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class ca {
	static final g[] a = new g[]{
		new cb(g.a("")),
		new cc(g.a(""))
	};
}
