/*
 * Opens the player's profile popup from its lobby chip: a Lobby/profile analytics event is logged,
 * then the popup from ProfilePopup.getInstance is added to the lobby's activity, with no
 * connection check.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.ProfilePopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

class ProfileClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    ProfileClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        //send analytic event - user opens the profile
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "profile").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(ProfilePopup.getInstance());
    }
}
