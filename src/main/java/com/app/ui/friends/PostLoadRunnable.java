/*
 * Posted by populate; it hands LoadItemsRunnable to runOnUiThread, so the container's context must
 * be an Activity.
 */
package com.app.ui.friends;

import android.app.Activity;

class PostLoadRunnable implements Runnable {
    final FriendsScrollView scrollView;

    PostLoadRunnable(FriendsScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        ((Activity) scrollView.container.getContext()).runOnUiThread(new LoadItemsRunnable(this));
    }
}
