/*
 * Scores five cards, given as indices 0 to 55, as one int: the category sits in the millions and
 * the tie-break ranks sit below it in base 15, so scores compare directly both within and across
 * categories. evaluate counts the rank changes between neighbouring cards, then tests the
 * categories from strongest to weakest and returns at the first match.
 */
package com.app.handevaluator;

import com.app.main.sLog;

import java.lang.reflect.Array;

public class HandEvaluator {

	// 5 cards sorted by rank in descending order are expected
	// the lower digits hold the ranks in base 15, the millions give the hand category
	/*
	 * 0 - high card 
	 * 2000000 - one pair 
	 * 3000000 - two pairs 
	 * 4000000 - three of a kind 
	 * 5000000 - straight 
	 * 6000000 - flush 
	 * 7000000 - full house 
	 * 8000000 - four of a kind 
	 * 10000000 - straight flush
	 */
	static int[] ranks = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 7, 7, 7, 7, 8, 8, 8, 8, 9, 9, 9, 9, 10, 10, 10, 10, 11, 11,
			11, 11, 12, 12, 12, 12, 13, 13, 13, 13 };
	/**
	 * Together with ranks, card index p gives rank p / 4 and suit p % 4.
	 */
	static int suits[] = { 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0,
			1, 2, 3, 0, 1, 2, 3 };

	/**
	 * Row i holds r * 15^(i-1), and row 0 is all zero; for example, weightTable[5][9] = 455625.
	 * Five rows even at rank 13 sum to only 705133, which stays below the 2000000 step between
	 * categories.
	 */
	static int weightTable[][] = (int[][]) Array.newInstance(int.class, new int[] { 6, 14 });

	static final int[] weightBase = new int[] { 0, 1, 15, 15 * 15, 15 * 15 * 15, 15 * 15 * 15 * 15 };

	static {
		for (int i = 0; i < 6; ++i) {
			for (int r = 0; r < 14; ++r) {
				weightTable[i][r] = r * weightBase[i];
			}
		}
	}

	public static long counter = 0;

	public static int evaluate(int p0, int p1, int p2, int p3, int p4) {
		int r0 = ranks[p0];
		int r1 = ranks[p1];
		int r2 = ranks[p2];
		int r3 = ranks[p3];
		int r4 = ranks[p4];

		int s0 = suits[p0];
		int s1 = suits[p1];
		int s2 = suits[p2];
		int s3 = suits[p3];
		int s4 = suits[p4];

		boolean flush = s0 == s1 && s1 == s2 && s2 == s3 && s3 == s4;

		// Counts rank changes between neighbours: 4 means all ranks differ, 3 means one pair, 2
		// means trips or two pair, and 1 means four of a kind or a full house.
		int differ = 0;
		if (r0 != r1) {
			differ++;
		}
		if (r1 != r2) {
			differ++;
		}
		if (r2 != r3) {
			differ++;
		}
		if (r3 != r4) {
			differ++;
		}

		boolean isStraight = false;
		// differ == 4 with r4 == r0 - 4 means five consecutive ranks. The ranks 12,3,2,1,0 also
		// count as a straight and are scored by r1, which is 3, so they score below every other
		// straight.
		if (differ == 4) { // full difference
			if (r4 == r0 - 4) {
				isStraight = true;
			} else if (r0 == (14 - 2) && r1 == 3) {
				isStraight = true;
			}
		}
		if (isStraight) {
			sLog.d(">>> straight");
		}
		if (flush) {
			sLog.d(">>> flush");
		}

		if (isStraight && flush) {
			if (r0 == (14 - 2) && r1 == 3) {
				return 10000000 + r1;
			}
			return 10000000 + r0;
		}
		// The kicker is whichever end differs: 7,5,5,5,5 scores 8000000 + 5 * 50625 + 7 = 8253132.
		if (differ == 1 && r1 == r2 && r2 == r3) {
			if (r0 != r1) {
				return 8000000 + weightTable[5][r1] + r0;
			}
			return 8000000 + weightTable[5][r1] + r4;
		}
		// r2 always sits in the triple: 9,9,9,4,4 scores 7000000 + 455625 + 4 = 7455629.
		if (differ == 1) {
			if (r0 == r2) {
				return 7000000 + weightTable[5][r2] + r4;
			}
			return 7000000 + weightTable[5][r2] + r0;
		}
		if (flush) {
			return 6000000 + weightTable[5][r0] + weightTable[4][r1] + weightTable[3][r2] + weightTable[2][r3] + weightTable[1][r4];
		}
		if (isStraight) {
			if (r0 == (14 - 2) && r1 == 3) {
				return 5000000 + r1;
			}
			return 5000000 + r0;
		}
		// Sorted order puts r2 in any triple, and the two leftover ranks follow as kickers, higher
		// one first.
		if (differ == 2) {
			if (r2 == r0) {
				return 4000000 + weightTable[5][r2] + weightTable[2][r3] + r4;
			}
			if (r2 == r4) {
				return 4000000 + weightTable[5][r2] + weightTable[2][r0] + r1;
			}
			if (r1 == r3) {
				return 4000000 + weightTable[5][r2] + weightTable[2][r0] + r4;
			}
		}
		// Scores the higher pair first, then the lower pair, then the kicker.
		if (differ == 2) {
			if (r0 == r1) {
				if (r2 == r3) {
					return 3000000 + weightTable[5][r0] + weightTable[3][r2] + weightTable[2][r4];
				}
				if (r3 == r4) {
					return 3000000 + weightTable[5][r0] + weightTable[3][r3] + weightTable[2][r2];
				}
			}
			if (r1 == r2 && r3 == r4) {
				return 3000000 + weightTable[5][r1] + weightTable[3][r3] + weightTable[2][r0];
			}
		}
		if (differ == 3) {
			if (r0 == r1) {
				return 2000000 + weightTable[5][r0] + weightTable[3][r2] + weightTable[2][r3] + weightTable[1][r4];
			}
			if (r1 == r2) {
				return 2000000 + weightTable[5][r1] + weightTable[3][r0] + weightTable[2][r3] + weightTable[1][r4];
			}
			if (r2 == r3) {
				return 2000000 + weightTable[5][r2] + weightTable[3][r0] + weightTable[2][r1] + weightTable[1][r4];
			}
			if (r3 == r4) {
				return 2000000 + weightTable[5][r3] + weightTable[3][r0] + weightTable[2][r1] + weightTable[1][r2];
			}
		}
		// High card: 12,10,8,5,3 gives 607500 + 33750 + 1800 + 75 + 3 = 643128.
		return weightTable[5][r0] + weightTable[4][r1] + weightTable[3][r2] + weightTable[2][r3] + weightTable[1][r4];
	}

}
