/*
 * Holds one player's five-card choice as one flag per position in a list of board cards followed
 * by hole cards, plus a rank score that is set later.
 */
package com.app.handevaluator;

public class CardSelection {

	private boolean selected[];
	private int playerId;
	private int handRank;

	public CardSelection(int playerId, int length, int[] pattern) {
		selected = new boolean[length];
		for (int i = 0; i < length; ++i) {
			selected[i] = false;
		}
		// A repeated index sets the same flag twice, which leaves fewer than five selected; an
		// index at or past length throws.
		for (int i = 0; i < pattern.length; ++i) {
			selected[pattern[i]] = true;
		}
		this.playerId = playerId;
		this.handRank = 0;
	}

	// picks the 5 selected cards out of the board cards followed by the two hole cards
	public byte[] selectCards(byte hole0, byte hole1, byte[] cards) {
		byte[] result = new byte[5];
		int count = 0;
		for (byte b : cards) {
			if (b != -1) {
				++count;
			}
		}
		// With three board cards, positions 3 and 4 are the hole cards. A selected flag at a
		// position past the end of this array throws.
		byte[] allCards = new byte[2 + count];
		allCards[count + 0] = hole0;
		allCards[count + 1] = hole1;
		for (int i = 0; i < count + 0; ++i) {
			allCards[i] = cards[0 + i];
		}
		count = 0;
		for (int i = 0; i < selected.length; ++i) {
			if (selected[i]) {
				result[count] = allCards[i];
				++count;
			}
		}

		// Anything other than exactly five selected flags fails here.
		if (count != 5) {
			throw new Error("count =" + count);
		}
		return result;
	}

	public void setHandRank(int rank) {
		this.handRank = rank;
	}

	public UserHand getHand() {
		return UserHand.getValue(handRank);
	}

	public boolean[] getSelected() {
		return selected;
	}

	public void setSelected(boolean[] selected) {
		this.selected = selected;
	}

	public int getPlayerId() {
		return playerId;
	}

}
