/*
 * On click, closes popups and then either shows a not-enough-money message or opens the
 * take-to-table popup. The choice depends on money plus minStack compared with the table's maximum
 * stake.
 */
package com.app.popup;

import android.view.View;

import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class StackControlClickListener implements View.OnClickListener {

final PopupPlayerMenu popup;

        StackControlClickListener(PopupPlayerMenu popup) {
        this.popup = popup;
        }

@Override
public void onClick(View v) {
final BasePopupActivity client = (BasePopupActivity) AppContextHolder.getContext();
        client.removePopups(false);


        // E.g. money 500, minStack 100, max 1000: 600 ≤ 1000 shows the no-money message. Money
        // 1500 gives 1600 > 1000 and continues to the else branch.
        if (popup.money + popup.minStack <= popup.tableType.getMaxStake())
{
        client.addPopup(PopupMessage.showNoMoneyTable(client));
        } else {
                sLog.log("PopupStackControl", "update max stack = " + Math.min(popup.money + popup.minStack, popup.tableType.getStake()));
                sLog.log("PopupStackControl", "money = " + popup.money);
                sLog.log("PopupStackControl", "min = " + (popup.money + popup.minStack));
                sLog.log("PopupStackControl", "max = " + popup.tableType.getStake());
                // Passes the max stake and min(money + minStack, stake), e.g. min(1600, 800) =
                // 800, plus the seat and game id.
                client.addPopup(new TakeToTablePopup(popup.tableType.getMaxStake(),
                        Math.min(popup.money + popup.minStack, popup.tableType.getStake()),
                        popup.seatIndex, popup.gameId));
        }

        }
        }
