/*
 * Opens the rating popup for the LEVEL rating type from the star rating chip, after logging a
 * Lobby/rate analytics event. The lobby's context must be a BasePopupActivity, or the cast throws
 * ClassCastException.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.RatingPopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

import simple_client.paket.model.ratings.RatingType;

class RateLevelClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    RateLevelClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        //send analytic event - user opens the level rating
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "rate").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(RatingPopup.getInstance(RatingType.LEVEL));

    }
}
