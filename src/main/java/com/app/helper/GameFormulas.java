package com.app.helper;

/**
 * Game formulas
 * 
 */
public class GameFormulas {

	/**
	 * Example: activePlayers 1, playersInBid 2, cardsToShow 3 gives 600 + 350 + 1000 + 600 = 2550.
	 */
	public static int calculateTurnTime(int activePlayers, int playersInBid,
			int cardsToShow) {
		int turnTime = 600;

		turnTime += (int) (400L * (activePlayers - 1) + 350L);

		turnTime += playersInBid * 500;

		turnTime += cardsToShow * 200;
		return turnTime;
	}

	/**
	 * Example: all players active, shownCards 2, winnersToDowncards 1 gives 50 + 2500 + 1500 = 4050.
	 */
	public static int calculateWinnersDelay(boolean allPlayersActive, int playersStayed,
			int shownCards, int winnersToDowncards) {

		int delay = 0;
		delay += shownCards * 25;

		if (allPlayersActive) {
			delay += winnersToDowncards * 2500;
		} else {
			// this delay does not include the per-card part above
			delay = 200 * playersStayed + winnersToDowncards * 3100;
		}
		delay += 1500;

		return delay;
	}

}
