/*
 * Forwards each click on its view to the owning NameBirthdayView's onDatePickClick method.
 */
package com.app.ui.avatar;

import android.view.View;

class NameBirthdayClickListener implements View.OnClickListener {
	final NameBirthdayView owner;
	
	NameBirthdayClickListener(NameBirthdayView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onDatePickClick(v);
	}
}
