/*
 * Fills the scroll view's first visible slots by calling loadItems as if the strip were scrolled
 * to the start.
 */
package com.app.ui.friends;

class LoadItemsRunnable implements Runnable {
    final PostLoadRunnable postLoad;

    LoadItemsRunnable(PostLoadRunnable postLoad) {
        this.postLoad = postLoad;
    }

    @Override
    public void run() {
        postLoad.scrollView.loadItems(0);
    }
}
