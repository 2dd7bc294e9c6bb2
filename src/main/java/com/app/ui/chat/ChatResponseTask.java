/*
 * Delivers a finished request's collected reply, empty if the request failed, to the adapter on
 * the UI thread.
 */
package com.app.ui.chat;

class ChatResponseTask implements Runnable{
    final ChatRequestThread requestThread;
    ChatResponseTask(ChatRequestThread requestThread1) {
        requestThread = requestThread1;
    }

    @Override
    public void run() {
        requestThread.adapter.onMessagesReceived(requestThread.responseBuilder.toString());
    }
}
