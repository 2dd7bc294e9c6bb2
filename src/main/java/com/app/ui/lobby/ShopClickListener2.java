/*
 * Opens the shop popup returned by ShopPopup.create(1) from the lobby's shop chip, after logging a
 * Lobby/shop analytics event, with no connection check.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.ShopPopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

class ShopClickListener2 implements View.OnClickListener {
    private final LobbyView lobby;

    ShopClickListener2(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        //send analytic event - user opens the shop
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "shop").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(ShopPopup.create(1));
    }
}
