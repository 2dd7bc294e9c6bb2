/*
 * Reads an HTML stream line by line and turns each id rule inside its first text/css style block
 * into a ResourceItem under a normalized key. A rule's left, top, width and height in px become
 * the item's bounds, and its angle becomes the item's angle. Each item gets three image paths
 * under dirPath: the key, key_prs and key_dsb, each with .png. Lines outside the block and
 * ":active" rules are skipped, and a later rule with the same key overwrites an earlier one.
 */
package com.app.resources;

import com.app.ui.Bounds;
import com.zenvevel.newPoker.MyApp;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Scanner;

public class CssHashtableLoader {

	public static void loadStyles(Hashtable<String, ResourceItem> hTable, 
			InputStream file, String dirPath) {
		
		// A null stream leaves the table unchanged.
		if (file == null) {
			return;
		}
		
		boolean stylesIsOpen = false;
		boolean ruleIsOpen = false;
		boolean stylesIsClosed = false;
		int left = 0;
		int top = 0;
		int width = 0;
		int height = 0;
		float angle = 0;
		String key = "";
		
		Scanner scanner = new Scanner(file);
		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			
			// remaining lines are read but ignored once the style block is closed
			if (stylesIsClosed) {
				continue;
			}
			
			if (!stylesIsOpen) {
				if (line.contains("<style type=\"text/css\">")) {
					stylesIsOpen = true;
					continue;
				}
			} else {
				if (line.contains("</style>")) {
					stylesIsClosed = true;
					continue;
				} else if (ruleIsOpen) {
					// A closing brace ends the rule before any property on that line is read. A
					// rule with no parsed fields is stored with zero bounds and angle.
					if (line.contains("}")) {
						ruleIsOpen = false;
						
						ResourceItem r = new ResourceItem();
						r.setUrl(dirPath + "/" + key + ".png");
						r.setAltText(dirPath + "/" + key + "_prs.png");
						r.setLabel(dirPath + "/" + key + "_dsb.png");
						r.setImage(new Bounds(left, top, width, height));
						r.setAngle(angle);
						hTable.put(key, r);
						
						// These are reset so the next rule starts from zeros and does not inherit
						// these values.
						left = 0;
						top = 0;
						width = 0;
						height = 0;
						angle = 0;
						key = "";
					} else {
						if (line.contains(";") && line.contains(":")) {
							String[] sides = line.split(":");
							
							if (sides == null) {
								continue;
							}
							
							// A line with more than one colon is skipped.
							if (sides.length != 2) {
								continue;
							}
							
							String fld = sides[0];
							String values = sides[1];
							
							// Field names are matched by substring, checked in the order left,
							// top, width, height, so the first name that matches wins. The text
							// left after removing "px;" must parse as an int. On failure the field
							// keeps its previous value, and the error is logged and reported.
							if (values.contains("px;")) {
								String v = values.replace("px;", "");
								
								if (fld.contains("left")) {
									try {
										left = Integer.parseInt(v);
									}
									catch (NumberFormatException nfe) 
									{
										 System.out.println("Could not parse " + nfe);
										 MyApp.reportException(nfe);
									}
								} else if (fld.contains("top")) {
									try {
										top = Integer.parseInt(v);
									}
									catch (NumberFormatException nfe) 
									{
										 System.out.println("Could not parse " + nfe);
										 MyApp.reportException(nfe);
									}
								} else if (fld.contains("width")) {
									try {
										width = Integer.parseInt(v);
									}
									catch (NumberFormatException nfe) 
									{
										 System.out.println("Could not parse " + nfe);
										 MyApp.reportException(nfe);
									}
								} else if (fld.contains("height")) {
									try {
										height = Integer.parseInt(v);
									}
									catch (NumberFormatException nfe) 
									{
										 System.out.println("Could not parse " + nfe);
										 MyApp.reportException(nfe);
									}
								}
							} else if (fld.contains("angle")) {
								String v = values.replace(";", "");
								try {
									angle = Float.parseFloat(v);
								}
								catch (NumberFormatException nfe) 
								{
									 System.out.println("Could not parse " + nfe);
									 MyApp.reportException(nfe);
								}
							}
						}
					}
					continue;
				} else if (line.contains("#") && line.contains("{") && !line.contains(":active")) {
					// For example, "#btn_ok-prs {" becomes "btnok_prs": spaces, underscores, # and
					// { are removed, then hyphens turn into underscores.
					key = line.replaceAll(" ", "");
					key = key.replaceAll("_", "");
					key = key.replace("#", "");
					key = key.replace("{", "");
					key = key.replaceAll("-", "_");
					ruleIsOpen = true;
					continue;
				}
			}
		}
	}
	
}
