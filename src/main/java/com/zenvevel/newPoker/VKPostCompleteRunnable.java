package com.zenvevel.newPoker;

/**
 * After a wall post: the message field is emptied for the next one.
 */
class VKPostCompleteRunnable implements Runnable {

    final VKMainActivity activity;

    VKPostCompleteRunnable(VKMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageInput.setText("");
    }
}
