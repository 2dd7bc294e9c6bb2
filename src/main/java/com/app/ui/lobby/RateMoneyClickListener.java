/*
 * Opens the rating popup for the GOLD rating type from the riches rating chip, after logging a
 * Lobby/ratemoney event. It differs from the level rating listener only in the event label and the
 * rating type passed.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.RatingPopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

import simple_client.paket.model.ratings.RatingType;

class RateMoneyClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    RateMoneyClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        //send analytic event - user opens the money rating
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "ratemoney").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(RatingPopup.getInstance(RatingType.GOLD));
    }
}
