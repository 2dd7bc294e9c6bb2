/*
 * Reapplies a stored balance to the top bar when posted, which lets setBalance retry after layout.
 */
package com.app.ui.lobby;

class LobbyBalanceUpdater implements Runnable {
	final LobbyTopBar owner;
	final long balance;
	LobbyBalanceUpdater(LobbyTopBar owner, long balance) {
		this.owner=owner;
		this.balance=balance;
	}
@Override
public void run() {
	owner.setBalance(balance);
	
}
}
