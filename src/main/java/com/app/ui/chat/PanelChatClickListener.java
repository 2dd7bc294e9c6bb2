/*
 * Lobby chat button listener: adds the ChatPopup singleton to the panel's context, which must be a
 * BasePopupActivity.
 */
package com.app.ui.chat;

import android.view.View;

import com.app.popup.ChatPopup;
import com.app.server.BasePopupActivity;

class PanelChatClickListener implements View.OnClickListener {
	final ChatPanel panel;
	PanelChatClickListener(ChatPanel _panel){
		panel = _panel;
	}
	@Override
	public void onClick(View v) {
		((BasePopupActivity) panel.getContext()).addPopup(ChatPopup.getInstance());
	}

}
