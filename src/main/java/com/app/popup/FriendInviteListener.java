/*
 * Opens a confirmation message when the friend-invite button in the player menu is clicked,
 * pairing a blue yes button with a red no button.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

class FriendInviteListener implements View.OnClickListener {

    final PlayerMenuPopup popup;

    FriendInviteListener(PlayerMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();

        BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        buttons.add(new ButtonInfo(activity.getString(R.string.yes), ButtonInfo.buttonType.BLUE, new FriendInviteAcceptListener(this)));
        buttons.add(new ButtonInfo(activity.getString(R.string.no), ButtonInfo.buttonType.RED, new FriendInviteDeclineListener(this)));

        // The body text is the friendoff string, a space and the friend's name; true goes to
        // PopupMessage's close argument.
        activity.addPopup(new PopupMessage(activity.getString(R.string.friendshipinvite),
                IconInfo.iconInviteSend,
                activity.getString(R.string.friendoff) + " " + popup.tablePacket.getName(),
                true,
                buttons));
    }
}
