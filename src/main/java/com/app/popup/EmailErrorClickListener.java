/*
 * Closes the activity's popups, without argument true, when the OK button of the taken-email error
 * message is clicked.
 */
package com.app.popup;

import android.view.View;

class EmailErrorClickListener implements View.OnClickListener {
	
	final RegistrationPopup popup;

    EmailErrorClickListener(RegistrationPopup popup) {
    	this.popup = popup;
    }      

	@Override
	public void onClick(View v) {  
		popup.activity.removePopups(false);
	}	
			
}
