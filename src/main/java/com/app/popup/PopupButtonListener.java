/*
 * Click handler that forwards every click on its view to the owning AuthPopup's submitLogin.
 */
package com.app.popup;

import android.view.View;

class PopupButtonListener implements View.OnClickListener {
	final AuthPopup owner;

	PopupButtonListener(AuthPopup popup) {
		owner = popup;
	}

	@Override
	public void onClick(View v) {
		owner.submitLogin();
	}

}
