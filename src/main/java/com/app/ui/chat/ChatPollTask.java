package com.app.ui.chat;

import java.util.TimerTask;

class ChatPollTask extends TimerTask{
    final ChatAdapter adapter;
    ChatPollTask(ChatAdapter adapter1){
        adapter = adapter1;
    }

    @Override
    public void run() {
        // Runs on the Timer thread. The fetch is handed to the lobby view, so it runs on the UI
        // thread instead of here.
        adapter.context.getLobbyView().post(adapter.fetchRunnable);
    }

}
