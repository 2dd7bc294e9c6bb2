package com.app.ui.scroller;

import android.view.View;

/**
 * Click handler that calls onStageSelected((byte) 3) on the owner's tableInfo.
 */
class SelectThreeListener implements View.OnClickListener {
    final ShootoutView owner;

    SelectThreeListener(ShootoutView aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        owner.tableInfo.onStageSelected((byte) 3);
    }
}
