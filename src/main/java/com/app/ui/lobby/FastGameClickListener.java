/*
 * Starts a quick game from its lobby chip, but only while the socket connection reports open. A
 * connected click logs a Lobby/fastgame event, shows a please-wait popup and asks the
 * LobbyActivity for an automatic table; otherwise the socket-not-opened connection error is shown.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.popup.PleaseWaitPopup;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.MyApp;

class FastGameClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    FastGameClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View arg0) {
        // No analytics event is sent when disconnected, unlike the help listener, which logs
        // before its check.
        if (SocketConnection.isConnected(false)) {
            //send analytic event - user try to play on fast game
            MyApp.getTracker(MyApp.TrackerName.APP_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Lobby", "fastgame").build());
            // The wait popup is added before requestAutoTable is called; both steps cast
            // AppContextHolder's context, so it must be a LobbyActivity or the cast throws
            // ClassCastException.
            PleaseWaitPopup popup = new PleaseWaitPopup();
            ((BasePopupActivity) AppContextHolder.getContext()).addPopup(popup);
            ((LobbyActivity) AppContextHolder.getContext()).requestAutoTable();
        } else {
            ((BasePopupActivity) lobby.getContext()).showConnectionError(SocketConnection.ConnectionError.SOCKET_IS_NOT_OPENED);
        }
    }
}
