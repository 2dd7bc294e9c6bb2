/*
 * Static table of two g entries, each passing g.a output onward.
 */
package com.google.android.gms.common;

final class bs {
	static final g[] a = new g[]{
		new bt(g.a("")),
		new bu(g.a(""))
	};
}
