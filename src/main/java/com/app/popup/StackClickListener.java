/*
 * Stack-control action of the game menu. When the menu's atTable field is set, a click either
 * shows the no-money message or opens TakeToTablePopup, depending on the player's stack. Otherwise
 * it shows a message asking the player to sit down, with an OK button that closes it. All values
 * come from the GameMenuPopup fields that obtain sets.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

class StackClickListener implements View.OnClickListener {
	final GameMenuPopup popup;

	StackClickListener(GameMenuPopup menuPopup) {
		popup = menuPopup;
	}

	public void onClick(View view) {
		if (popup.atTable) {

			BasePopupActivity activity = (BasePopupActivity) AppContextHolder
					.getContext();
			activity.removePopups(false);
			long maxStack = popup.maxStack;
			long maxStake = popup.stakes.getMaxStake();
			// TakeToTablePopup opens only when the stack exceeds the table's max stake; for
			// example a stack of 500 against a max stake of 500 shows the no-money message
			// instead.
			if (maxStack <= maxStake) {
				activity = (BasePopupActivity) AppContextHolder
						.getContext();
				activity.addPopup(PopupMessage
						.showNoMoneyTable((BasePopupActivity) AppContextHolder
								.getContext()));
			} else {

				BasePopupActivity basePopupActivity = (BasePopupActivity) AppContextHolder.getContext();
				long tableMaxStake = popup.stakes.getMaxStake();
				int raiseStep = popup.raiseStep;
				int seatCount = popup.seatCount;

				// The second argument is the smaller of the player's stack and the table stake;
				// for example a stack of 800 with a stake of 200 passes 200.
				TakeToTablePopup t = new TakeToTablePopup(tableMaxStake,
						Math.min(popup.maxStack, popup.stakes
								.getStake()), raiseStep,
						seatCount);
				basePopupActivity.addPopup(t);
			}
		} else {
			BasePopupActivity closingActivity = (BasePopupActivity) AppContextHolder
					.getContext();
			closingActivity.removePopups(false);
			java.util.ArrayList buttons = new ArrayList();
			String str = ((BasePopupActivity) AppContextHolder
					.getContext()).getString(R.string.ok);
			buttonType type = buttonType.BLUE;
			// The OK button closes the popups again through OkClickListener2.
			View.OnClickListener listener = new OkClickListener2(
					this);
			ButtonInfo buttonInfo = new ButtonInfo(
					str, type, listener);
			buttons.add(buttonInfo);

			BasePopupActivity activity = (BasePopupActivity) AppContextHolder
					.getContext();
			String str1 = ((BasePopupActivity) AppContextHolder
					.getContext()).getString(R.string.you_are_not_at_table);
			IconInfo icon = IconInfo.iconInfoChange;
			String str2 = ((BasePopupActivity) AppContextHolder
					.getContext()).getString(R.string.you_need_to_sit_down_at_table);
			activity.addPopup(new PopupMessage(str1, icon, str2, true, buttons));

		}
	}
}
