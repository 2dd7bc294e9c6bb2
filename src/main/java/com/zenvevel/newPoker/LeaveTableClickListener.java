/*
 * On click, marks the table with isTournamentTable = true, clears the saved playing table and
 * sends a StandUpPlayerPacket of type REMOVE_AT_ALL_BY_USER_WISH for table.tableId over
 * SocketConnection. It then opens the lobby. For a SIT_AND_GO table whose animationQueue holds a
 * TournamentWinInfoAnimation, the lobby is opened with that animation's info instead.
 */
package com.zenvevel.newPoker;

import android.app.Activity;
import android.view.View;

import com.app.server.SocketConnection;

import simple_client.models.GameType;
import simple_client.paket.model.tables.StandUpPlayerPacket;
import simple_client.paket.model.tables.StandUpType;

class LeaveTableClickListener
    implements android.view.View.OnClickListener
{

    LeaveTableClickListener(GameTable gametable)
    {
        table = gametable;
    }

    @Override
    public void onClick(View view)
    {
        table.isTournamentTable = true;
        StandUpType standuptype = StandUpType.REMOVE_AT_ALL_BY_USER_WISH;
        StandUpPlayerPacket packetinterface = new StandUpPlayerPacket(standuptype, table.tableId);
        com.app.helper.AppPreferences.clearPlayingTable(table);
        SocketConnection.writePacket(packetinterface);
        // A null tableType, or any game type other than SIT_AND_GO, falls through to the plain
        // lobby launch below.
        if(table.tableType != null && table.tableType.getGameType() == GameType.SIT_AND_GO)
        {
            com.app.animation.table.TournamentWinInfoAnimation tournamentwininfoanimation = table.animationQueue.findAnimation(com.app.animation.table.TournamentWinInfoAnimation.class);
            if(tournamentwininfoanimation != null)
            {
                com.app.helper.ActivityLauncher.startLobbyWithTournamentWinInfo(table, tournamentwininfoanimation.getInfo());
                // Returning here keeps the plain startLobby call from also running after the lobby
                // has been opened with the win info.
                return;
            }
        }
        com.app.helper.ActivityLauncher.startLobby((Activity) table, false);
    }

    final GameTable table;
}
