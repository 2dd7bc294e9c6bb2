/*
 * Message popup that keeps PopupMessage's packet handling and, in addition, removes popups with
 * true whenever a PACKET_USER_INFO packet arrives.
 */
package com.app.popup;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;

import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class UserInfoPopup extends PopupMessage {


    public UserInfoPopup(String title, IconInfo icon, String message, boolean close, ArrayList<ButtonInfo> buttons) {
        super(title, icon, message, close, buttons);
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
    }

    @Override
    public ProcessResult processPacket(PacketInput data) {
        // The parent's result is computed first and returned unchanged, so closing popups on user
        // info does not change how the packet is reported as handled.
        ProcessResult result = super.processPacket(data);
        if (data.getType() == PacketType.PACKET_USER_INFO) {
            ((BasePopupActivity) AppContextHolder.getContext()).removePopups(true);
        }
        return result;

    }
}
