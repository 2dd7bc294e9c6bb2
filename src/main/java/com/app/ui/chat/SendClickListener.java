/*
 * Sends the chat field's text to the server as a table chat packet, then clears the field and
 * calls toggle on the view.
 */
package com.app.ui.chat;

import android.content.Context;
import android.view.View;

import com.app.server.SocketConnection;
import com.app.user.UserSettings;
import simple_client.models.PlayerState;
import simple_client.paket.model.game.PacketGameTableChatOutput;

final class SendClickListener implements View.OnClickListener {
	final ChatPanel2 chatView;
	final int channel;
	SendClickListener(ChatPanel2 _chatView,int _channel){
		chatView = _chatView;
		channel = _channel;
	}
	@Override
	public void onClick(View v) {
		// Only an empty field is ignored; text made only of whitespace is still sent.
		if(chatView.getSendEditable().getText().length()>0){
		Context context = chatView.getContext();
		int color = new UserSettings(context).getChatColor();	
		int balance = PlayerState.getInstance().getBet(); 
		// The nickname is prepended, so typing "hi" sends "nick: hi".
		String message = PlayerState.getInstance().getNickname() + ": " + chatView.getSendEditable().getText().toString();
		// The channel is the table id supplied by ChatViewFactory; the player's bet is sent as the
		// first packet argument.
		SocketConnection.writePacket(new PacketGameTableChatOutput(balance,color,channel,message));
		chatView.getSendEditable().setText("");
		chatView.toggle();
		}
	}
}
