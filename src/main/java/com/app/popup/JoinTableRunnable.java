/*
 * Completion callback that TableClickListener passes when reopening the socket. It launches the
 * parent listener's table with the manual start type, using that table's type, size, speed, count
 * and id.
 */
package com.app.popup;

import com.app.helper.ActivityLauncher;
import com.app.helper.GameStartType;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class JoinTableRunnable implements Runnable {
	final TableClickListener parent;

	JoinTableRunnable(TableClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		ActivityLauncher.startGameTableAddToWatcherOrReconnect(
				GameStartType.game_type_manual,
				parent.table.getTableType(),
				parent.table.getSize(),
				parent.table.getSpeed(),
				parent.table.getCount(),
				(BasePopupActivity) AppContextHolder.getContext(),
				parent.table.getTableId());
	}
}
