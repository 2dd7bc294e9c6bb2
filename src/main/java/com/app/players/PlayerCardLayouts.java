/*
 * Controls the local player's two card slots, whose layouts the caller supplies. setDeck attaches
 * a deck to a slot. animateCards highlights and shakes the chosen cards, raised 10 pixels.
 * resetCards and clearCards put the slots back at their resting bounds. Bounds come from
 * resources, with an x9_ key prefix on tables larger than five seats.
 */
package com.app.players;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.app.animation.AnimBounce;
import com.app.animation.AnimCards.AnimCardNum;
import com.app.animation.PlayerSeat;
import com.app.resources.ResourceItem;
import com.app.ui.Bounds;
import com.app.ui.LayoutHelper;

import java.util.Hashtable;

import simple_client.models.TableSize;

public class PlayerCardLayouts
{

	private Activity activity;
	
	private TableSize tableSize;
	private sDeck deck1;
	private sDeck deck2;
	
	/**
	 * This is static, so every instance shares it; it starts at -1.
	 */
	public static int selectedCard = -1;
	
	private RelativeLayout card1Layout;
	private RelativeLayout card2Layout;
	
	private Bounds card1Bounds;
	private Bounds card2Bounds;
	
	/**
	 * These are the raised positions used while a card is shaken; card1Bounds and card2Bounds hold
	 * the resting positions.
	 */
	private Bounds card1AnimBounds;
	private Bounds card2AnimBounds;
	
	public PlayerCardLayouts(Hashtable<String, ResourceItem> resources, RelativeLayout[] playerLayouts, TableSize _tableSize, Activity _activity)
	{
		activity = _activity;
		tableSize = _tableSize;
		
		initLayouts(resources, playerLayouts, tableSize);
	}

	public void setDeck(sDeck deck, AnimCardNum cardNum)
	{
		// Any value other than card_1 goes to the second slot.
		if (cardNum == AnimCardNum.card_1)
		{
			deck1 = deck;
			deck1.addToLayout(card1Layout);
		} else
		{
			deck2 = deck;
			deck2.addToLayout(card2Layout);
		}
	}

	public void animateCards(boolean showFirstCard, boolean showSecondCard, PlayerSeat playerSeat)
	{
		if(card1Layout == null || card2Layout == null)
			return;
		
		// Each card is handled only if it is requested and has a deck. The slot is moved up before
		// the shake, and clearAnimation stops any running animation so the new one starts cleanly.
		if (showFirstCard && deck1 != null)
		{
			deck1.showHighlight(true);
			card1Layout.setLayoutParams(LayoutHelper.toLayoutParams(card1AnimBounds));
			
			card1Layout.clearAnimation();
			AnimBounce animBounce = new AnimBounce();
			Animation animBouce = animBounce.buildShake(activity, card1Layout, playerSeat);
			card1Layout.startAnimation(animBouce);
		}
		if (showSecondCard && deck2 != null)
		{
			deck2.showHighlight(true);
			card2Layout.setLayoutParams(LayoutHelper.toLayoutParams(card2AnimBounds));
			
			card2Layout.clearAnimation();
			AnimBounce animBounce = new AnimBounce();
			Animation animBouce = animBounce.buildShake(activity, card2Layout, playerSeat);
			card2Layout.startAnimation(animBouce);
		}

	}

	/**
	 * Removes the card views but keeps the deck1 and deck2 references, then moves both slots back
	 * to rest.
	 */
	public void clearCards()
	{
		if(card1Layout == null || card2Layout == null)
			return;
		
		card1Layout.removeAllViews();
		card2Layout.removeAllViews();

		card1Layout.setLayoutParams(LayoutHelper.toLayoutParams(card1Bounds));
		card2Layout.setLayoutParams(LayoutHelper.toLayoutParams(card2Bounds));
	}

	/**
	 * Keeps the cards in place, turns off the highlight and lowers only those slots that have a
	 * deck.
	 */
	public void resetCards()
	{
		if(card1Layout == null || card2Layout == null)
			return;
		
		if (deck1 != null)
		{
			deck1.showHighlight(false);
			
			card1Layout.setLayoutParams(LayoutHelper.toLayoutParams(card1Bounds));
		}
		
		if (deck2 != null)
		{
			deck2.showHighlight(false);
			
			card2Layout.setLayoutParams(LayoutHelper.toLayoutParams(card2Bounds));
		}

	}

	public void setHighlighted(boolean set) {
		// Both decks must be set; otherwise no fold shadow changes.
		if(card1Layout == null || card2Layout == null || deck1 == null || deck2 == null)
			return;
		
		
		deck1.showFoldShadow(set);
		deck2.showFoldShadow(set);
	}
	
	private void initLayouts(Hashtable<String, ResourceItem> resources, RelativeLayout[] playerLayouts, TableSize _tableSize)
	{
		String prefix = "";

		// For example, a table whose getSize is above FIVE's reads "x9_card_myplayer1".
		if (_tableSize.getSize() > TableSize.FIVE.getSize())
			prefix = "x9_";

		card1Bounds = resources.get(prefix + "card_myplayer1").image;
		card2Bounds = resources.get(prefix + "card_myplayer2").image;
		// raised position used while the cards are shown
		card1AnimBounds = Bounds.offset(card1Bounds, 0, -10);
		card2AnimBounds = Bounds.offset(card2Bounds, 0, -10);
		
		// playerLayouts must hold at least two layouts; index 0 is the first card.
		card1Layout = playerLayouts[0];
		card2Layout = playerLayouts[1];
	}

}
