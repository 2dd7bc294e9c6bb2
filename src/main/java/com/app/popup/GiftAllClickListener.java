/*
 * Replaces the open popups with a gift popup. It clears popups, sets the table's shared gift menu
 * to seat -2, and wraps the menu's scroll view in a titled ButtonRowPopup sized by the menu's
 * scroll size.
 */
package com.app.popup;

import android.view.View;

import com.app.players.GiftSmilePanel;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.R;

class GiftAllClickListener implements View.OnClickListener {

final PopupPlayerMenu popup;

GiftAllClickListener(PopupPlayerMenu popup) {
        this.popup = popup;
        }

@Override
public void onClick(View v) {
final BasePopupActivity client = (BasePopupActivity) AppContextHolder.getContext();
        client.removePopups(false);
// Works only while the current context is a GameTable; otherwise this cast throws.
final GiftSmilePanel giftMenu = ((GameTable) client).getGiftMenu();
        giftMenu.setSeat(-2);
                client.addPopup(new ButtonRowPopup(giftMenu.getScrollView(),
                client.getString(R.string.gifts), giftMenu.getScrollSize().width,
                        giftMenu.getScrollSize().height, true, null));

        }
}
