/*
 * Builds asset paths for shop, smile, gift and talisman images from an item number and loads each
 * through ResourceLoader.loadPopupDrawable. The table variants use the GameTableX9 folder when
 * tableSize.getSize() is greater than FIVE's, and the GameTableNew folder otherwise. Gift numbers
 * are padded to two digits by formatTwoDigits; all other numbers are written as they are.
 */
package com.app.resources;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import simple_client.models.TableSize;

public class TableImageResources {
	public static Drawable getChipsImage(Activity context, int number) {
		// For example, number 3 loads "/Shop/images/shop_chips_3.png".
		return ResourceLoader.loadPopupDrawable(
				context, "/Shop/images/shop_chips_" + String.valueOf(number) + ".png");
	}
	
	public static Drawable getVipImage(Activity context, int number) {
		return ResourceLoader.loadPopupDrawable(
				context, "/Shop/images/shop_vip_" + String.valueOf(number) + ".png");
	}
	
	public static Drawable getCardImage(Activity context, int number) {
		return ResourceLoader.loadPopupDrawable(
				context, "/Shop/images/shop_card_" + String.valueOf(number) + ".png");
	}
	
	public static Drawable getSmileImage(Activity context, int number) {
		return ResourceLoader.loadPopupDrawable(
				context, "/GiftAndSmile/images/table_smile_" + String.valueOf(number) + ".png");
	}
	
	public static Drawable getTableSmileImage(Activity context, int number, TableSize tableSize) {
		Drawable drawale = null;
		// A size equal to or smaller than FIVE's uses the GameTableNew images.
		if (tableSize.getSize() > TableSize.FIVE.getSize()) {
			drawale = ResourceLoader.loadPopupDrawable(
					context, "/GameTableX9/images/table_smile_" + String.valueOf(number) + ".png");
		} else {
			drawale = ResourceLoader.loadPopupDrawable(
					context, "/GameTableNew/images/table_smile_" + String.valueOf(number) + ".png");
		}
		return drawale;
	}
	
	public static Drawable getGiftImage(Activity context, int number) {
		return ResourceLoader.loadPopupDrawable(
				context, "/GiftAndSmile/images/gift" + formatTwoDigits(number) + ".png");
	}
	
	public static Drawable getTableGiftImage(Activity context, int number, TableSize tableSize) {
		Drawable drawale = null;
		if (tableSize.getSize() > TableSize.FIVE.getSize()) {
			drawale = ResourceLoader.loadPopupDrawable(
					context, "/GameTableX9/images/gift" + formatTwoDigits(number) + ".png");
		} else {
			drawale = ResourceLoader.loadPopupDrawable(
					context, "/GameTableNew/images/gift" + formatTwoDigits(number) + ".png");
		}
		return drawale;
	}
	
	public static Drawable getTalismanImage(Activity context, int number) {
		return ResourceLoader.loadPopupDrawable(
				context, "/Shop/images/shop_talisman_" + String.valueOf(number) + ".png");
	}
	
	public static Drawable getTableTalismanImage(Activity context, int number, TableSize tableSize) {
		Drawable drawale = null;
		if (tableSize.getSize() > TableSize.FIVE.getSize()) {
			drawale = ResourceLoader.loadPopupDrawable(
					context, "/GameTableX9/images/table_talisman_" + String.valueOf(number) + ".png");
		} else {
			drawale = ResourceLoader.loadPopupDrawable(
					context, "/GameTableNew/images/table_talisman_" + String.valueOf(number) + ".png");
		}
		return drawale;
	}
	
	public static String formatTwoDigits(int number) {
		String stringNumber = null;
		// Numbers of 9 or less get a leading zero, so 5 gives "05"; larger numbers are written
		// unchanged, so 12 gives "12".
		if (number <= 9 ) {
			stringNumber = "0" + number;
		} else {
			stringNumber = String.valueOf(number);
		}
		return stringNumber;
	}
}
