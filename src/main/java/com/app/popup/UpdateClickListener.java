/*
 * Saves the profile on click by delegating to the profile popup's saveProfile.
 */
package com.app.popup;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final ProfilePopup popup;

    UpdateClickListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.saveProfile();
    }

}
