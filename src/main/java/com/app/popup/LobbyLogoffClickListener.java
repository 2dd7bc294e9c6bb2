/*
 * Logs the user off from the lobby. A click closes the popups and shows the shared loading popup.
 * It then clears the stored login through AppPreferences, refreshes the avatar, and reconnects the
 * socket with freshly built login packets to a server picked by ServerEntry.
 */
package com.app.popup;

import android.view.View;

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;
import com.zenvevel.newPoker.LobbyActivity;

final class LobbyLogoffClickListener implements View.OnClickListener {
	public void onClick(View v) {
		LobbyActivity activity = (LobbyActivity) AppContextHolder.getContext();
		activity.removePopups(false);
		activity.addPopup(LoadingPopup.getInstance());
		AppPreferences.logOff(activity);

		activity.setAvatarImage();
		// The reloaded credentials are only logged, as null or not null; the reconnect does not
		// use them.
		UserCredentials cred = AppPreferences.loadActiveUserCredentials(activity);
		sLog.log("logoff_button", "cred == null " + (cred == null));
		SocketConnection.reconnect(SocketConnection.buildLoginPackets(), ServerEntry.pickServer(activity), false, null);
	}
}
