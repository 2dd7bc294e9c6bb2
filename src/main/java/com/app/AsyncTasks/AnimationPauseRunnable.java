/*
 * Tells the delayed task's table, on the UI thread, that the PAUSE animation for the task's seat
 * has finished.
 */
package com.app.AsyncTasks;

import com.app.animation.table.AnimationType;

class AnimationPauseRunnable implements Runnable{
    private final DelayedAnimationTask task;

    AnimationPauseRunnable(DelayedAnimationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.table.onAnimationFinished(AnimationType.PAUSE, task.animation);
    }
}
