/*
 * Click handler for minus: raises the crop view's zoom divisor by one, shrinking the photo.
 */
package com.app.ui.avatar;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
	
	AvatarPickerView parent;

	MinusClickListener(AvatarPickerView ui) {			
		super();
		parent = ui;
	}

	@Override
	public void onClick(View v) {
		parent.cropView.adjustZoom(1);
	}
	
}
