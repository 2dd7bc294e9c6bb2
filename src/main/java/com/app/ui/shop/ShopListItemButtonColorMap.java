/*
 * Gives each ShopListItem button colour a case label by ordinal: RED is 1, BLUE is 2, GREEN is 3.
 * A missing constant leaves its slot at 0.
 */
package com.app.ui.shop;

// Maps ButtonColor constants to switch case indexes.
class ShopListItemButtonColorMap {
	static final int[] value = new int[ShopListItem.ButtonColor.values().length];

	static {
		// A NoSuchFieldError is swallowed so class loading still succeeds.
		try {
			value[ShopListItem.ButtonColor.RED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			value[ShopListItem.ButtonColor.BLUE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			value[ShopListItem.ButtonColor.GREEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
