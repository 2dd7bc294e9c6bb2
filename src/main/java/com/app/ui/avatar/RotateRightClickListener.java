/*
 * Click handler for rotate-right: asks the crop view to add 90 degrees to its angle.
 */
package com.app.ui.avatar;

import android.view.View;

class RotateRightClickListener implements View.OnClickListener {
	
	AvatarPickerView parent;

	RotateRightClickListener(AvatarPickerView ui) {			
		super();
		parent = ui;
	}

	@Override
	public void onClick(View v) {
		parent.cropView.rotate(1);
	}
	
}
