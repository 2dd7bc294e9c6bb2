/*
 * Click handler for rotate-left: asks the crop view to subtract 90 degrees from its angle.
 */
package com.app.ui.avatar;

import android.view.View;

class RotateLeftClickListener implements View.OnClickListener {
	
	AvatarPickerView parent;

	RotateLeftClickListener(AvatarPickerView ui) {			
		super();
		parent = ui;
	}

	@Override
	public void onClick(View v) {
		parent.cropView.rotate(-1);
	}
	
}
