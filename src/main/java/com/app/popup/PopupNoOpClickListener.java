package com.app.popup;

import android.view.View;

/**
 * Empty click-listener for popup children (blocks click-through)
 */
class PopupNoOpClickListener implements View.OnClickListener {

    private final PopupBase popup;

    PopupNoOpClickListener(PopupBase popup) {
        this.popup = popup;
    }

    /**
     * Setting any click listener makes the view clickable, so taps stop here.
     */
    @Override
    public void onClick(View pView) {
        // Intentionally empty - just consume the click
    }
}
