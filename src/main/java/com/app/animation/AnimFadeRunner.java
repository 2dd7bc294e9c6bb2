/*
 * UI-thread step that calls fadeOut on the AnimFade behind its AnimFadeEnd.
 */
package com.app.animation;

class AnimFadeRunner implements Runnable {

    final AnimFadeEnd task;

    AnimFadeRunner(AnimFadeEnd task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.fade.fadeOut();
    }

}
