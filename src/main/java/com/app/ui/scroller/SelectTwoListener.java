package com.app.ui.scroller;

import android.view.View;

/**
 * Click handler that calls onStageSelected((byte) 2) on the owner's tableInfo.
 */
class SelectTwoListener implements View.OnClickListener {
    final ShootoutView owner;

    SelectTwoListener(ShootoutView aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        owner.tableInfo.onStageSelected((byte) 2);
    }
}
