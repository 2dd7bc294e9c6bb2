/*
 * Opens the hand-ranking view from the game menu. A click closes the current popups, builds a
 * HandRankingView on the current activity, and shows it inside a ButtonRowPopup. The popup is
 * titled with the combinationsin string and sized from the Bounds passed in by GameMenuPopup.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.popup.HandRankingView;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.R;

class CombinationsClickListener implements View.OnClickListener {
	final GameMenuPopup popup;
	final Bounds size;

	CombinationsClickListener(GameMenuPopup menuPopupParam,
			Bounds str) {
		popup = menuPopupParam;
		size = str;
	}

	public void onClick(View view) {

		java.lang.Object table = (BasePopupActivity) AppContextHolder
				.getContext();
		((BasePopupActivity) table).removePopups(false);
		// The same context is cast to GameTable here, so this listener works only while a
		// GameTable is the current activity; any other activity makes the cast throw
		// ClassCastException.
		table = (GameTable) AppContextHolder
				.getContext();

		java.lang.Object activity = (BasePopupActivity) AppContextHolder
				.getContext();
		HandRankingView veiw = new HandRankingView((BasePopupActivity) activity);
		String string = ((BasePopupActivity) AppContextHolder
				.getContext()).getString(R.string.combinationsin);
		int width = size.getWidth();
		int height = size.getHeight();

		ButtonRowPopup buttonRowPopup = new ButtonRowPopup(veiw, string,
				width, height, true, null);
		((GameTable) table)
				.addPopup(buttonRowPopup);

	}
}
