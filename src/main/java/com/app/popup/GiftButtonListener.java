/*
 * Reacts to the gift button of the opponent popup. After removing popups it checks whether the
 * local user is seated. If so, it points the table's gift menu at the opponent's seat and shows
 * the menu's scroll view in a row popup sized to it. Otherwise it shows an error message with a
 * single dismissing button.
 */
package com.app.popup;

import android.view.View;

import com.app.players.GiftSmilePanel;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

class GiftButtonListener implements View.OnClickListener
{
	final OpponentPopup popup;
	GiftButtonListener(OpponentPopup opponentPopup)
	{
		popup = opponentPopup;
	}

	@Override
	public void onClick(View v)
	{
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);

		// The current context must be a GameTable activity; in any other activity this cast throws
		// ClassCastException.
		if( ((GameTable)((BasePopupActivity)AppContextHolder.getContext())).isUserAtTable() )
		{
			((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);

			GiftSmilePanel giftMenu = ((GameTable)((BasePopupActivity)AppContextHolder.getContext())).getGiftMenu();

			// The opponent popup's scrollPosition serves as the seat that the gift targets.
			giftMenu.setSeat(popup.scrollPosition);

			((BasePopupActivity)AppContextHolder.getContext()).addPopup(
					new ButtonRowPopup(
							giftMenu.getScrollView(), 
							((BasePopupActivity)AppContextHolder.getContext()).getString(R.string.gifts),
							giftMenu.getScrollSize().width,
							giftMenu.getScrollSize().height, 
							true, 
							null
							)
							);
		}
		else
		{
			String text = ((BasePopupActivity)AppContextHolder.getContext()).getString(R.string.player_need_sit);
			String title = ((BasePopupActivity)AppContextHolder.getContext()).getString(R.string.player_need_sit_title);

			ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
			buttons.add(new ButtonInfo(
							((BasePopupActivity)AppContextHolder.getContext()).getString(R.string.yes),
							ButtonInfo.buttonType.BLUE, 
							new DismissGiftErrorListener(this)
							)
						);

			((BasePopupActivity)AppContextHolder.getContext()).addPopup(
					new PopupMessage(
							title, 
							IconInfo.iconError, 
							text, 
							false, 
							buttons));
		}
	}
}
