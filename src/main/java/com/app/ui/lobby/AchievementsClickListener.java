/*
 * Opens the achievements popup from its lobby chip. A click first sends a Lobby/achivements
 * analytics event, then casts the lobby's context to BasePopupActivity and adds the popup from
 * AchievementsPopup.getInstance.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.AchievementsPopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

class AchievementsClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    AchievementsClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    /**
     * No connection check is made before opening, unlike the fast game and help listeners.
     */
    @Override
    public void onClick(View arg0) {
        //send analytic event - user opens the achievements
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "achivements").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(AchievementsPopup.getInstance());
    }
}
