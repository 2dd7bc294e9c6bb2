/*
 * Click handler for the placeholder; it keeps the picker reference and takes no action.
 */
package com.app.ui.avatar;

import android.view.View;

class GroundClickListener implements View.OnClickListener {
	
	AvatarPickerView parent;

	GroundClickListener(AvatarPickerView ui) {			
		super();
		parent = ui;
	}

	@Override
	public void onClick(View v) {
	}
	
}
