/*
 * Opens the Shoot Out popup for the player's current shoot-out level, read from PlayerState's
 * shared instance at click time, after logging a Lobby/shootOut event. The lobby lists its chip
 * only when the build's chip flag is off.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.ShootoutPopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

import simple_client.models.PlayerState;

class ShootOutClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    ShootOutClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        //send analytic event - user try to play shoot out
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "shootOut").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(ShootoutPopup.forTour(PlayerState.getInstance().getShootOutLevel()));
    }
}
