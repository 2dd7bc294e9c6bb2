/*
 * Closes the activity's popups when clicked; it serves as the OK button for wrong-login and
 * invalid-form error messages.
 */
package com.app.popup;

import android.view.View;

class LoginErrorClickListener implements View.OnClickListener {
	
	final RegistrationPopup popup;

    LoginErrorClickListener(RegistrationPopup popup) {
    	this.popup = popup;
    }          

	@Override
	public void onClick(View v) {  
		popup.activity.removePopups(false);
	}	
			
}
