/*
 * Tracks the players at one table as a list of PlayerState objects, together with a max raise and
 * an optional forced small blind. Players are matched by comparing getBet() with a user id, and
 * seats by getSeat(). updateUser merges incoming state into an existing entry or appends the
 * object itself. Lookups scan the list and return the first match. getUsers returns the live list,
 * so callers' changes affect this manager.
 */
package com.app.helper;

import com.app.main.sLog;
import com.app.main.sLog.Tag;
import com.zenvevel.newPoker.MyApp;

import java.util.ArrayList;

import simple_client.models.Card;
import simple_client.models.PlayerAction;
import simple_client.models.PlayerState;
import simple_client.models.PlayerStatus;
import simple_client.models.TableType;

public class GameTableStatusManager {

	private ArrayList<PlayerState> players = new ArrayList<PlayerState>();

	private long maxRise = 0;
	private long forcedBlind=0;

	/**
	 * Only the first matching player in IN_GAME or THINKING status decides the result: true unless
	 * the last action was fold or all_in. DISABLED or WAITING_FOR_GAME gives false, and other
	 * statuses keep scanning. Any exception is reported and rethrown as Error carrying the userId.
	 */
	public boolean isUserInGame(int userId) {
		for (PlayerState player : players) {
			try{
			if (player.getBet() == userId)
				switch (player.getStatus()) {
				case IN_GAME:
				case THINKING:
					return player.getLastAction() != PlayerAction.fold
							&& player.getLastAction() != PlayerAction.all_in;
				case DISABLED:
				case WAITING_FOR_GAME:
					return false;
				}
			}catch (Throwable e) {
				MyApp.reportException(e);
				throw new Error("usrerId="+userId,e);
			}
		}
		return false;
	}

	/**
	 * Removes player
	 * 
	 */
	public void removeUser(int id) {
		// Clears the hole cards before removal. The break stops after the first match, so the
		// shifting indexes are never revisited.
		for (int i = 0; i < players.size(); i++)
			if (players.get(i).getBet() == id) {
				players.get(i).setHoleCards(null, null);
				players.remove(i);
				sLog.log(Tag.standUp, "remove=" + i);
				break;
			}
	}

	/**
	 * Looks only at the first THINKING player and answers whether that player matches userId; with
	 * no one thinking the result is false.
	 */
	public boolean isActiveUser(int userId) {
		for (PlayerState player : players)
			if (player.getStatus() == PlayerStatus.THINKING)
				return player.getBet() == userId;

		return false;
	}


	/**
	 * forcedBlind 0 means none is set, so the table's min stake is used: for example, 0 with min
	 * stake 10 gives 10. A null table type gives 0.
	 */
	public long getSmallBlind(TableType tableType){
		if(tableType == null)
			return 0;
		if(forcedBlind==0)
			return tableType.getMinStake();
		return forcedBlind;
	}

	public void setSmallBlind(long forcedBlind) {
		this.forcedBlind = forcedBlind;
	}

	/**
	 * Throws NullPointerException when no player matches userId.
	 */
	public void putNickname(int userId, String name) {
		getUser(userId).setNickname(name);

	}

	/**
	 * Updates player
	 * 
	 * @param player
	 * @param updateStatus
	 * @param updateAction
	 */
	public void updateUser(PlayerState player, boolean updateStatus,
			boolean updateAction, Card firstCard, Card secondCard) {
		// Time left, total winnings and seat are always copied. The nickname is copied only when
		// non-null, status and action only when their flags are set, and hole cards only when both
		// are given.
		byte seat = player.getSeat();
		if (hasUser(player.getBet())) {
			PlayerState pl = getUser(player.getBet());
			pl.setTimeLeft(player.getTimeLeft());
			pl.setTotalWinnings(player.getTotalWinnings());
			pl.setSeat(seat);
			if (player.getNickname() != null) {
				sLog.log("updatePlayer", player.getBet() + " "
						+ player.getNickname());
				pl.setNickname(player.getNickname());
			}
			if (updateStatus)
				pl.setStatus(player.getStatus());
			if (updateAction)
				pl.setLastAction(player.getLastAction());
			if (firstCard != null && secondCard != null)
				pl.setHoleCards(firstCard, secondCard);
		} else {
			addUser(player);
		}
	}

	/**
	 * Returns occupied seats
	 * 
	 * @param activeOnly
	 *            if true, returns only active players
	 */
	public boolean[] getPlaceFlags(boolean activeOnly, int maxSeats) {
		// Skips players with seat -1 or no status. With activeOnly set, only THINKING and IN_GAME
		// seats are marked. Each seat must be below maxSeats, or the array store throws.
		boolean[] seats = new boolean[maxSeats];
		for (int i = 0; i < maxSeats; i++)
			seats[i] = false;
		for (PlayerState pl : players) {
			if (pl.getSeat() != -1 && pl.getStatus() != null)
				if (pl.getStatus() == PlayerStatus.THINKING
						|| pl.getStatus() == PlayerStatus.IN_GAME || !activeOnly)
					seats[pl.getSeat()] = true;

		}
		return seats;
	}

	public ArrayList<PlayerState> getUsers() {
		return players;
	}

	/**
	 * Counts every listed player, whatever their status.
	 */
	public int getActivePlayersCount() {
		return players.size();
	}

	public boolean isPlaceFree(byte i) {

		for (PlayerState player : players)
			if (player.getSeat() == i)
				return false;
		return true;
	}

	/**
	 * Compares each player with the PlayerState singleton's getBet() value.
	 */
	public boolean isUserSeated() {
		int id = PlayerState.getInstance().getBet();
		for (PlayerState player : players)
			if (player.getBet() == id)
				return true;
		return false;

	}

	public boolean hasUser(int userId) {
		for (PlayerState player : players)
			if (player.getBet() == userId)
				return true;
		return false;
	}

	public void addUser(PlayerState o) {
		players.add(o);

	}

	/**
	 * Sets getTimeLeft() to 0 for every player.
	 */
	public void clearBets() {
		for (PlayerState pl : players)
			pl.setTimeLeft(0);
	}

	/**
	 * Returns maximum stack through all players
	 */
	public long getMaxBet() {
		// Largest getTimeLeft() value; 0 when the list is empty or no value is positive.
		long max = 0;
		for (PlayerState player : players) {
			if (player.getTimeLeft() > max)
				max = player.getTimeLeft();
		}
		return max;
	}

	/**
	 * Returns maximum stack of players except the specified one
	 * 
	 * @param exceptPlayerID
	 *            player to leave out
	 */
	public long getMaxBetExcluding(int exceptPlayerID) {
		// Example: values 100 for the excluded player, 60 and 80 give 80.
		long max = 0;
		for (PlayerState player : players) {
			if (player.getBet() == exceptPlayerID)
				continue;
			if (player.getTimeLeft() > max)
				max = player.getTimeLeft();
		}
		return max;
	}

	public PlayerState getUserAtPlace(int seatId) {

		for (PlayerState player : players)
			if (player.getSeat() == seatId)
				return player;
		return null;

	}

	public PlayerState getUser(int userId) {
		for (PlayerState player : players)
			if (player.getBet() == userId)
				return player;
		return null;
	}

	public long getMaxRise() {
		return maxRise;
	}

	public void setMaxRise(long maxRise) {
		sLog.log(Tag.riseSizeLogger, "====setMaxRise maxRise=" + maxRise);
		this.maxRise = maxRise;
	}

}
