/*
 * One animation tick. If the view is not finished, it moves one step while elapsed is below
 * totalFrames and otherwise finishes the view; elapsed goes up either way. For example,
 * totalFrames 3 gives three moves, then finish on the fourth tick.
 */
package com.app.animation;

class ChipFrameTick implements Runnable {
    final ChipFrameTask task;

    ChipFrameTick(ChipFrameTask p_Task) {
        this.task = p_Task;
    }

    @Override
    public void run() {
        // Ticks queued before finish still arrive after the timer is cancelled; this check turns
        // them into no-ops.
        if (!this.task.owner.finished) {
            if (task.owner.elapsed < task.owner.totalFrames) {
                task.owner.advance();
            } else {
                task.owner.finish();
            }
            task.owner.elapsed++;
        }
    }
}
