/*
 * Holds pixel text sizes for thirteen named base sizes, each with an outline stroke width. Each
 * size starts at its base value. init, on its first call only, multiplies every size by a screen
 * scale factor and rounds down; later calls change nothing. Calls made before init therefore get
 * the unscaled base values. Stroke widths are all 2 and are never scaled. The same factor also
 * scales the values passed to pxFromSp.
 */
package com.app.resources;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PokerTextSize {
	
	private static boolean initialized = false;
	
	/**
	 * This stays zero until init runs, so pxFromSp returns 0 before then.
	 */
	private static float scaleFactor;
	
	private static int dp10Px = 10;
	private static int dp10Stroke = 2;
	
	private static int dp14Px = 14;
	private static int dp14Stroke = 2;
	
	private static int dp18Px = 18;
	private static int dp18Stroke = 2;
	
	private static int dp24Px = 24;
	private static int dp24Stroke = 2;
	
	private static int dp28Px = 28;
	private static int dp28Stroke = 2;
	
	private static int dp26Px = 26;
	private static int dp26Stroke = 2;

	private static int dp36Px = 36;
	private static int dp36Stroke = 2;

	private static int dp48Px = 48;
	private static int dp48Stroke = 2;
	
	private static int dp16Px = 16;
	private static int dp16Stroke = 2;
	
	private static int dp32Px = 32;
	private static int dp32Stroke = 2;
	
	private static int dp12Px = 12;
	private static int dp12Stroke = 2;
	
	private static int dp22Px = 22;
	private static int dp22Stroke = 2;
	
	private static int dp40Px = 40;
	private static int dp40Stroke = 2;
	
	public enum TextSize {
		dp10, 
		dp14,
		dp18,
		dp24,
		dp28,
		dp26,
		dp36,
		dp48,
		dp16,
		dp32,
		dp12,
		dp22,
		dp40,
	}
	
	public static int getTextSizePx(TextSize size) {
		switch (size) {
		case dp10:
			return dp10Px;
		case dp14:
			return dp14Px;
		case dp18:
			return dp18Px;
		case dp24:
			return dp24Px;
		case dp28:
			return dp28Px;
		case dp26:
			return dp26Px;
		case dp36:
			return dp36Px;
		case dp48:
			return dp48Px;
		case dp16:
			return dp16Px;
		case dp32:
			return dp32Px;
		case dp12:
			return dp12Px;
		case dp22:
			return dp22Px;
		case dp40:
			return dp40Px;
		}
		// Every TextSize constant has a case above, and a null size throws at the switch before
		// reaching this line.
		return 0;
	}
	
	public static int getTextSizeStroke(TextSize size) {
		switch (size) {
		case dp10:
			return dp10Stroke;
		case dp14:
			return dp14Stroke;
		case dp18:
			return dp18Stroke;
		case dp24:
			return dp24Stroke;
		case dp28:
			return dp28Stroke;
		case dp26:
			return dp26Stroke;
		case dp36:
			return dp36Stroke;
		case dp48:
			return dp48Stroke;
		case dp16:
			return dp16Stroke;
		case dp32:
			return dp32Stroke;
		case dp12:
			return dp12Stroke;
		case dp22:
			return dp22Stroke;
		case dp40:
			return dp40Stroke;
		}
		return 0;
	}
	
	/**
	 * The text size in pixels, as getTextSizePx gives it.
	 */
	public static int getSize(TextSize size) {
		return getTextSizePx(size);
	}

	/**
	 * How far an outlined text is moved up: sTextOutline moves the text down by its stroke width,
	 * so this takes the stroke width back off the top.
	 */
	public static int getOffset(TextSize size) {
		return getTextSizeStroke(size);
	}

	/**
	 * A base size scaled to the screen, in the units TextView.setTextSize(float) takes.
	 */
	public static float getScaledSize(Context context, int size) {
		return pxFromSp(context, size);
	}

	/**
	 * A plain px-to-sp conversion using the device's scaledDensity, without the scale factor.
	 */
	public static float spFromPx(Context context, int px)
	{
		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (px / scaledDensity);
	}

	/**
	 * Dividing by scaledDensity means that when the sp value is turned back into pixels, the text
	 * is scaleFactor × sp pixels tall. For example, factor 1.6, sp 14 and scaledDensity 2 give
	 * 11.2 sp, which draws at 22.4 px.
	 */
	public static float pxFromSp(Context context, int sp)
	{
		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (scaleFactor * sp / scaledDensity);
	}
	
	public static void init(Activity activity, int widthPixels, int heightPixels) {
		if (!initialized) {
			initialized = true;
			scaleFactor = computeScale(activity, heightPixels, widthPixels);
			// For example, a factor of 1.6 turns 14 into floor(22.4) = 22.
			dp10Px = (int) Math.floor(dp10Px * scaleFactor);
			dp14Px = (int) Math.floor(dp14Px * scaleFactor);
			dp18Px = (int) Math.floor(dp18Px * scaleFactor);
			dp24Px = (int) Math.floor(dp24Px * scaleFactor);
			dp28Px = (int) Math.floor(dp28Px * scaleFactor);
			dp26Px = (int) Math.floor(dp26Px * scaleFactor);
			dp36Px = (int) Math.floor(dp36Px * scaleFactor);
			dp48Px = (int) Math.floor(dp48Px * scaleFactor);
			dp16Px = (int) Math.floor(dp16Px * scaleFactor);
			dp32Px = (int) Math.floor(dp32Px * scaleFactor);
			dp12Px = (int) Math.floor(dp12Px * scaleFactor);
			dp22Px = (int) Math.floor(dp22Px * scaleFactor);	
			dp40Px = (int) Math.floor(dp40Px * scaleFactor);	
		}
	}
	
	private static float computeScale(Activity activity, int height, int width) {
		// The factor is the screen height over 450; for example, a screen 720 px high gives 1.6.
		float koef = height * 1.f / 450;
		// Because of the swapped local names, the checks below test width 640 by height 480 and
		// width 480 by height 320.
		int heightPixels = width;
		int widthPixels = height;
		
		if (heightPixels == 640 && widthPixels == 480) {
			// For example, 480 high gives 480 / 450 × 0.84 ≈ 0.896, so 14 becomes 12.
			koef *= 0.84f;
		}
		

		if (heightPixels == 480 && widthPixels == 320) {
			// For example, 320 high gives 320 / 450 × 0.9 = 0.64, so 14 becomes 8.
			koef *= 0.9f;
		}
		
		Log.i("DisplayMetricsK", "koef = " + koef);
		
		return koef;
	}
	
}
