/*
 * Builds two outlined text labels for the table: one for the pot and one for the hand description.
 * Each label sits over a background image that is added to the table layout. The constructor picks
 * the resources and the text size from the table size. setPot formats an amount into the pot label
 * and stores it in currentBet, and setHandText writes straight to the hand label.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.app.animation.AnimMoneyCounter;
import com.app.animation.PlayerSeat;
import com.app.main.FontCache;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline.StrokeType;

import java.util.Hashtable;

import simple_client.models.GameType;
import simple_client.models.TableSize;

public class PlayerInfoLabels {
	
	private OutlinedText bankLabel;
	private OutlinedText handLabel;
	/**
	 * Chip text is built with isUseBi false for cash games and true for every other game type,
	 * prefixed with "$ " and scaled to the label's average text size. currentBet is written after
	 * the if/else, so it holds the last value passed in.
	 */
	public void setPot(long targetValue, boolean isBot, PlayerSeat callback, GameType eGameType) {
		CharSequence text;
		boolean isUseBi = true;
		// The animated counter branch is disabled; the text is always set directly
		if (false) {
			AnimMoneyCounter animCounter = new AnimMoneyCounter(currentBet, targetValue, bankLabel, 100, true, callback,
					eGameType);
		} else {
			isUseBi = eGameType == GameType.CASH ? false : true;
			text = TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmountOption(targetValue, isUseBi), bankLabel.averageTextSize(), isUseBi);
			bankLabel.setText2(text);
		}
		currentBet = targetValue;
	}
	public void setHandText(String string) {
		handLabel.setText2(string);
	}
	/**
	 * Last pot amount given to setPot; 0 until the first call.
	 */
	private long currentBet;
	
	/**
	 * Tables with more than five seats read prefixed keys, e.g. "x9_bank_info_ground" instead of
	 * "bank_info_ground".
	 */
	public PlayerInfoLabels(Activity activity, Context context, RelativeLayout tableLayout, Hashtable<String, ResourceItem> hTable, TableSize tableSize) {
		String sizePrefix = "";
		if (tableSize.getSize() > TableSize.FIVE.getSize()) {
			sizePrefix = "x9_";
		}
		ImageViewFactory.addImageTo(tableLayout, activity, context, hTable.get(sizePrefix + "bank_info_ground"));
		ImageViewFactory.addImageTo(tableLayout, activity, context, hTable.get(sizePrefix + "hand_info_ground"));
		// These checks run after both background images were added and look up the unprefixed
		// bank_info_ground key, so that entry and its image must exist even when the x9_ keys are
		// in use.
		if (tableLayout == null) {
			throw new Error("layout == null");
		}
		if (hTable.get("bank_info_ground") == null) {
			throw new Error("hTable.get(sPokerResources.GameTable.bank_info_ground) == null hTable.size()=" + hTable.size());
		}
		if (hTable.get("bank_info_ground").image == null) {
			throw new Error("hTable.get(sPokerResources.GameTable.bank_info_ground).frame == null");
		}
		if (FontCache.getCalibri(activity) == null) {
			throw new Error("sTTF.getCalibri(activity) == null");
		}
		// Two, four and five seat tables get dp18, six, eight and nine seat tables dp14; any other
		// size leaves the text size null.
		TextSize eNormalSize = null;
		if (tableSize == TableSize.FIVE || tableSize == TableSize.TWO || tableSize == TableSize.FOUR) {
			eNormalSize = TextSize.dp18;
		} else if (tableSize == TableSize.NINE || tableSize == TableSize.EIGHT || tableSize == TableSize.SIX) {
			eNormalSize = TextSize.dp14;
		}

		Bounds frame = hTable.get(sizePrefix + "bank_info_ground").image;
		StrokeType eStroke = StrokeType.type_8;
		Typeface ttf = FontCache.getCalibri(activity);
		bankLabel = new OutlinedText(tableLayout, context, "", frame, eNormalSize, eStroke, -256, -16777216, ttf,
				Gravity.CENTER, false);

		// The hand label is built like the bank label, differing only in its frame and in one int
		// argument.
		Bounds handTextFrame = hTable.get(sizePrefix + "hand_info_ground").image;
		StrokeType eStroke3 = StrokeType.type_8;
		Typeface ttf3 = FontCache.getCalibri(activity);
		handLabel = new OutlinedText(tableLayout, context, "", handTextFrame, eNormalSize, eStroke3, -1, -16777216, ttf3, Gravity.CENTER,
				false);
	}

}
