package com.app.ui.chat;

import java.util.TimerTask;

class ChatPollTask extends TimerTask{
    final ChatAdapter adapter;
    ChatPollTask(ChatAdapter adapter1){
        adapter = adapter1;
    }

    @Override
    public void run() {
        // Runs on the Timer thread. The fetch is handed to the object returned by removeAkPopups()
        // instead of being run here.
        adapter.context.removeAkPopups().post(adapter.fetchRunnable);
    }

}
