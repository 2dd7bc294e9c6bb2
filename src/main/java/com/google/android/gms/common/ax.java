/*
 * Static table of one g entry, built from a g.a result.
 */
package com.google.android.gms.common;

final class ax {
	static final g[] a = new g[]{
		new ay(g.a(""))
	};
}
