/*
 * Toggles the popup's table speed between NORMAL and FAST on click. It writes the localized name
 * to both the panel value and the button label and saves the new speed in the user settings.
 * selectTable is then rerun with the scroller's current index, which refreshes the money texts and
 * saves that index.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.OutlinedText;
import com.app.ui.scroller.RateScrollView;

import simple_client.models.TableSpeed;

class TableSpeedClickListener implements View.OnClickListener {

    final SitAndGoPopup stakePopup;
    final OutlinedText speedText;
    final RateScrollView rateSelector;

    TableSpeedClickListener(SitAndGoPopup popup, OutlinedText speedText1, RateScrollView rateSelector) {
        stakePopup = popup;
        speedText = speedText1;
        this.rateSelector = rateSelector;
    }

    @Override
    public void onClick(View v) {
        // Speeds other than NORMAL or FAST stay as they are, but the texts and settings are still
        // rewritten.
        switch (stakePopup.tableSpeed) {
            case NORMAL:
                stakePopup.tableSpeed = TableSpeed.FAST;
                break;
            case FAST:
                stakePopup.tableSpeed = TableSpeed.NORMAL;
                break;
            default:
                break;
        }
        stakePopup.tableSpeedText.setText2(" " + stakePopup.tableSpeed.getLocalisedStringForTableFirstUpperCase((BasePopupActivity) AppContextHolder.getContext()));
        speedText.setText2(stakePopup.tableSpeed.getLocalisedStringForTableFirstUpperCase((BasePopupActivity) AppContextHolder.getContext()));
        stakePopup.settings.setStageSpeed(stakePopup.tableSpeed);
        stakePopup.selectTable(rateSelector.getIndex());
    }
}
