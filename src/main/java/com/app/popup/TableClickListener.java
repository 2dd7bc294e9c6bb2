/*
 * Reacts to a click on one listed table. If the popup was opened for a new table, the player is
 * first asked to stand up. Otherwise the stored playing table is cleared. The table is then joined
 * at once if its id equals the current server id. If not, it is joined after the socket is
 * reopened to the server entry with that id.
 */
package com.app.popup;

import android.view.View;

import com.app.helper.ActivityLauncher;
import com.app.helper.AppPreferences;
import com.app.helper.GameStartType;
import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;

import java.util.ArrayList;

import simple_client.models.TableSettings;
import simple_client.paket.model.base.Packet;

class TableClickListener implements View.OnClickListener {
	final TableSettings table;
	final TableSelectPopup popup;

	TableClickListener(TableSelectPopup popup, TableSettings table) {
		this.popup=popup;
		this.table = table;
	}

	@Override
	public void onClick(View v) {
		if (popup.newTable) {
			popup.confirmStandUp( table, null, popup.keepSeat);
		} else {
			AppPreferences.clearPlayingTable(AppContextHolder.getContext());
			// The table id is compared with the socket's server id and is also used below to look
			// up the server entry, so a table is treated as belonging to the server that shares
			// its id.
			if (SocketConnection.getServerId() == table.getTableId()) {
				ActivityLauncher.startGameTableAddToWatcherOrReconnect(GameStartType.game_type_manual,
						table.getTableType(), table.getSize(), table.getSpeed(), table.getCount(),
						(BasePopupActivity) AppContextHolder.getContext(), table.getTableId());
			} else {
				// A wait popup is shown while the socket is reopened with an empty packet list;
				// JoinTableRunnable launches this table when reopening finishes.
				ArrayList<Packet> a = new ArrayList<>();
				((BasePopupActivity) AppContextHolder.getContext()).addPopup(new PleaseWaitPopup());
				Runnable onFinish = new JoinTableRunnable(this);
				ServerEntry serverEntry = ServerEntry.findById(table.getTableId());
				// If no server entry has the id, the id and the known servers are logged and the
				// player is sent to the lobby.
				if (serverEntry == null) {
					sLog.log(("tableServerHostgetServerId=" + table.getTableId() + ServerEntry.describeServers()));
					ActivityLauncher.startLobby((BasePopupActivity) AppContextHolder.getContext(), false);
				} else {
					SocketConnection.reopenSocket(serverEntry, a, onFinish);
				}
			}
		}
	}
}
