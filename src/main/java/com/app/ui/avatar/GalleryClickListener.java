/*
 * Click handler for the open button that asks the picker to launch its image chooser.
 */
package com.app.ui.avatar;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
	
	AvatarPickerView parent;

	GalleryClickListener(AvatarPickerView ui) {			
		super();
		parent = ui;
	}

	@Override
	public void onClick(View v) {
		
		parent.openGallery();

	}
	
}
