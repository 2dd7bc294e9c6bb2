/*
 * Builds a get_messages request that carries the adapter's current time key and the user's locale
 * value, and passes it to the adapter to send. Nothing is sent while the locale is null. The poll
 * task posts it to the lobby view, so it runs on the UI thread.
 */
package com.app.ui.chat;

import com.app.main.sLog;
import com.app.server.ServerUrls;
import com.app.user.UserSettings;

class ChatFetchTask implements Runnable{
    final ChatAdapter adapter;
    ChatFetchTask(ChatAdapter adapter1){
        adapter = adapter1;
    }
    @Override
    public void run() {
        sLog.log("threadlog", "runnable in adapter ="+ Thread.currentThread().getId());
        UserSettings settings;
        if ((settings = new UserSettings(adapter.context)).getLocale() != null){
            sLog.log("threadlog", "runnable in adapter ="+ Thread.currentThread().getId());
            String url = ServerUrls.getServerUrl() + "/MainChat?chat_method=get_messages";
            url += "&timeKeyValue="+adapter.timeKey;
            url += "&lang="+  settings.getLocale().getValue();
            sLog.log("updateRun", url + "");
            adapter.postRequest(url);

        }
    }
}
