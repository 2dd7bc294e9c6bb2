/*
 * Forwards a slot click to the panel, passing the view id, which the panel set to that slot's
 * index in its item array.
 */
package com.app.players;

import android.view.View;
import android.view.View.OnClickListener;

class GiftSmileClickListener implements OnClickListener {

	final GiftSmilePanel panel;
	
	GiftSmileClickListener(GiftSmilePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		panel.sendGift(v.getId());		
	}

}
