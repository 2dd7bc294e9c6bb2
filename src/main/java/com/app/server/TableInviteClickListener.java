/*
 * Click listener that accepts a table invitation. If the current activity is a game table, it
 * first sends a stand-up packet to leave that table. It then clears the stored playing table and
 * starts a game table for the invited variant, size, speed, tournament and seat count.
 */
package com.app.server;

import android.view.View;

import com.app.helper.ActivityLauncher;
import com.app.helper.AppPreferences;
import com.app.helper.GameStartType;
import com.app.main.sLog;
import com.zenvevel.newPoker.GameTable;

import simple_client.paket.model.a.PacketYouWereInvitedToTable;
import simple_client.paket.model.tables.StandUpPlayerPacket;
import simple_client.paket.model.tables.StandUpType;

class TableInviteClickListener implements View.OnClickListener {
    final BasePopupActivity activity;
    final PacketYouWereInvitedToTable invitation;

    TableInviteClickListener(BasePopupActivity activity, PacketYouWereInvitedToTable invitation) {
        this.activity = activity;
        this.invitation = invitation;
    }

    public void onClick(View v) {
        sLog.log("processYouWareInvitedToTableInput" + invitation.getSeatCount());

        // Uses the activity in front when the click happens, not the listener's own activity, to
        // decide whether a table must be left.
        BasePopupActivity current = (BasePopupActivity) AppContextHolder.getContext();
        if (current instanceof GameTable) {
            // Queued on the write thread before the new table is started; the packet carries the
            // result of removeAkPopups.
            SocketConnection.writePacket(
                    new StandUpPlayerPacket(StandUpType.REMOVE_AT_ALL_BY_USER_WISH,
                            ((GameTable) current).removeAkPopups()));
        }
        AppPreferences.clearPlayingTable((BasePopupActivity) AppContextHolder.getContext());
        ActivityLauncher.startGameTableAddToWatcherOrReconnect(
                GameStartType.game_type_manual,invitation.getGameVariant(), invitation.getTableSize(),
                invitation.getTableSpeed(), invitation.getTournamentId(), activity,
                invitation.getSeatCount());

    }
}
