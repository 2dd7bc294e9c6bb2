package com.app.ui.scroller;

import android.view.View;

/**
 * Click handler that calls onStageSelected((byte) 1) on the owner's tableInfo.
 */
class SelectOneListener implements View.OnClickListener {
    final ShootoutView owner;

    SelectOneListener(ShootoutView aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        owner.tableInfo.onStageSelected((byte) 1);
    }
}
