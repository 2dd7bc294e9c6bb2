/*
 * Flips the auto-stack toggle on click, then sends its new state two ways: into the local player
 * state and to the server as a packet.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.checkable.CheckableButton;
import simple_client.models.PlayerState;
import simple_client.paket.model.game.PacketSetAutoStackUpgradingOutput;

class AutoStackClickListener implements View.OnClickListener {

final PopupPlayerMenu popup;
final  CheckableButton toggle;

        AutoStackClickListener(PopupPlayerMenu popup, CheckableButton toggle) {
        this.popup = popup;
        this.toggle = toggle;
        }

@Override
public void onClick(View v) {

        // The toggle flips first, so both lines below read the state after the click, not the old
        // one.
        this.toggle.toggle();
        PlayerState.getInstance().setAutoStackUpgrading(this.toggle.getState());
        SocketConnection.writePacket(
        new PacketSetAutoStackUpgradingOutput(this.toggle.getState(),
                (BasePopupActivity) AppContextHolder.getContext()));

        }
        }
