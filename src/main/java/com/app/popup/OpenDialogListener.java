/*
 * Click handler that builds a ShopPopup via ShopPopup.create(5), calls removePopups(true) on the
 * current BasePopupActivity and then adds the new popup to it.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

final class OpenDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The popup is built before the removal so that it is ready when it is added; the current
        // context must be a BasePopupActivity or the casts throw.
        ShopPopup shopPopup = ShopPopup.create(5);
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(true);
        ((BasePopupActivity)AppContextHolder.getContext()).addPopup(shopPopup);
    }
}
