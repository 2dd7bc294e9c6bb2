/*
 * Opens the table selection popup from its lobby chip after logging a Lobby/select table analytics
 * event.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.TableSelectPopup;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

class SelectTableClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    SelectTableClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    /**
     * No connection check is made before the popup is added, unlike the fast game listener, which
     * shows an error when the socket is not open.
     */
    @Override
    public void onClick(View arg0) {
        //send analytic event - user try to play on select table game
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "select table").build());
        ((BasePopupActivity) lobby.getContext()).addPopup(TableSelectPopup.getInstance(false, 0, false));
    }
}
