/*
 * Posted by ImageSlideListener when its slide ends; it moves the follow-up onto the activity's UI
 * thread as a SlideEndDispatch.
 */
package com.app.animation;

class SlideEndTask implements Runnable {
    final ImageSlideListener owner;

    SlideEndTask(ImageSlideListener p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new SlideEndDispatch(this));
    }
}
