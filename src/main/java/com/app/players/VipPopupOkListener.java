package com.app.players;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

/**
 * Handles the OK button of the VIP-only popup: it asks the current activity to remove its popups,
 * and no gift is sent.
 */
class VipPopupOkListener implements OnClickListener {

	final GiftSmilePanel panel;
	
	VipPopupOkListener(GiftSmilePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);			
	}

}
