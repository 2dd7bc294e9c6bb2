/*
 * Posted once the panel's views are built; run passes fixed text to sLog.log.
 */
package com.app.ui.chat;

import com.app.main.sLog;

class ChatPanelPostLogger implements Runnable {
	final ChatPanel2 panel;
	ChatPanelPostLogger(ChatPanel2 _panel){
		panel = _panel;
	}
	@Override
	public void run() {
		sLog.log("chat","post in post");
	}
}
