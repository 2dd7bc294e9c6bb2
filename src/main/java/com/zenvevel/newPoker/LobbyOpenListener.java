/*
 * On a click, creates an AppLoader for the lobby activity and calls its openUpdatePage.
 */
package com.zenvevel.newPoker;

import android.view.View;

import com.app.loader.AppLoader;

class LobbyOpenListener implements View.OnClickListener {

    final LobbyActivity activity;

    LobbyOpenListener(LobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        (new AppLoader(activity)).openUpdatePage();
    }
}
