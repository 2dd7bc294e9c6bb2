/*
 * Static table of one g entry, built from a g.a result.
 */
package com.google.android.gms.common;

final class by {
	static final g[] a = new g[]{
		new bz(g.a(""))
	};
}
