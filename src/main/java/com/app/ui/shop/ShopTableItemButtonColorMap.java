/*
 * Gives each ShopTableItem button colour a case label by ordinal: RED is 1, BLUE is 2, GREEN is 3.
 * A missing constant leaves its slot at 0.
 */
package com.app.ui.shop;

// Maps ButtonColor constants to switch case indexes.
class ShopTableItemButtonColorMap {
	static final int[] value = new int[ShopTableItem.ButtonColor.values().length];

	static {
		// A NoSuchFieldError is caught so the remaining entries are still filled.
		try {
			value[ShopTableItem.ButtonColor.RED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			value[ShopTableItem.ButtonColor.BLUE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			value[ShopTableItem.ButtonColor.GREEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
