/*
 * Closes the activity's popups, without argument true, when the OK button of the name-taken error
 * message is clicked.
 */
package com.app.popup;

import android.view.View;

class NameErrorClickListener implements View.OnClickListener {
	
		final RegistrationPopup popup;

	    NameErrorClickListener(RegistrationPopup popup) {
	    	this.popup = popup;
	    }      

		@Override
		public void onClick(View v) {  
			popup.activity.removePopups(false);
		}	
				
	}
