/*
 * Turns game events into localized dealer lines and posts each to a ChatPanel2 through
 * setLastMessage, always in the color set in the constructor. Texts come from string resources.
 * Placeholders such as "!username!", "!bank!" and "!combination!" are filled by plain string
 * replacement. release drops the activity and the panel, so any show method called afterwards
 * fails with a NullPointerException.
 */
package com.app.players;

import android.app.Activity;

import com.app.main.BuildSettings;
import com.app.ui.TextFormatter;
import com.app.ui.chat.ChatPanel2;
import com.zenvevel.newPoker.R;

import simple_client.models.Card;
import simple_client.models.Rank;
import simple_client.models.StagesOfTheGame;
import simple_client.models.Suit;

public class DealerMessenger {
	
	private ChatPanel2 messageSink;
	private Activity activity;
	private int messageColor;
	
	public DealerMessenger(Activity activity, ChatPanel2 chatPanel){
		messageSink = chatPanel;
		this.activity = activity;
		messageColor = 0xFFFF9966;
	}
	
	public void release() {
		this.activity = null;
		this.messageSink = null;
	}
	
	/**
	 * The resource is formatted with bigBlind and twice that value, so 50 gives 50 and 100.
	 */
	public void showBlindsUp(long bigBlind) {
		messageSink.setLastMessage(
				messageColor,
				String.format(activity.getString(
					R.string.diller_message_blinds_up, 
					bigBlind, bigBlind * 2)));
	}
	
	public void showNewGame(){
		messageSink.setLastMessage(
				messageColor, 
				activity.getString(
						R.string.diller_message_new_game));
	}
	
	public void showAutoMove(String username){
		messageSink.setLastMessage(
				messageColor,
				activity.getString(R.string.diller_message_auto_move)
				.replace(
						"!username!", 
						username));
	}
	
	/**
	 * Only FLOP, TURN and RIVER post a message. Any other stage posts nothing.
	 */
	public void showStageMessage(StagesOfTheGame stage){
		switch (stage) {
			case FLOP:
				messageSink.setLastMessage(
						messageColor,
						activity.getString(
								R.string.diller_message_flop));
				break;
		
			case TURN:
				messageSink.setLastMessage(
						messageColor,
						activity.getString(
								R.string.diller_message_turn));
				break;
			
			case RIVER:
				messageSink.setLastMessage(
						messageColor,
						activity.getString(
								R.string.diller_message_river));
				break;

			default:
				break;
		}
	}
	
	public void showUserWin(
			String username, 
			long bank, 
			String poc, 
			byte[] cards,
			boolean generalSet) {
		// cards must hold exactly five entries, each decoded by Card.fromIndex below.
		if (cards.length != 5) {
			throw new Error("chatDillerMessageUserWin byte[] cards length != 5");
		}

		// Replacing main text
		String bankPrefix = "$";
		
		// in the alt version the bank is shown in chips
		if(BuildSettings.isAltVersion()){
			if(BuildSettings.hasChipFlag(activity) == false || generalSet){
				bankPrefix = activity.getString(R.string.chipsesss);
	    	}
		}

		String messageText = activity.getString(
				R.string.diller_message_user_win).replace("!username!", username);
		
		if(BuildSettings.isAltVersion()){

			// In the alt version without the chip flag, the amount comes before the prefix. In
			// every other case the prefix comes first; for example, a non-alt bank becomes "$ "
			// followed by the formatted amount.
			if(BuildSettings.hasChipFlag(activity) == false){
				messageText = messageText.replace("!bank!", 
					"" + TextFormatter.formatAmountOption(bank, generalSet) + " " 
					+ bankPrefix);
		    }else{
		    	messageText =  messageText.replace("!bank!", "" + bankPrefix + " " + TextFormatter.formatAmountOption(bank, generalSet));
		    }
		}else{
			messageText = messageText.replace("!bank!", "" + bankPrefix + " " + TextFormatter.formatAmountOption(bank, generalSet));
		}
		messageText = messageText.replace("!combination!", poc);

		// Replacing combination cards description with resources
		for (int i = 0; i < cards.length; i++) {
			Card card = Card.fromIndex(cards[i]);
			String cardSuit = null;
			if (card.suit == Suit.Clubs) {
				cardSuit = activity.getString(R.string.suit_Clubs);
			} else if (card.suit == Suit.Diamonds) {
				cardSuit = activity.getString(R.string.suit_Diamonds);
			} else if (card.suit == Suit.Hearts) {
				cardSuit = activity.getString(R.string.suit_Hearts);
			} else if (card.suit == Suit.Spades) {
				cardSuit = activity.getString(R.string.suit_Spades);
			}

			String cardName = card.rank.toString();
			if (card.rank == Rank.Ten) {
				cardName = "10";
			}
			messageText += " " + cardName + cardSuit;
		}

		messageSink.setLastMessage(messageColor, messageText);
	}
	
	public void showUserWinNoCombo (
			String username, 
			long bank,
			boolean hasChipFlag) {
		// Replacing main text
		String bankPrefix = "$";
		
		// in the alt version the bank is shown in chips
		if(BuildSettings.isAltVersion()){
			// Uses the same prefix rule as showUserWin, with hasChipFlag in the place of
			// generalSet. hasChipFlag is also what formatAmountOption receives.
			if(!BuildSettings.hasChipFlag(activity) || hasChipFlag){
				bankPrefix = activity.getString(R.string.chipsesss);
	    	}
		}
	
		String messageText = activity.getString(R.string.diller_message_user_win_no_combo)
				.replace("!username!", username);
		
		if(BuildSettings.isAltVersion()){
			if(!BuildSettings.hasChipFlag(activity)){
				messageText = messageText.replace("!bank!", 
					"" + TextFormatter.formatAmountOption(bank, hasChipFlag) 
					+ " " + bankPrefix);	
		    }else{
		    	messageText = messageText.replace("!bank!", 
		    		"" + bankPrefix + " " + TextFormatter.formatAmountOption(bank, hasChipFlag)); 
		    }
		}else{
			messageText = messageText.replace("!bank!", 
					"" + bankPrefix + " " + TextFormatter.formatAmountOption(bank, hasChipFlag)); 
		}

		messageSink.setLastMessage(messageColor, messageText);
	}
	
	/**
	 * The stand-up and sit messages only substitute the user name.
	 */
	public void showUserStandUp(String username){
		String messageText = activity.getString(R.string.diller_message_user_stand_up)
				.replace("!username!", username);
		messageSink.setLastMessage(messageColor, messageText);
	}
	
	public void showUserSit(String username){
		String messageText = activity.getString(R.string.diller_message_user_sit)
				.replace("!username!", username);
		messageSink.setLastMessage(messageColor, messageText);
	}
}
