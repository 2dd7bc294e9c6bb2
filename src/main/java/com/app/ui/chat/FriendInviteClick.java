/*
 * On a click on a player's chat message, opens a yes/no friendship-invite popup naming the sender.
 * Nothing happens when the sender id equals PlayerState's getBet value or the status check below
 * fails. The popup goes through the log's context, which must be a BasePopupActivity.
 */
package com.app.ui.chat;

import android.view.View;

import com.app.popup.PopupMessage;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

import simple_client.paket.model.social.FriendshipStatus;

class FriendInviteClick implements View.OnClickListener {
	
	final ChatLog panel;
	final int playerId;
	final String playerName;
	
	FriendInviteClick(ChatLog _panel, int _playerId, String _playerName){
		panel = _panel;
		playerId = _playerId;
		playerName = _playerName;
	}
	@Override
	public void onClick(View v) {
		
		if(playerId == simple_client.models.PlayerState.getInstance().getBet()){
			// donot display our username
		} else {
			
			// offer the invite only when the friendship status is OK
			if(MyApp.getInstance().getFriendshipStatus(playerId) == FriendshipStatus.OK){
			
			
		
			// Yes comes first in blue and runs InviteClickListener, no in red runs
			// CloseClickListener; both receive this listener.
			ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>(); 
			buttons.add(new ButtonInfo(panel.getContext().getString(R.string.yes),buttonType.BLUE,new InviteClickListener(this)));
			buttons.add(new ButtonInfo(panel.getContext().getString(R.string.no),buttonType.RED,new CloseClickListener(this)));
			((BasePopupActivity)panel.getContext()).addPopup(new PopupMessage
					(
							panel.getContext().getString(R.string.friendshipinvite),
							IconInfo.iconInviteSend,
							panel.getContext().getString(R.string.addusertofriends)+" "+playerName,
							true,
							buttons
					)); 
		
		}
	}
	}
}
