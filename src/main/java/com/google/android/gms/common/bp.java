/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class bp {
	static final g[] a = new g[]{
		new bq(g.a("")),
		new br(g.a(""))
	};
}
