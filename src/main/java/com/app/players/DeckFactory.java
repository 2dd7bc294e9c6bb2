/*
 * Creates sDeck cards that share one resource table, one table size and the current deck type. A
 * Suit and Rank, given directly or taken from a Card, are converted to sDeck's string forms.
 * setDeckType changes the type only for decks created afterwards.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

import com.app.resources.ResourceItem;
import simple_client.models.Card;
import simple_client.models.Rank;
import simple_client.models.Suit;
import simple_client.models.TableSize;

public class DeckFactory {

	private Hashtable<String, ResourceItem> resources;
	private String deckTypeId;
	private TableSize tableSize;

	public DeckFactory(	final Activity context,
						final Context appContext,
						final Hashtable<String, ResourceItem> resources,
						sDeck.DeckType deckType,
						TableSize tableSize) {
		this.resources = resources;
		// The deck type is kept as its id in string form, which is the form sDeck receives it in.
		this.deckTypeId = String.valueOf(deckType.getId());
		this.tableSize = tableSize;
	}

	public void setDeckType(sDeck.DeckType deckType) {
		this.deckTypeId = String.valueOf(deckType.getId());
	}

	public sDeck createDeckBySuitAndRank(Suit suit, Rank rank) {
		return new sDeck(resources, deckTypeId, sDeck.suitToString(suit),sDeck.rankToString(rank),tableSize);
	}
	
	public sDeck createDeck(Card card) {
		return new sDeck(resources, deckTypeId, sDeck.suitToString(card.suit),sDeck.rankToString(card.rank),tableSize);
	}
}
