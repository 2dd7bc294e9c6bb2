/*
 * Runs on the UI thread and calls finishSlide on the listener behind its DrawableSlideEndTask.
 */
package com.app.animation;

class DrawableSlideFinisher implements Runnable {
    final DrawableSlideEndTask owner;

    DrawableSlideFinisher(DrawableSlideEndTask p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        owner.owner.finishSlide();
    }
}
