/*
 * Manages the five community card slots on the table: one RelativeLayout per slot added to the
 * board layout, the sDeck shown in it, and a per-slot state in cardStates (0 hidden, 1 visible).
 * Cards are placed face up at once, or face down and then revealed one at a time from the lowest
 * index upward. They are cleared at once, or removed one at a time from the highest index
 * downward. Both chains run through AnimCardBoard and the revealCard or removeCard steps. When a
 * chain has nothing left, it reports DRAW_CARDS_ON_DESC to the held context if that context is a
 * GameTable.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.app.animation.AnimBounce;
import com.app.animation.AnimCardBoard;
import com.app.animation.PlayerSeat;
import com.app.animation.table.AnimationType;
import com.app.main.sLog;
import com.app.main.sLog.Tag;
import com.app.resources.ResourceItem;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.LayoutHelper;
import com.zenvevel.newPoker.GameTable;

import java.util.Hashtable;
import java.util.Iterator;

import simple_client.models.TableSize;

public class BoardView {
	
	
	private RelativeLayout[] cardViews;
	private Bounds[] boardPositions;
	private Bounds[] winnerPositions;
	private sDeck[] decks;
	private RelativeLayout boardLayout;
	private PlayerSeat animation;
	private TableSize tableSize;
	/**
	 * Stores the cards state: index key compared to a state
	 * Key 0-4 and 0-hidden 1-visible
	 */
	private Hashtable<Integer, Integer> cardStates = new Hashtable<Integer, Integer>();
	
	private Hashtable<String, ResourceItem> resources;
	
	public BoardView(Activity activity, 
					Context context, 
					Hashtable<String,ResourceItem> hTableInput,
					RelativeLayout boardLayout,
					TableSize tableSize,
					PlayerSeat animation) {

		if(hTableInput == null){
			throw new Error("Wrong hTableInput");
		}
		
		this.resources = hTableInput;
		this.boardLayout = boardLayout;
		this.animation = animation;
		this.tableSize = tableSize;
		
		// initViews reads resources, tableSize and boardLayout, so it must run after those fields
		// are set.
		initViews();
	}

	/**
	 * Clears the board cards
	 * 
	 * @param preflop
	 *            true to animate the cards away one by one, false to clear
	 *            them at once
	 */
	public void setPreflop(boolean preflop) {
		sLog.log(">>> setPreflop");
		if (preflop) {
			// Removal starts at the highest occupied slot. Each removeCard step clears one slot
			// and starts the next highest, so with all five slots filled the order is 4, 3, 2, 1,
			// 0.
			int card_show = findHighestCardIndex();
			sLog.log(Tag.AnimationDrawCardsOnDesc, 
					"setPreflop card_show=" + card_show);
			if (card_show != -1) {
				cardViews[card_show].setLayoutParams(
						LayoutHelper.toLayoutParams(boardPositions[card_show]));
				animateShow(card_show);
			} else if (AppContextHolder.getContext() instanceof GameTable) {
				((GameTable) AppContextHolder.getContext()).onAnimationFinished(
						AnimationType.DRAW_CARDS_ON_DESC, animation);
			}
		} else {
			// The immediate clear empties every slot and its state and resets each layout, without
			// notifying GameTable.
			for (int i = 0; i < 5; i++) {
				decks[i] = null;
				cardViews[i].removeAllViews();
				cardViews[i].setLayoutParams(
						LayoutHelper.toLayoutParams(boardPositions[i]));
				
				if(cardStates.containsKey(i)){
					cardStates.remove(i);
				}
			}
		}
	}

	public void setWinners(boolean[] winners, boolean animShake) {
		sLog.log(">>> setWinners");
		// The held context is cast to Activity, which the shake animation needs. winners must hold
		// exactly one entry per slot.
		Activity activity = (Activity)AppContextHolder.getContext();
		if (winners.length != 5) {
			throw new Error("Wrong setWinners size");
		}

		for (int i = 0; i < 5; i++) {
			// Empty slots are skipped, so winner flags for them have no effect.
			if(decks[i] != null){
				cardViews[i].clearAnimation();
				cardViews[i].invalidate();
				boolean reCreateDeck = false;
				if (reCreateDeck) {
					String typeId = decks[i].getDeckName();
					String suit = decks[i].getSuit();
					String rank = decks[i].getRank();
					decks[i].removeFromLayout(); 
					boardLayout.removeView(cardViews[i]);
					decks[i] = null;
					cardViews[i] = null;
					cardViews[i] = LayoutHelper.createLayoutAt(activity, boardPositions[i]);
					sDeck newDeck = new sDeck(resources,typeId,suit,rank,tableSize);
					decks[i] = newDeck;
					decks[i].addToLayout(cardViews[i]);
				}
				// Each occupied card is turned face up before highlighting, even if it was still
				// hidden.
				decks[i].showBack(false);
				if (winners[i]) {
					decks[i].showHighlight(true);
					// Winning cards move to winnerPositions, which are the board positions passed
					// through Bounds.offset with 0 and -10, and optionally get a bounce shake.
					cardViews[i].setLayoutParams(
							LayoutHelper.toLayoutParams(winnerPositions[i]));
					if (animShake == true) {
						AnimBounce animBounce = new AnimBounce();
						cardViews[i].startAnimation(
								animBounce.buildShake(activity, cardViews[i], animation));
					}
				} else {
					decks[i].showHighlight(false);
					cardViews[i].setLayoutParams(
							LayoutHelper.toLayoutParams(boardPositions[i]));
				}
			}
		}
	}

	public void setCards(Hashtable<Integer, sDeck> cards, boolean enableHide) {
		// Keys outside 0 to 4 fall through the switch and are ignored. The Hashtable's key order
		// is unspecified, but every card is placed before any animation starts, so the result does
		// not depend on it.
		if (enableHide == true) {
			Iterator iterator = cards.keySet().iterator();
			while (iterator.hasNext()) {
				Integer id = (Integer) iterator.next();
				switch (id.intValue()) {
					case 0: {
						placeHiddenCard(0, cards.get(id));
						break;
					}
					case 1: {
						placeHiddenCard(1, cards.get(id));
						break;
					}
					case 2: {
						placeHiddenCard(2, cards.get(id));
						break;
					}
					case 3: {
						placeHiddenCard(3, cards.get(id));
						break;
					}
					case 4: {
						placeHiddenCard(4, cards.get(id));
						break;
					}
				}
			}
			// For example, hidden cards at keys 0, 1 and 2 start the reveal at slot 0, and
			// revealCard then continues with 1 and 2.
			final int card_to_animate = findFirstHiddenIndex();
			if(card_to_animate != -1){
				animateHide(card_to_animate);
			}
		} else {
			// Face-up placement records state 1 and starts no animation or callback.
			Iterator iterator = cards.keySet().iterator();
			while (iterator.hasNext()) {
				Integer id = (Integer) iterator.next();
				switch (id.intValue()) {
					case 0: {
						placeFaceUpCard(0, cards.get(id));
						break;
					}
					case 1: {
						placeFaceUpCard(1, cards.get(id));
						break;
					}
					case 2: {
						placeFaceUpCard(2, cards.get(id));
						break;
					}
					case 3: {
						placeFaceUpCard(3, cards.get(id));
						break;
					}
					case 4: {
						placeFaceUpCard(4, cards.get(id));
						break;
					}
				}
			}
		}
	}

	/**
	 * Only undoes the winner highlight and position for occupied slots. Cards stay on the board
	 * and keep their face.
	 */
	public void hideCards() {
		for (int i = 0; i < 5; i++) {
			if (decks[i] != null) {
				decks[i].showHighlight(false);
				cardViews[i].setLayoutParams(
						LayoutHelper.toLayoutParams(boardPositions[i]));
			}
		}
	}

	private void animateHide(int index) {
		AnimCardBoard cardHide = new AnimCardBoard(cardViews[index],
				decks[index], false, this, index);
	}

	private void animateShow(int index) {
		AnimCardBoard cardShow = new AnimCardBoard(cardViews[index],
				decks[index], true, this, index);
	}

	/**
	 * Find card with highest index
	 * 
	 * @return the index, or -1 if there is no card
	 */
	private int findHighestCardIndex() {
		// Any key in cardStates counts as occupied, whether hidden or visible. For example, keys
		// {0, 1, 2} give 2.
		for (int i = 4; i >= 0; i--) {
			if(cardStates.containsKey(i)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Find first hidden card
	 * 
	 * @return the index, or -1 if there is no hidden card
	 */
	private int findFirstHiddenIndex() {
		// Returns the lowest slot whose state is 0. For example, states {0:1, 1:0, 2:0} give 1.
		for (int i = 0; i <= 4; i++) {
			if(cardStates.containsKey(i)){
				Integer state = cardStates.get(i); 
				if(state == 0){
					return i;
				}
			}
		}
		return -1;
	}

	public void revealCard(int index) {
		cardViews[index].clearAnimation();
		cardViews[index].invalidate();

		// Only slots that were placed are marked visible. The next hidden slot is then started, so
		// successive steps reveal the cards left to right until none is hidden and the table is
		// notified.
		if(cardStates.containsKey(index)){
			cardStates.put(index, 1);
		}
		final int card_to_animate = findFirstHiddenIndex();
		if (card_to_animate != -1) {
			animateHide(card_to_animate);
		} else if(AppContextHolder.getContext() instanceof GameTable){
				((GameTable) AppContextHolder.getContext()).onAnimationFinished(
						AnimationType.DRAW_CARDS_ON_DESC,
						animation);
		}
	}

	public void removeCard(int index) {
		cardViews[index].clearAnimation();
		cardViews[index].invalidate();

		// Clearing the deck and the state before the search makes findHighestCardIndex skip this
		// slot, so the chain moves one slot lower at each step.
		decks[index] = null;
		cardViews[index].removeAllViews();
		cardViews[index].setLayoutParams(
				LayoutHelper.toLayoutParams(boardPositions[index]));
		
		if(cardStates.containsKey(index)){
			cardStates.remove(index);
		}
		
		final int card_to_show = findHighestCardIndex();
		if (card_to_show != -1) {
			cardViews[card_to_show].setLayoutParams(
					LayoutHelper.toLayoutParams(boardPositions[card_to_show]));
			animateShow(card_to_show);
		} else if(AppContextHolder.getContext() instanceof GameTable){
				((GameTable) AppContextHolder.getContext()).onAnimationFinished(
						AnimationType.DRAW_CARDS_ON_DESC,
						animation);
		}
	}
	
	private void placeHiddenCard(int index, sDeck deck) {
		decks[index] = deck;
		deck.addToLayout(cardViews[index]);
		deck.showBack(true);

		// State 0 is what makes findFirstHiddenIndex pick this slot for the reveal chain. Any
		// earlier state is overwritten.
		if(cardStates.containsKey(index)){
			cardStates.put(index, 0);
		}else{
			cardStates.put(index, 0);			
		}
	}

	private void placeFaceUpCard(int index, sDeck deck) {
		decks[index] = deck;
		deck.addToLayout(cardViews[index]);
		deck.showBack(false);

		if(cardStates.containsKey(index)){
			cardStates.put(index, 1);
		}else{
			cardStates.put(index, 1);			
		}
	}

	/**
	 * Init table cards view
	 */
	private void initViews() {

		this.decks = new sDeck[5];
		this.cardViews = new RelativeLayout[5];
		this.boardPositions = new Bounds[5];
		this.winnerPositions = new Bounds[5];
		
		// Creating board positions
		String prefix = "";
		
		// Tables larger than TableSize.FIVE look up keys with the "x9_" prefix, for example
		// "x9_card_board1" instead of "card_board1". A missing key fails with a
		// NullPointerException when image is read.
		if(tableSize.getSize()>TableSize.FIVE.getSize()){
			prefix = "x9_";
		}
		
		boardPositions[0] = (resources.get(
			prefix + "card_board1").image);
		boardPositions[1] = (resources.get(
			prefix + "card_board2").image);
		boardPositions[2] = (resources.get(
			prefix + "card_board3").image);
		boardPositions[3] = (resources.get(
			prefix + "card_board4").image);
		boardPositions[4] = (resources.get(
			prefix + "card_board5").image);

		// Every slot starts empty, with its view created at the board position and added to
		// boardLayout once. Later clears reuse these views.
		for (int i = 0; i < 5; i++) {
			this.decks[i] = null;
			this.cardViews[i] = LayoutHelper.createLayoutAt(
					AppContextHolder.getContext(), boardPositions[i]);
			this.winnerPositions[i] = Bounds.offset(boardPositions[i], 0, -10);
			boardLayout.addView(cardViews[i]);
		}
	}
}
