/*
 * Forwards a button id to onButtonClicked; the context must be a BasePopupActivity or the cast
 * throws.
 */
package com.app.buttons;

import android.content.Context;

import com.app.server.BasePopupActivity;

public class ButtonsHelper {

	public static void updateButton(Context context, int buttonID) {

		((BasePopupActivity) context).onButtonClicked(buttonID);
	}

}
