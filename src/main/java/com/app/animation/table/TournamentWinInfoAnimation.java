/*
 * Wraps a tournament win-info packet as an ANIMATION_PACKET_TOURNAMENT_WIN_INFO_INPUT animation;
 * the constructor argument windInfo is stored as winInfo and returned by getInfo.
 */
package com.app.animation.table;

import simple_client.paket.model.game.PacketTournamentWinInfoInput;

public class TournamentWinInfoAnimation extends TableAnimation
{
	PacketTournamentWinInfoInput winInfo;
	
	public TournamentWinInfoAnimation(PacketTournamentWinInfoInput windInfo)
	{
		super(AnimationType.ANIMATION_PACKET_TOURNAMENT_WIN_INFO_INPUT);
		
		this.winInfo = windInfo;
	}
	
	public PacketTournamentWinInfoInput getInfo()
	{
		return winInfo;
	}
}
