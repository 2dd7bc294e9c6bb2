package com.app.popup;

import android.view.View;

/**
 * Empty click-listener for popup children (blocks click-through)
 */
class PopupIgnoreClickListener2 implements View.OnClickListener {
    private final PopupBase popup;

    PopupIgnoreClickListener2(PopupBase popup) {
        this.popup = popup;
    }

    /**
     * The empty body still consumes the tap, because the view becomes clickable.
     */
    @Override
    public void onClick(View pView) {
    }
}
