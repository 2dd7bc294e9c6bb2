/*
 * Builds a resource table file name from an activity id; for example, iMessage gives
 * "iMessage.resource.html.htable".
 */
package com.app.resources;

public class HtableFileName {

	public static String getHtableFileName(ActivityID id) {
		return  id.name() + ".resource" + ".html" + ".htable";
	}
	
}
