package com.app.popup;

import android.view.View;

/**
 * Empty click-listener for popup children (blocks click-through)
 */
class PopupEmptyClickListener implements View.OnClickListener {

    private final PopupBase popup;

    /**
     * Only the listener's presence matters; the stored popup is not needed to consume taps.
     */
    PopupEmptyClickListener(PopupBase popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View pView) {
        // Intentionally empty - just consume the click
    }
}
