/*
 * Abstract generic base holding the name given to its protected constructor.
 */
package com.google.android.gms.b;

public abstract class a_2<T> {
	private final String a;
	
	protected a_2(String name) {
		this.a = name;
	}
}
