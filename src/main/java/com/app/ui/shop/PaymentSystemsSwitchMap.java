/*
 * Gives each enum constant an integer case label by ordinal: MOBILE is 1, QIWI is 2, WEBMONEY is
 * 3. Any other constant keeps 0.
 */
package com.app.ui.shop;

// Maps PaymentSystems constants to switch case indexes.
class PaymentSystemsSwitchMap {
	static final int[] value = new int[PaymentSystems.values().length];

	static {
		// A NoSuchFieldError here leaves that slot at 0 instead of failing class loading.
		try {
			value[PaymentSystems.MOBILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			value[PaymentSystems.QIWI.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			value[PaymentSystems.WEBMONEY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
