/*
 * Builds and drives the player seats of a poker table: one PlayerSeatView per seat, each in its
 * own RelativeLayout inside an inner table layout, plus a speech balloon and a turn timer per
 * seat. Callers address seats by id, and the public methods forward to the matching seat, balloon
 * or timer through getSeat, getHand or getTimer. Those lookups treat ids as button ids when
 * PlayerSeatIds.debugIds is set. The own-card layouts and the card panel exist only after
 * attachTo. Balloon texts are remembered for updatePlaces, and setMyPlayer rotates the balloon
 * array.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.animation.AnimCards.AnimCardNum;
import com.app.animation.AnimFade;
import com.app.animation.AnimTimer;
import com.app.animation.AnimTimer.TimeDuration;
import com.app.animation.PlayerSeat;
import com.app.animation.PlayerLayoutAnimator;
import com.app.buttons.BtnIdGameTable;
import com.app.main.sLog;
import com.app.main.sLog.Tag;
import com.app.resources.PokerResources.PlaceType;
import com.app.resources.PokerResources.PlayerPlaceRes;
import com.app.resources.ResourceItem;
import com.app.ui.Bounds;
import com.app.ui.LayoutHelper;
import com.app.ui.VisibilityUtil;
import com.zenvevel.newPoker.MyApp;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import simple_client.models.GameType;
import simple_client.models.TableSize;

public class PlayerSeatManager {
	private RelativeLayout tableLayout;
	private PlayerSeatView[] seats;
	private RelativeLayout[] seatLayouts;
	private Hashtable<String, ResourceItem> resources;
	private Activity activity;
	private Context context;
	private int animationSpeed;
	/**
	 * Indexed by seat, but setMyPlayer rotates it, so after a rotation balloon i need not be the
	 * one created for place i.
	 */
	private PlayerBalloon[] playerHands;
	private AnimTimer[] seatTimers;
	private RelativeLayout handCardsLayout;
	private int myPlayerId;
	private RelativeLayout[] myPlayerLayouts;
	/**
	 * Own seat from the previous setMyPlayer call, starting at 0; computeShift measures the
	 * rotation against it.
	 */
	private int lastMyPlayerId = 0;
	private PlayerCardLayouts cardPanel;
	private String resourcePrefix;
	private TableSize tableSize;

	/**
	 * Order matters: createSeats fills seats and the inner layout, initPlayerHands then adds the
	 * balloon layer to that inner layout after the seats so it draws above them, and initTimers
	 * sizes its array from seats.length. A null hTable throws before anything is built.
	 */
	public PlayerSeatManager(Activity activity, Context context, Hashtable<String, ResourceItem> hTable, RelativeLayout tableLayout, TableSize tableSize,
			TimeDuration eAnimationSpeed, GameType game_type) {
		if (hTable == null) {
			throw new Error("Wrong hTableInput");
		}
		this.resources = hTable;
		this.activity = activity;
		this.context = context;
		this.tableSize = tableSize;
		resourcePrefix = "";
		// Only the own-card keys in initMyPlayerLayouts use this prefix; seat places choose their
		// keys in getPlayerPlaceResource.
		if (this.tableSize.getSize() > TableSize.FIVE.getSize()) {
			resourcePrefix = "x9_";
		}
		int tableSizeId = tableSize.getId();

		int animationSpeed = eAnimationSpeed.getSpeed();
		this.animationSpeed = animationSpeed;
		// this.tableLayout becomes the new inner layout, not the parameter of the same name, which
		// only receives it as a child.
		this.tableLayout = createSeats(tableSizeId, game_type);
		tableLayout.addView(this.tableLayout);

		initPlayerHands(tableSizeId);
		initTimers(animationSpeed);
	}

	/**
	 * Each case forwards the same type to the seat; PLAYER also hides the seat's status.
	 */
	public void setPlaceType(int id, PlaceType type) {
		switch (type) {
		case SIT:
			getSeat(id).setPlaceType(PlaceType.SIT);
			break;
		case INVITE:
			getSeat(id).setPlaceType(PlaceType.INVITE);
			break;
		case PLAYER:
			getSeat(id).setPlaceType(PlaceType.PLAYER);
			getSeat(id).setStatusVisible(false);
			break;
		case LOCK:
			getSeat(id).setPlaceType(PlaceType.LOCK);
			break;
		case FRIEND_WAIT_TIMER:
			getSeat(id).setPlaceType(PlaceType.FRIEND_WAIT_TIMER);
			break;
		case CLEAR:
			getSeat(id).setPlaceType(PlaceType.CLEAR);
			break;
		}
	}

	public PlaceType getPlaceType(int id) {
		return getSeat(id).getPlaceType();
	}

	public void setAvatar(int id, Bitmap bmp) {
		Log.i("MyLog", "setAvatar " + id + " " + (bmp == null) + " " + (getSeat(id) == null));
		getSeat(id).setAvatarBitmap(bmp);
	}

	public Drawable getAvatar(int id) {
		return getSeat(id).getAvatarDrawable();
	}

	public void setTalismanDrawable(int id, Drawable drawable) {
		getSeat(id).setTalisman(drawable);
	}

	public void setFrameDrawable(int id, Drawable drawable) {
		getSeat(id).setGift(drawable);
	}

	/**
	 * Any animation still running on the smile view is cleared before the new image is set and a
	 * fresh fade starts.
	 */
	public void showSmile(int id, Drawable drawable, boolean isBot, PlayerSeat callback) {
		ImageView viewSmile = getSeat(id).getSmileView();
		viewSmile.clearAnimation();
		viewSmile.setImageDrawable(drawable);
		new AnimFade(this.activity, getSeat(id).getPlayerLayout(), viewSmile, 0L, id, callback);
	}

	public void clearSmile(int id) {
		ImageView viewSmile = getSeat(id).getSmileView();
		viewSmile.clearAnimation();
		viewSmile.setImageDrawable(null);
	}

	public void setActive(int id, boolean active) {
		getSeat(id).setStrokeActive(active);
	}

	public void setHighlighted(int id, boolean highlighted) {
		getSeat(id).setWinnerVisible(highlighted);
	}

	public void setName(int id, String name) {
		getSeat(id).setStackText(name);
	}

	public void setBalance(int id, long toBalance, boolean animate, PlayerSeat callback, GameType eGameType) {
		getSeat(id).setAmount(toBalance, id, animate, callback, eGameType);
	}

	/**
	 * Clears only the seat's bet text; name, balance and cards stay.
	 */
	public void clearPlace(int id) {
		getSeat(id).setBetText("");
	}

	public void setWaiting(int id, boolean waiting) {
		getSeat(id).setAvatarDimmed(waiting);
	}

	public void showCard(int playerId, AnimCardNum numCard, boolean visible) {
		getSeat(playerId).setCardVisible(numCard, visible);
	}

	public void resetPlayer(int id) {
		getSeat(id).refreshCards();
	}

	/**
	 * from is inclusive and to exclusive, so stopTimers(0, 5) stops the timers of seats 0 through
	 * 4.
	 */
	public void stopTimers(int from, int to) {
		for (int i = from; i < to; i++) {
			onMoveMade(i);
		}
	}

	/**
	 * Replaces the idle timer made in initTimers with one running for timeMS, then starts it
	 * through getTimer.
	 */
	public void startTimer(int id, int timeMS) {
		seatTimers[id] = new AnimTimer(activity, context, getSeat(id).getTimerView(), animationSpeed, timeMS);
		getTimer(id).start();
	}

	public void onMoveMade(int id) {
		getTimer(id).stop();
	}

	/**
	 * Marks the new own seat compact, animates the seat layouts from the previous own seat to the
	 * new one, and rotates the balloons by the same shift count.
	 */
	public void setMyPlayer(int myPlayerId, boolean isSitout, PlayerSeat callback) {
		sLog.log("DC", "setMyPlayer id == " + myPlayerId);
		this.myPlayerId = myPlayerId;
		getSeat(myPlayerId).setCompact(true);
		PlayerLayoutAnimator.animateSeats(seatLayouts, seats, myPlayerId, lastMyPlayerId, isSitout,
				tableSize, callback);
		// computeShift reads lastMyPlayerId before the next line overwrites it, so these two lines
		// must keep their order.
		int numShifts = PlayerLayoutAnimator.computeShift(myPlayerId, lastMyPlayerId, tableSize.getId());
		int max_i = tableSize.getId() - 1;
		lastMyPlayerId = myPlayerId;
		// Rotate the balloons left once per seat shift
		for (int j = 0; j < numShifts; j++) {
			PlayerBalloon[] tmpHs = new PlayerBalloon[playerHands.length];

			// Each pass moves every balloon one slot left and the first to the end: with five
			// seats and one shift, [b0,b1,b2,b3,b4] becomes [b1,b2,b3,b4,b0].
			for (int i = 0; i <= max_i; i++) {
				if (i == max_i) {
					tmpHs[max_i] = playerHands[0];
				} else {
					tmpHs[i] = playerHands[i + 1];
				}
			}

			playerHands = tmpHs;
		}

	}

	public void setCards(int pos, sDeck deckWOButton, sDeck deckWButton) {
		getSeat(pos).setDecks(deckWOButton, deckWButton);
	}

	public void highlightCards(int pos, boolean visible, boolean animate, PlayerSeat callback) {
		getSeat(pos).animateDecks(visible, animate, callback);
	}

	public void clearHand(int playerId) {
		getSeat(playerId).resetDecks();
	}

	public void hideHand(int playerId) {
		getSeat(playerId).hideDecks();
	}

	/**
	 * Remembered balloon texts by seat id, so updatePlaces can restore them after every balloon
	 * is hidden.
	 */
	Map<Integer, String> balloonTexts = new HashMap<Integer, String>();

	/**
	 * Hides every balloon; with clearTexts true the remembered texts are dropped too, so a later
	 * updatePlaces shows nothing.
	 */
	public void refreshBalloons(boolean clearTexts) {
		if (clearTexts) {
			balloonTexts.clear();
		}
		for (int i = 0; i < tableSize.getId(); i++) {
			hideBalloon(i);
		}
	}

	/**
	 * The text is stored through toString(), so a redraw by updatePlaces shows it as plain text
	 * without spans; a second call for the same id replaces the stored text.
	 */
	public void showBalloonAndRemember(int id, CharSequence text) {
		sLog.log(Tag.paket, "showPlayerBalloonAndRemember" + " id=" + id + " text=" + text);
		balloonTexts.put(id, text.toString());
		showBalloon(id, text);
	}

	/**
	 * Only forgets the remembered texts; balloons already on screen stay until they are hidden.
	 */
	public void resetAll() {
		balloonTexts.clear();
	}

	/**
	 * Hides all balloons without clearing the map, then shows each remembered text again on its
	 * seat.
	 */
	public void updatePlaces() {
		sLog.log(Tag.paket, "redrawAllPlayersBallones");
		refreshBalloons(false);
		for (Map.Entry<Integer, String> entry : balloonTexts.entrySet()) {
			showBalloon(entry.getKey(), entry.getValue());
		}
	}

	private void showBalloon(int id, CharSequence text) {
		sLog.log(sLog.Tag.test, "showPlayerBalloon" + " id=" + id + " text=" + text);
		sLog.log("showPlayerBalloon" + " id=" + id + " text=" + text);
		getHand(id).showText(text);
	}

	private void hideBalloon(int id) {
		getHand(id).hideBalloon();
	}

	public void dealCard(sDeck deck, AnimCardNum card) {
		cardPanel.setDeck(deck, card);
	}

	public void highlightMyCards(boolean fast, boolean preflop, PlayerSeat eAnimationCallback) {
		cardPanel.animateCards(fast, preflop, eAnimationCallback);
	}

	public void setMyCardsFolded(boolean b) {
		cardPanel.setHighlighted(b);
	}

	/**
	 * Shows or hides the own two cards at the bottom of the table.
	 */
	public void setDeckVisible(boolean visible) {
		// myPlayerLayouts is null until attachTo has run.
		for (RelativeLayout layout : myPlayerLayouts) {
			layout.setVisibility(VisibilityUtil.toVisibility(visible));
		}
	}

	public void resetCards() {
		cardPanel.resetCards();
	}

	public void dropMyCards() {
		cardPanel.clearCards();
	}

	/**
	 * Must run before dealCard, highlightMyCards, setMyCardsFolded, resetCards, dropMyCards and
	 * setDeckVisible, which use what is created here. The card panel is built last because it
	 * receives myPlayerLayouts.
	 */
	public void attachTo(RelativeLayout tableLayout) {
		initMyPlayerLayouts();
		addMyPlayerLayouts(tableLayout);
		initCardPanel();
	}

	/**
	 * All balloons share one layer created with default Bounds; balloon i starts out on place i.
	 */
	private void initPlayerHands(int tableSizeId) {
		playerHands = new PlayerBalloon[tableSizeId];
		handCardsLayout = LayoutHelper.createLayoutAt(context, new Bounds());
		for (int i = 0; i < tableSizeId; i++) {
			playerHands[i] = new PlayerBalloon(activity, context, handCardsLayout, resources, i, tableSize);
		}
		tableLayout.addView(handCardsLayout);
	}

	private void initCardPanel() {
		cardPanel = new PlayerCardLayouts(resources, myPlayerLayouts, tableSize, activity);
	}

	private void initMyPlayerLayouts() {
		myPlayerLayouts = new RelativeLayout[2];
		myPlayerLayouts[0] = LayoutHelper.createLayout(context, resources.get(resourcePrefix + "card_myplayer1"));
		myPlayerLayouts[1] = LayoutHelper.createLayout(context, resources.get(resourcePrefix + "card_myplayer2"));
	}

	private void addMyPlayerLayouts(RelativeLayout addTo) {
		if (myPlayerLayouts != null) {
			for (int i = 0; i < 2; i++) {
				addTo.addView(myPlayerLayouts[i]);
			}
		}
	}

	private RelativeLayout createSeats(int tableSizeId, GameType gameType) {
		RelativeLayout tableLayout;
		tableLayout = new RelativeLayout(context);
		Bounds boundsForLayout = new Bounds();
		LayoutParams tableLP = LayoutHelper.toLayoutParams(boundsForLayout);

		tableLayout.setLayoutParams(tableLP);
		seats = new PlayerSeatView[tableSizeId];
		seatLayouts = new RelativeLayout[tableSizeId];

		// Cash tables start every seat as SIT, Sit and Go and Shoot Out tables as CLEAR; any other
		// game type passes null to each seat.
		PlaceType eDesiredType = null;
		if (gameType == GameType.CASH) {
			eDesiredType = PlaceType.SIT;
		} else if (gameType == GameType.SIT_AND_GO) {
			eDesiredType = PlaceType.CLEAR;
		} else if (gameType == GameType.SHOOT_OUT) {
			eDesiredType = PlaceType.CLEAR;
		}

		// Seat i gets its button id and place resource from the static helpers below, and seats
		// and seatLayouts share index i.
		for (int i = 0; i < tableSizeId; i++) {
			int playerButtonId = getPlayerButtonIdStatic(i, tableSize);
			ResourceItem place_resource = getPlayerPlaceResource(i, resources, tableSize);
			RelativeLayout layout = LayoutHelper.createLayout(context, place_resource);
			PlayerSeatView newPlayerPanel = new PlayerSeatView(playerButtonId, layout, activity, this.context, resources, eDesiredType, place_resource.image,
					tableSize);
			seats[i] = newPlayerPanel;
			seatLayouts[i] = layout;
			tableLayout.addView(layout);
		}
		return tableLayout;
	}

	private void initTimers(int animationSpeed) {
		int tableSizeId = seats.length;
		seatTimers = new AnimTimer[tableSizeId];
		for (int i = 0; i < tableSizeId; i++) {
			// Every timer starts with 0 ms; startTimer replaces it with a running one.
			seatTimers[i] = new AnimTimer(activity, context, getSeat(i).getTimerView(), animationSpeed, 0);
		}
	}

	/**
	 * Unlike PlayerSeatIds.getPlayerButtonId, this checks exact table sizes and returns 0, not -1,
	 * for ids or sizes it does not map.
	 */
	public static int getPlayerButtonIdStatic(int id, TableSize tableSize) {
		int playerButtonId = 0;
		if (tableSize == TableSize.FIVE || tableSize == TableSize.TWO || tableSize == TableSize.FOUR) {
			if (id == 0) {
				playerButtonId = BtnIdGameTable.player_bottom_central_id.getId();
			} else if (id == 1) {
				playerButtonId = BtnIdGameTable.player_bottom_left_id.getId();
			} else if (id == 2) {
				playerButtonId = BtnIdGameTable.player_top_left_id.getId();
			} else if (id == 3) {
				playerButtonId = BtnIdGameTable.player_top_right_id.getId();
			} else if (id == 4) {
				playerButtonId = BtnIdGameTable.player_bottom_right_id.getId();
			}
		} else if (tableSize == TableSize.NINE || tableSize == TableSize.SIX || tableSize == TableSize.EIGHT) {
			playerButtonId = BtnIdGameTable.getEnum("player_x9_" + String.valueOf(id)).getId();
		}
		return playerButtonId;
	}

	/**
	 * Small tables use fixed unprefixed keys. Larger ones map seat id through the PlayerPlaceRes
	 * enum named x9_<id> and read the key x9_<enum id>_player_place, so seat 2 reads the key built
	 * from the id of x9_2. Unmatched ids or sizes return null.
	 */
	public static ResourceItem getPlayerPlaceResource(int id, Hashtable<String, ResourceItem> hTable, TableSize tableSize) {
		ResourceItem place_resource = null;
		if (tableSize == TableSize.FIVE || tableSize == TableSize.TWO || tableSize == TableSize.FOUR) {
			if (id == 0) {
				place_resource = hTable.get("player_place_bottom_central");
			} else if (id == 1) {
				place_resource = hTable.get("player_place_bottom_left");
			} else if (id == 2) {
				place_resource = hTable.get("player_place_top_left");
			} else if (id == 3) {
				place_resource = hTable.get("player_place_top_right");
			} else if (id == 4) {
				place_resource = hTable.get("player_place_bottom_right");
			}
		} else if (tableSize == TableSize.NINE || tableSize == TableSize.SIX || tableSize == TableSize.EIGHT) {
			PlayerPlaceRes eId = PlayerPlaceRes.getEnum("x9_" + String.valueOf(id));
			String code = "x9_" + eId.getId() + "_player_place";
			sLog.log("X9", ">>> place_resource == " + code);
			place_resource = hTable.get(code);
		}
		return place_resource;
	}

	/**
	 * With debugIds the id is taken as a button id and converted to a seat index; otherwise it is
	 * the index itself, with null for ids above seats.length or before the timers exist.
	 */
	private AnimTimer getTimer(int id) {
		if (seatTimers != null) {
			if (PlayerSeatIds.debugIds) {
				return seatTimers[toSeatIndex(id)];
			} else {
				if (seats.length < id) {
					return null;
				} else {
					return seatTimers[id];
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * Same lookup rule as getTimer, applied to the balloon array that setMyPlayer may have
	 * rotated.
	 */
	private PlayerBalloon getHand(int id) {
		if (playerHands != null) {
			if (PlayerSeatIds.debugIds) {
				return playerHands[toSeatIndex(id)];
			} else {
				if (seats.length < id) {
					return null;
				} else {
					return playerHands[id];
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * Same lookup rule as getTimer, but any Throwable raised during it, such as an index past the
	 * array end, is reported through MyApp.reportException and rethrown as an Error naming the id
	 * and the table size.
	 */
	private PlayerSeatView getSeat(int id) {
		try {
			if (seats != null) {
				if (PlayerSeatIds.debugIds) {
					return seats[toSeatIndex(id)];
				} else {
					if (seats.length < id) {
						return null;
					} else {
						return seats[id];
					}
				}
			} else {
				return null;
			}
		} catch (Throwable error) {
			MyApp.reportException(error);
			throw new Error("getPlayer" + " id=" + id + " table_size=" + tableSize.getSize(), error);
		}
	}

	/**
	 * Converts a button id to a seat index, using the table size fixed at construction.
	 */
	private int toSeatIndex(int id) {
		return PlayerSeatIds.getPlayerIndexFromButtonId(id, tableSize);
	}

}
