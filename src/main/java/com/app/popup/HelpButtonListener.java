/*
 * Click handler for the help popup that delegates to its backButton's goBack.
 */
package com.app.popup;

import android.view.View;

class HelpButtonListener implements View.OnClickListener {

    final PopupHelp popup;

    HelpButtonListener(PopupHelp popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        popup.backButton.goBack();
    }
}
