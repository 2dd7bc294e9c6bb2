/*
 * Handles the "yes" answer to the stand-up question. It sends a stand-up packet for the popup's
 * seat, clears the stored playing table and removes the popups. It then joins the given table, or
 * starts a new table of the given type when no table was given.
 */
package com.app.popup;

import android.view.View;

import com.app.helper.ActivityLauncher;
import com.app.helper.AppPreferences;
import com.app.helper.GameStartType;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;

import simple_client.models.TableSettings;
import simple_client.models.TableType;
import simple_client.paket.model.tables.StandUpPlayerPacket;
import simple_client.paket.model.tables.StandUpType;

class StandUpConfirmListener implements View.OnClickListener {
	final TableSelectPopup popup;
	final TableSettings table;
	final TableType gameType;

	StandUpConfirmListener(TableSelectPopup popup, TableSettings table, TableType gameType) {
		this.popup=popup;
		this.table=table;
		this.gameType=gameType;
	}

	@Override
	public void onClick(View v) {
		// The seat is read from the popup when the click happens, so a reused popup instance sends
		// the seat most recently set by getInstance.
		StandUpPlayerPacket packet = new StandUpPlayerPacket(StandUpType.REMOVE_AT_ALL_BY_USER_WISH, popup.seatIndex);

		// The stored playing table is cleared before the packet is written and the new table is
		// launched.
		AppPreferences.clearPlayingTable((BasePopupActivity) AppContextHolder.getContext());

		SocketConnection.writePacket(packet);
		((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);

		// An existing table is joined with the popup's size and speed, not the table's own, and
		// with the table's type, count and id.
		if (table != null) {
			ActivityLauncher.startGameTableAddToWatcherOrReconnect(GameStartType.game_type_manual,
					table.getTableType(), popup.tableSize, popup.tableSpeed, table.getCount(),
					(BasePopupActivity) AppContextHolder.getContext(), table.getTableId());
		} else {
			// With no table, a new table of gameType is started on the server id that the socket
			// currently reports.
			ActivityLauncher.startNewOrAutoTable(GameStartType.game_type_new_table, gameType, popup.tableSize, popup.tableSpeed,
					(BasePopupActivity) AppContextHolder.getContext(), SocketConnection.getServerId());
		}
	}
}
