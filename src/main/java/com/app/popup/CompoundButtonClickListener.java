/*
 * Forwards a tab click to the profile popup together with this tab's fixed index; the clicked view
 * must be a CompoundButton or the cast throws.
 */
package com.app.popup;

import android.view.View;
import android.widget.CompoundButton;

class CompoundButtonClickListener implements View.OnClickListener {

    final ProfilePopup popup;
    final byte index;

    CompoundButtonClickListener(ProfilePopup popup, byte index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        popup.onTabChecked((CompoundButton) v, index);
    }

}
