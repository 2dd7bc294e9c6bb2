/*
 * Holds one gift or smile entry: its image, price, a count, a highlight flag and its type, all set
 * once in the constructor.
 */
package com.app.players;

import android.graphics.drawable.Drawable;

public class sGiftSmileItem {
	public enum GiftSmileType{
		GIFT,
		SMILE
	}
	
	private Drawable image;
	private long price;
	private int count;
	private boolean highlighted;
	private GiftSmileType type;
	
	public Drawable getImage() {
		return image;
	}

	public long getPrice() {
		return price;
	}

	/**
	 * getId returns the count field and isVip the highlighted flag.
	 */
	public int getId() {
		return count;
	}

	public boolean isVip() {
		return highlighted;
	}

	public GiftSmileType getType() {
		return type;
	}

	public sGiftSmileItem(Drawable image, long price, int count,
			boolean highlighted, GiftSmileType type ) {
		super();
		this.image = image;
		this.price = price;
		this.count = count;
		this.highlighted = highlighted;
		this.type = type;
	}

}
