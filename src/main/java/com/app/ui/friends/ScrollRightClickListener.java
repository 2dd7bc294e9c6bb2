/*
 * Right arrow handler: moves the friends strip forward by one item width, stopping at the end.
 */
package com.app.ui.friends;

import android.view.View;

class ScrollRightClickListener implements View.OnClickListener {
    final FriendsPanel panel;

    ScrollRightClickListener(FriendsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.scrollView.scrollItems(1);
    }
}
