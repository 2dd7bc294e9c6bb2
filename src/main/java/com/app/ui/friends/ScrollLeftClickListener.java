/*
 * Left arrow handler: moves the friends strip back by one item width, stopping at the start.
 */
package com.app.ui.friends;

import android.view.View;

class ScrollLeftClickListener implements View.OnClickListener {
    final FriendsPanel panel;

    ScrollLeftClickListener(FriendsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.scrollView.scrollItems(-1);
    }
}
