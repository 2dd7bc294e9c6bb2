/*
 * Click handler for plus: lowers the crop view's zoom divisor by one, enlarging the photo.
 */
package com.app.ui.avatar;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
	
	AvatarPickerView parent;

	PlusClickListener(AvatarPickerView ui) {			
		super();
		parent = ui;
	}

	@Override
	public void onClick(View v) {
		parent.cropView.adjustZoom(-1);
	}
	
}
