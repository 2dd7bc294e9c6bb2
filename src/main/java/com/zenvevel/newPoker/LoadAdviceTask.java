/*
 * Runnable that, when run, calls setAdvice(1) on the loadView of the LoadActivity passed in.
 */
package com.zenvevel.newPoker;

class LoadAdviceTask implements Runnable {
    final LoadActivity activity;

    LoadAdviceTask(LoadActivity loadactivity) {
        super();
        activity = loadactivity;
    }

    @Override
    public void run() {
        activity.loadView.setAdvice(1);
    }
}
