/*
 * Flips the global chat switch, saves its new state and updates the lobby's bottom tab bar to
 * match: switching on appends a chat tab, and switching off removes the chat tabs.
 */
package com.app.ui.settings;

import android.view.View;

import com.app.ui.chat.ChatPanel;
import com.app.ui.lobby.LobbyTab;
import com.zenvevel.newPoker.R;

class GlobalChatListener implements View.OnClickListener {
    final SettingsView settingsView;

    GlobalChatListener(SettingsView settingsview) {
    	settingsView = settingsview;
    }

    @Override
    public void onClick(View v) {
		((ToggleSwitch)v).toggle();
		settingsView.prefs.setChat(((ToggleSwitch)v).getState());

		// The state is read after toggle(), so true means the user has just turned chat on.
		if( ((ToggleSwitch)v).getState())
		{
		ChatPanel chat = new ChatPanel(settingsView.getContext());
		
		// Each switch-on builds a new ChatPanel and tab, titled from the chat string resource.
		settingsView.activity.getLobbyView().getBot().addTab(new LobbyTab(settingsView.getContext().getString(R.string.chat),chat, false));
        }
		else
		{
			// The view then falls back to the first tab's content.
			settingsView.activity.getLobbyView().getBot().removeChatTabs();

			settingsView.activity.getLobbyView().getBot().setContent(0);

		}

	}
}
