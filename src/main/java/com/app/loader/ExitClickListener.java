/*
 * Exit button of the update dialog: finishes the loader's activity when clicked.
 */
package com.app.loader;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final AppLoader loader;

    ExitClickListener(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        loader.activity.finish();
    }

}
