/*
 * Forwards each click on the registration button to the popup's handleNextStep, which acts
 * according to the current step.
 */
package com.app.popup;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
					
	final RegistrationPopup popup;

    RetryClickListener(RegistrationPopup popup) {
    	this.popup = popup;
    }   

	@Override
	public void onClick(View v) {  
		popup.handleNextStep();
	}		
}
