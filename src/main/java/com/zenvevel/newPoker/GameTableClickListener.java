/*
 * Click handler that asks its GameTable to remove popups, passing false, on any click.
 */
package com.zenvevel.newPoker;

import android.view.View;

class GameTableClickListener implements View.OnClickListener 
{	
	final GameTable table;
	
	GameTableClickListener(GameTable table)
	{
		this.table = table;
	}
	
	@Override
	public void onClick(View view) 
	{	
		table.removePopups(false);
	}
}
