/*
 * Builds one playing card as a stack of image views (face base, index, suit, winner glow, card
 * back, fold shadow) whose image paths are composed from the deck name, suit and rank strings. The
 * constructor loads every image and hides the glow, back and shadow; the card appears only after
 * addToLayout places the views into a parent, and removeFromLayout takes them out again. The show
 * methods toggle the overlays, and the static helpers turn model ranks and suits into the strings
 * the paths use.
 */
package com.app.players;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.VisibilityUtil;
import com.zenvevel.newPoker.MyApp;

import java.util.Hashtable;

import simple_client.models.Rank;
import simple_client.models.Suit;
import simple_client.models.TableSize;

public class sDeck {

	/**
	 * The decks the table can draw; the id names the deck's image files (deck_1_cards_front.png)
	 * and is the one the shop and UserSettings keep.
	 */
	public enum DeckType {
		DECK_1(1), DECK_2(2), DECK_3(3);

		private final int id;

		DeckType(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		/**
		 * The deck with the given id, or null for any other value.
		 */
		public static DeckType getValue(int id) {
			for (DeckType type : values()) {
				if (type.id == id) {
					return type;
				}
			}
			return null;
		}
	}

	private String deckName = null;
	private String deckKey = null;

	private ImageView winnerHighlight;
	private ImageView cardBack;
	private ImageView cardBase;
	private ImageView cardFront;
	private ImageView indexImage;
	private ImageView suitImage;
	private ImageView foldShadow;

	private String suit = null;
	private String rank = null;
	
	private RelativeLayout layoutParent;	
	
	/**
	 * The layout argument is null here, so the views stay detached until addToLayout is called.
	 */
	public sDeck(Hashtable<String, ResourceItem> deckTemplate, String deckName, String suit, String rank, TableSize tablesize) {
		initDeck(deckTemplate, deckName, suit, rank, null, tablesize);
	}

	private void initDeck(Hashtable<String, ResourceItem> deckTemplate, String deckName, String suit, String rank,
			RelativeLayout layoutToAdd, TableSize tablesize) {
		// The holder's context is cast to Activity, so building a card fails with a
		// ClassCastException if it holds any other kind of context.
		Activity activity = (Activity)AppContextHolder.getContext();
		
		this.deckName = deckName;
		this.deckKey = deckName;
		this.suit = suit;
		this.rank = rank;
		
		String currentScreenDirectory = "/GameTableNew/images"; 
		String xString = "";
		// Tables larger than five seats use the X9 image folder and an "x9_" name prefix, so deck
		// "2" at such a table loads "x9_deck_2_cards_front".
		if (tablesize.getSize()>TableSize.FIVE.getSize()){
			xString = "x9_";
			currentScreenDirectory = "/GameTableX9/images";		
		}
					
		String cardFrontTag = xString+"deck_" + this.deckName + "_cards_front";
		Drawable cardFrontBitmapDrawable = ResourceLoader.loadPopupDrawable(activity, ResourceLoader.getTableImagePath(cardFrontTag,tablesize));
	    
		// The face image must be a BitmapDrawable; its pixel size becomes the bounds shared by the
		// base, glow, back and shadow so they overlay each other exactly.
		int imagewidth = ((BitmapDrawable)cardFrontBitmapDrawable).getBitmap().getWidth();
		int imageheight = ((BitmapDrawable)cardFrontBitmapDrawable).getBitmap().getHeight();
		Bounds availbounds = new Bounds(0,0, imagewidth,imageheight);		
		cardFront = ImageViewFactory.createImageFromResource(activity, deckTemplate.get(cardFrontTag));
		cardBase = ImageViewFactory.createImageView(activity, availbounds, cardFrontBitmapDrawable);

		// Spades and clubs take index images from the "b" set and every other suit from "r"; for
		// suit "h" and rank "q" the index path ends in "_index_r_q.png".
		String suitFolder = "r";
		if (suit.equalsIgnoreCase("s") || suit.equalsIgnoreCase("c"))
			suitFolder = "b";

		String suitImgPath = currentScreenDirectory + "/" + xString + "deck_" + this.deckName + "_suit_" + suit + ".png";
		String indexImgPath = currentScreenDirectory + "/" + xString + "deck_" + this.deckName + "_index_" + suitFolder + "_" + rank + ".png";

		// The index and suit positions are read from the deck_1 zone entries whatever the deck
		// name, so the template must hold those keys or get() returns null and the next lines
		// throw.
		String indexZoneTag = xString+"deck_1" +"_index_zone";
		String suitZoneTag = xString+"deck_1" +"_suit_zone";
		indexImage = ImageViewFactory.createImageView(activity, deckTemplate.get(indexZoneTag).image, ResourceLoader.loadPopupDrawable(activity, indexImgPath));
		suitImage = ImageViewFactory.createImageView(activity, deckTemplate.get(suitZoneTag).image, ResourceLoader.loadPopupDrawable(activity, suitImgPath));

		winnerHighlight = ImageViewFactory.createImageView(activity, availbounds, ResourceLoader.loadPopupDrawable(activity, currentScreenDirectory + "/" + xString + "card_winner_light.png"));
		showHighlight(false);
		
		cardBack = ImageViewFactory.createImageView(activity, availbounds, ResourceLoader.loadPopupDrawable(activity, currentScreenDirectory + "/" + xString + "deck_" + deckName + "_cards_back.png"));
		showBack(false);

		foldShadow = ImageViewFactory.createImageView(activity, availbounds, ResourceLoader.loadPopupDrawable(activity, currentScreenDirectory + "/" + xString + "mycard_shadow.png"));
		showFoldShadow(false);
					
		if (layoutToAdd != null)
			addToLayout(layoutToAdd);
				
	}
	
	public void showHighlight(boolean show){
		if(winnerHighlight != null){
			sLog.log("showHighlight == " +show);
			winnerHighlight.setVisibility(VisibilityUtil.toVisibility(show));
		}
	}
	
	public void showBack(boolean show){
		if(cardBack != null){
			sLog.log("showBack == " +show);
			cardBack.setVisibility(VisibilityUtil.toVisibility(show));
		}
	}	
	
	/**
	 * Views are added in this order, so later ones draw on top: the shadow covers everything and
	 * the back hides the face. Any failure, including adding views that already have a parent, is
	 * reported and rethrown as an Error.
	 */
	public void addToLayout(RelativeLayout parentLayout) {		
		layoutParent = parentLayout;				
		
		try {
			layoutParent.addView(cardBase);
			layoutParent.addView(indexImage);
			layoutParent.addView(suitImage);
			layoutParent.addView(winnerHighlight);
			layoutParent.addView(cardBack);
			layoutParent.addView(foldShadow);
		} catch (Exception ex) {
			MyApp.reportException(ex);
			throw new Error(">>> sDeck addToLauout Exception == "+ex.getMessage());
		}				
	}		
	
	/**
	 * Does nothing for a card never added; otherwise it uses the parent remembered by addToLayout.
	 */
	public void removeFromLayout() {						
		if (this.layoutParent == null)
			return;
		
		try {
			layoutParent.removeView(cardBase);
			layoutParent.removeView(indexImage);
			layoutParent.removeView(suitImage);
			layoutParent.removeView(winnerHighlight);
			layoutParent.removeView(cardBack);
			layoutParent.removeView(foldShadow);
		} catch (Exception ex) {
			MyApp.reportException(ex);
			throw new Error(">>> sDeck removeDeckFromMainLayout Exception == "+ex.getMessage());
		}		
	}

	
	
	public void showFoldShadow(boolean show){
		if(foldShadow != null){
			sLog.log("iv_fold_black == " +show);
			foldShadow.setVisibility(VisibilityUtil.toVisibility(show));
		}
	}			
	
	public String getDeckName() {
		return deckName;
	}

	public String getSuit() {
		return suit;
	}

	public String getRank() {
		return rank;
	}
		
	/**
	 * Returns the rank part of the index image names, lower-case letters for face cards and null
	 * for any rank not listed.
	 */
	public static String rankToString(Rank rank) {
		if (rank == Rank.Deuce)
			return "2";
		if (rank == Rank.Three)
			return "3";
		if (rank == Rank.Four)
			return "4";
		if (rank == Rank.Five)
			return "5";
		if (rank == Rank.Six)
			return "6";
		if (rank == Rank.Seven)
			return "7";
		if (rank == Rank.Eight)
			return "8";
		if (rank == Rank.Nine)
			return "9";
		if (rank == Rank.Ten)
			return "10";
		if (rank == Rank.Jack)
			return "j";
		if (rank == Rank.Queen)
			return "q";
		if (rank == Rank.King)
			return "k";
		if (rank == Rank.Ace)
			return "a";
		
		return null;
	}

	/**
	 * Returns the one-letter suit code used in suit image names and in the "b"/"r" index choice,
	 * or null for any other value.
	 */
	public static String suitToString(Suit suit) {
		if (suit == Suit.Clubs)
			return "c";
		if (suit == Suit.Diamonds)
			return "d";
		if (suit == Suit.Hearts)
			return "h";
		if (suit == Suit.Spades)
			return "s";
		
		return null;
	}
		
}
