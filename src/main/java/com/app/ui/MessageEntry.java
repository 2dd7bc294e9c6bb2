/*
 * Queue entry for MessageManager holding the target layout and either a text or a packet; hasText
 * tells which, since the packet constructor leaves text null.
 */
package com.app.ui;

import android.widget.RelativeLayout;

import simple_client.paket.model.base.PacketInput;

public class MessageEntry
{
	private String text;
	private PacketInput packet;
	private RelativeLayout layout;
	
	public MessageEntry(PacketInput input, RelativeLayout layout)
	{
		this.packet = input;
		this.layout = layout;
	}
	
	public MessageEntry(String text, RelativeLayout layout)
	{
		this.text = text;
		this.layout = layout;
	}

	public boolean hasText() 
	{
		return text != null;
	}

	public PacketInput getPacket() 
	{
		return packet;
	}

	public String getText() 
	{
		return text;
	}

	public RelativeLayout getLayout() 
	{
		return layout;
	}
}
