package com.app.helper;

/**
 * Game formulas
 * 
 */
public class GameFormulas {

	/**
	 * Example: startMin 1, handsNumber 2, rank 3 gives 600 + 350 + 1000 + 600 = 2550.
	 */
	public static int calculateTurnTime(int startMin, int handsNumber,
			int rank) {
		int turnTime = 600;

		turnTime += (int) (400L * (startMin - 1) + 350L);

		turnTime += handsNumber * 500;

		turnTime += rank * 200;
		return turnTime;
	}

	/**
	 * Example: tournament, addOnOne 2, addOnCount 1 gives 50 + 2500 + 1500 = 4050.
	 */
	public static int calculateWinnersDelay(boolean tourn, int rebuyNumber,
			int addOnOne, int addOnCount) {

		int cost = 0;
		cost += addOnOne * 25;

		if (tourn) {
			cost += addOnCount * 2500;
		} else {
			// the non-tournament cost does not include the per-add-on part above
			cost = 200 * rebuyNumber + addOnCount * 3100;
		}
		cost += 1500;

		return cost;
	}

}
