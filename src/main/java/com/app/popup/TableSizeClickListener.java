/*
 * Toggles the sit-and-go seat count between five and nine when its button is clicked. It updates
 * the button label, the popup's seat value and the stored settings. It then calls selectTable with
 * the scroller's current index, so the place payouts are recomputed for the new size.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.ui.OutlinedText;
import com.app.ui.scroller.RateScrollView;

import simple_client.models.TableSize;

class TableSizeClickListener implements View.OnClickListener {
    final SitAndGoPopup stakePopup;
    final OutlinedText sizeText;
    final RateScrollView rateSelector;

    TableSizeClickListener(SitAndGoPopup popup, OutlinedText sizeText, RateScrollView rateSelector) {
        stakePopup = popup;
        this.sizeText = sizeText;
        this.rateSelector = rateSelector;
    }

    @Override
    public void onClick(View v) {
        // Any other size is left unchanged, but the texts, the settings and the payouts are still
        // refreshed afterwards.
        switch (stakePopup.tableSize) {
            case FIVE:
                stakePopup.tableSize = TableSize.NINE;
                sizeText.setText2(TableSize.NINE.getLocalizedString(AppContextHolder.getContext()));
                break;
            case NINE:
                stakePopup.tableSize = TableSize.FIVE;
                sizeText.setText2(TableSize.FIVE.getLocalizedString(AppContextHolder.getContext()));
                break;
            default:
                break;
        }
        stakePopup.playerCountText.setText2(" " + stakePopup.tableSize.getSize());
        stakePopup.settings.setStageSize(stakePopup.tableSize);
        stakePopup.selectTable(rateSelector.getIndex());
    }
}
