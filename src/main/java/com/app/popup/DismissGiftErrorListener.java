/*
 * Closes the popups when the player confirms the message saying they must be seated before sending
 * gifts. The parent listener is only stored.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class DismissGiftErrorListener implements View.OnClickListener
{
	final GiftButtonListener parentListener;
	DismissGiftErrorListener(GiftButtonListener giftButtonListener)
	{
		parentListener = giftButtonListener;
	}

	@Override
	public void onClick(View v)
	{
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
	}
}
