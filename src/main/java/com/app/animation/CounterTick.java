/*
 * One Timer step. Below totalTicks it adds an increment; at tick totalTicks it calls
 * finishCounter, which sets finished so later steps do nothing. With 22 ticks, the 23rd step ends
 * the count.
 */
package com.app.animation;

class CounterTick implements Runnable {

    final CounterTask task;

    CounterTick(CounterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.counter.finished) {

            if (task.counter.tick < task.counter.totalTicks) {
                task.counter.updateAmount();
            } else {
                task.counter.finishCounter();
            }

            task.counter.tick++;
        }
    }
}
