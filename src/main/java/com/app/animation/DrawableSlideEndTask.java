/*
 * Posted by DrawableSlideListener when its slide ends; it runs the finish step on the activity's
 * UI thread through DrawableSlideFinisher.
 */
package com.app.animation;

class DrawableSlideEndTask implements Runnable {
    final DrawableSlideListener owner;

    DrawableSlideEndTask(DrawableSlideListener p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new DrawableSlideFinisher(this));
    }
}
