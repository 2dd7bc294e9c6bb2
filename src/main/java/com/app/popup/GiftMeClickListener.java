/*
 * Replaces the open popups with a gift popup. It clears popups, sets the table's shared gift menu
 * to seat -1, and shows the menu's scroll view in a titled ButtonRowPopup sized to its scroll
 * size.
 */
package com.app.popup;

import android.view.View;

import com.app.players.GiftSmilePanel;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.R;

class GiftMeClickListener implements View.OnClickListener {

final PopupPlayerMenu popup;

GiftMeClickListener(PopupPlayerMenu popup) {
        this.popup = popup;
        }

@Override
public void onClick(View v) {
final BasePopupActivity client = (BasePopupActivity) AppContextHolder.getContext();
        client.removePopups(false);
// Requires the current context to be a GameTable; the seat is set on the same menu object whose
// view the popup then displays.
final GiftSmilePanel giftMenu = ((GameTable) client).getGiftMenu();
        giftMenu.setSeat(-1);
                client.addPopup(new ButtonRowPopup(giftMenu.getScrollView(),
                client.getString(R.string.gifts), giftMenu.getScrollSize().width,
                        giftMenu.getScrollSize().height, true, null));

        }
}
