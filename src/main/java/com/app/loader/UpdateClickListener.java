/*
 * Update button of the update dialog: calls AppLoader.openUpdatePage, which opens the download
 * page and finishes the activity.
 */
package com.app.loader;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final AppLoader loader;

    UpdateClickListener(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        loader.openUpdatePage();
    }
}
