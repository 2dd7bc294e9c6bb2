/*
 * Holds the values parsed from one style entry of a screen's layout files. Fields are public and
 * also set through the setters.
 */
package com.app.resources;

import com.app.ui.Bounds;

import java.io.Serializable;

public class ResourceItem implements Serializable {

	public String	name		= null;
	public String	imagePath	= null;
	public String	url			= null;
	public String	altText		= null;
	public String	label		= null;
	public Bounds	image		= null;
	/**
	 * The same Bounds as image, under the name some screens read it by; setImage sets both.
	 */
	public Bounds	bounds		= null;
	public int		width		= 0;
	public int		height		= 0;
	/**
	 * Stays 0 unless loadAngles copies an angle onto this item for the game table screen.
	 */
	public float	angle		= 0;

	public void setName(String v) {
		this.name = v;
	}

	public void setImagePath(String v) {
		this.imagePath = v;
	}

	public void setUrl(String v) {
		this.url = v;
	}

	public void setAltText(String v) {
		this.altText = v;
	}

	public void setLabel(String v) {
		this.label = v;
	}

	public void setImage(Bounds v) {
		this.image = v;
		this.bounds = v;
	}

	public void setWidth(int v) {
		this.width = v;
	}

	public void setHeight(int v) {
		this.height = v;
	}

	public void setAngle(float a) {
		this.angle = a;
	}

}
