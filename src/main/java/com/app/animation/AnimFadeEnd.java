/*
 * Posted to the parent when an AnimFade animation ends; moves to the UI thread through
 * AnimFadeRunner.
 */
package com.app.animation;

class AnimFadeEnd implements Runnable {

    final AnimFade fade;

    AnimFadeEnd(AnimFade fade) {
        this.fade = fade;
    }

    @Override
    public void run() {
        fade.activity.runOnUiThread(new AnimFadeRunner(this));
    }
}
