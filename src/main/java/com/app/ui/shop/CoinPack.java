package com.app.ui.shop;

/**
 * One row of a payment option list: the title, the subtitle shown beside the icon (a coin amount,
 * or null), the icon path (or null) and the id handed back when the row is chosen.
 */
public class CoinPack {
	private String	title;
	private String	subtitle;
	private String	imagePath;
	private int		id;

	public CoinPack(String title, String subtitle, String imagePath, int id) {
		this.title = title;
		this.subtitle = subtitle;
		this.imagePath = imagePath;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getLabel() {
		return subtitle;
	}

	/**
	 * The sum a pack is offered for, as its subtitle gives it.
	 */
	public String getSum() {
		return subtitle;
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getId() {
		return id;
	}

	public int getIndex() {
		return id;
	}
}
