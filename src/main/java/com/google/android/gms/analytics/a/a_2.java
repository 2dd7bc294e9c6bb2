package com.google.android.gms.analytics.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	Map<String, String> a = new HashMap<String, String>();
	
	// Returns a copy of the parameters with every key prefixed.
	public Map<String, String> a(String separator) {
		Map<String, String> v = new HashMap<String, String>();
		for (Map.Entry<String, String> e : a.entrySet())
			v.put(separator + e.getKey(), e.getValue());
		return v;
	}
}
