/*
 * Each click on the chat list content toggles the given chat panel.
 */
package com.app.ui.chat;

import android.view.View;

class ChatPanelContentClick implements View.OnClickListener {
	final ChatPanel2 panel;
	ChatPanelContentClick(ChatPanel2 _panel){
		panel = _panel;
	}
	@Override
	public void onClick(View v) {
		panel.toggle();
	}
}
