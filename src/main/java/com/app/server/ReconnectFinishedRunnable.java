/*
 * Runnable posted to the UI thread after a reconnect that has no callback; it clears all popups on
 * the current activity, passing the thread's forceReconnect flag.
 */
package com.app.server;

class ReconnectFinishedRunnable implements Runnable {
    final ReconnectThread thread;

    ReconnectFinishedRunnable(ReconnectThread thread) {
        this.thread = thread;
    }

    public void run() {
        ((BasePopupActivity) AppContextHolder.getContext()).clearAllPopups(thread.forceReconnect);
    }
}
