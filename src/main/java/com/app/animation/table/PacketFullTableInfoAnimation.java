/*
 * Wraps a full table-info packet as a PACKET_FULL_TABLE_INFO animation, so it travels as a
 * TableAnimation like the visual steps; getInput returns it unchanged.
 */
package com.app.animation.table;

import simple_client.paket.model.tables.TableFullInfoInput;

public class PacketFullTableInfoAnimation extends TableAnimation
{
	TableFullInfoInput tableInfo;
	
	public PacketFullTableInfoAnimation(TableFullInfoInput tableInfo)
	{
		super(AnimationType.PACKET_FULL_TABLE_INFO);
		
		this.tableInfo = tableInfo;
	}
	
	public TableFullInfoInput getInput()
	{
		return tableInfo;
	}
}
