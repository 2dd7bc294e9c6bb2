/*
 * Opens the help popup from its lobby chip when the socket connection is open; otherwise it shows
 * the socket-not-opened connection error.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.PopupHelp;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.zenvevel.newPoker.MyApp;

class HelpClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    HelpClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        //send analytic event - user opens the help
        MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "help").build());
        // The help analytics event is sent before this check, so it is logged even on clicks where
        // the popup cannot open.
        if (SocketConnection.isConnected(false)) {
            ((BasePopupActivity) lobby.getContext()).addPopup(new PopupHelp());
        } else {
            ((BasePopupActivity) lobby.getContext()).showConnectionError(SocketConnection.ConnectionError.SOCKET_IS_NOT_OPENED);
        }
    }
}
