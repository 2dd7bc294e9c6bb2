/*
 * Set on the whole chat panel; each click calls toggle on it.
 */
package com.app.ui.chat;

import android.view.View;

class ChatPanelToggleClick implements View.OnClickListener {
	final ChatPanel2 panel;
	
	ChatPanelToggleClick(ChatPanel2 _panel){
		panel = _panel;
	}
	
	@Override
	public void onClick(View v) {
		panel.toggle();
	}		
}
