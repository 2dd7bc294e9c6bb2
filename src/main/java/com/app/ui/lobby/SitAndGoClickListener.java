/*
 * Opens the Sit&Go tournament popup from its lobby chip after logging a Lobby/sitNGo analytics
 * event, casting the lobby's context to BasePopupActivity to add the popup from
 * SitAndGoPopup.getInstance.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.SitAndGoPopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

class SitAndGoClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    SitAndGoClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        //send analytic event - user try to play on sit and go tournament
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "sitNGo").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(SitAndGoPopup.getInstance());
    }
}
