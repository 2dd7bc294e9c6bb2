/*
 * Posted after each last-message update; its run does nothing.
 */
package com.app.ui.chat;

class ChatPanelEmptyTask implements Runnable {
	final ChatPanel2 panel;
	ChatPanelEmptyTask(ChatPanel2 _panel){
		panel = _panel;
	}
	@Override
	public void run() {
	}
}
