/*
 * Places and launches the poker table's chip, card, dealer-button and gift animations on a table
 * layout, turning logical player ids into screen seats. The create methods build views in separate
 * RelativeLayout layers on the table layer, and they must run before the move, deal and animate
 * methods that use those layers and view pools. A seat-order array, which setMyPlayer rotates,
 * maps a player id to a seat index. The private zone helpers turn that seat index and the table
 * size into a key for the shared resource map, whose bounds give each animation its start and end
 * points. A pooled view is free while its view id is 1; it is set to 2 when lent to an animation,
 * and when no view is free the animation gets null instead.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.animation.AnimCards;
import com.app.animation.AnimCards.AnimCardNum;
import com.app.animation.AnimCards.AnimCardsType;
import com.app.animation.AnimChip;
import com.app.animation.AnimChip.AnimChipType;
import com.app.animation.AnimGameTableResources;
import com.app.animation.DrawableSlideListener;
import com.app.animation.ImageSlideListener;
import com.app.animation.PlayerLayoutAnimator;
import com.app.animation.PlayerSeat;
import com.app.main.sLog;
import com.app.resources.PokerResources.PlayerPlaceRes;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.VisibilityUtil;

import java.util.Hashtable;
import java.util.Random;

import simple_client.models.TableSize;

public class sAnimationManager {
  private RelativeLayout tableLayer;
  private RelativeLayout chipLayer;
  private RelativeLayout dealerLayer;
  private RelativeLayout cardLayer;
  private RelativeLayout giftLayer;
  private Context context;
  private Activity activity;
  private Bounds dealerChipPos;
  private TableSize tableSize;
  private ImageView dealerChipView;
  private ImageView[] playerCardViews;
  private RelativeLayout[] playerCardLayers;
  /**
   * Maps a player id to a seat index. The constructor sets it to the identity order and
   * setMyPlayer rotates it, and every zone helper reads the seat through it.
   */
  private int[] seatOrder;
  private ImageView[] chipViews;
  private ImageView[] tableCardViews;
  private RelativeLayout[] tableCardLayers;
  private Bounds[] giftPositions;
  private Bounds myGiftPosition;
  /**
   * Player id of the own seat. animateChips uses it to choose the timing and animateGift uses it
   * to choose the fixed own gift spot.
   */
  private int myPlayerIndex = 0;
  private boolean hasMyPlayer = false;
  /**
   * The own index from the previous setMyPlayer call, so each rotation only covers the change
   * since then.
   */
  private int lastMyPlayerIndex = 0;
  private final boolean enableChips = true;
  private final boolean enableCards = true;
  private final boolean enableGifts = false;
  /**
   * Cycles through chip keys 0..4 across all animateChips calls, choosing the chip image and
   * pooled view for each flying chip.
   */
  private int nextChipIndex = 0;
  private final boolean enableDealer = true;

  /**
   * Keyed by zone names that the helpers below build; each item supplies image bounds and an
   * angle.
   */
  private Hashtable<String, ResourceItem> resourceMap;

  /**
   * The five chip images that bets and pots are drawn with, by key.
   */
  public enum Chips {
    gray(0, "/GameTableNew/images/chip_gray.png"),
    blue(1, "/GameTableNew/images/chip_blue.png"),
    green(2, "/GameTableNew/images/chip_green.png"),
    red(3, "/GameTableNew/images/chip_red.png"),
    black(4, "/GameTableNew/images/chip_black.png");

    private final int key;
    private final String filePath;

    Chips(int key, String filePath) {
      this.key = key;
      this.filePath = filePath;
    }

    public int getKey() {
      return key;
    }

    public String getFilePath() {
      return filePath;
    }
  }

  /**
   * Scans the five constants in a line. Any key outside 0..4 throws an Error rather than returning
   * null.
   */
  public static Chips getChipByKey(final int value) {
	    for (Chips c : Chips.values()) {
	      if (value == c.getKey()) return c;
	    }
	    throw new Error("No Chips with id=" + value);
	  }
    
  /**
   * Only stores references and seeds seatOrder, e.g. {0,1,2,3} for a four-seat table; no view
   * exists until the create methods run.
   */
  public sAnimationManager(Activity activity, Context context, Hashtable<String, ResourceItem> resourceMap, RelativeLayout tableLayer, TableSize tableSize) {
    this.resourceMap = resourceMap;
    this.activity = activity;
    this.context = context;
    this.tableSize = tableSize;
    this.tableLayer = tableLayer;

    int playerCount = tableSize.getId();
    this.seatOrder = new int[playerCount];
    for (int i = 0; i < playerCount; i++) {
      seatOrder[i] = i;
    }
  }

  /**
   * Builds one pooled view per chip key, each sized like the bank chip zone and hidden until an
   * animation lends it.
   */
  public void createChipViews() {
    chipLayer = LayoutHelper.createLayoutAt(context, new Bounds());
    tableLayer.addView(chipLayer);

    this.chipViews = new ImageView[5];

    String prefix = getBankChipZone(tableSize);

    Bounds size = Bounds.copy(resourceMap.get(prefix).image);
    // The origin is zeroed so only the width and height are reused; the animation supplies the
    // position.
    size.x = 0;
    size.y = 0;

    for (int i = 0; i < 5; i++) {
      String chipPath = getChipByKey(i).getFilePath();
      ImageView iv = ImageViewFactory.createImageView(activity, size, ResourceLoader.loadPopupDrawable(activity, chipPath));
      chipLayer.addView(iv);
      iv.setVisibility(VisibilityUtil.toVisibility(false));
      chipViews[i] = iv;
      // id 1 marks a pooled view that is still free for an animation
      chipViews[i].setId(1);
    }
  }

  /**
   * Builds two hidden card views per seat plus two more for fold animations, each wrapped in its
   * own layout at the dealer card zone bounds. The per-seat views get no pool id; animateCardPair
   * hands them out by deal order.
   */
  public void createCardViews() {
    cardLayer = LayoutHelper.createLayoutAt(context, new Bounds());
    tableLayer.addView(cardLayer);

    int playerCardsCount = tableSize.getId() * 2;
    playerCardViews = new ImageView[playerCardsCount];
    playerCardLayers = new RelativeLayout[playerCardsCount];

    String playerCardPrefix = getDealerCardZone(tableSize);

    Bounds playerSize = Bounds.copy(resourceMap.get(playerCardPrefix).image);

    for (int i = 0; i < playerCardsCount; i++) {
      ImageView iv = ImageViewFactory.createImageView(activity, new Bounds(0, 0, playerSize.width, playerSize.height), AnimCards.getDealCardDrawable(activity));
      RelativeLayout l = LayoutHelper.createLayoutAt(activity, playerSize);
      l.addView(iv);
      cardLayer.addView(l);
      l.setVisibility(VisibilityUtil.toVisibility(false));

      playerCardViews[i] = iv;
      playerCardLayers[i] = l;
    }

    tableCardViews = new ImageView[2];
    tableCardLayers = new RelativeLayout[2];

    String tableCardPrefix = getDealerCardZone(tableSize);
    
    // This local name hides the tableSize field for the rest of the method; it holds the dealer
    // card bounds.
    Bounds tableSize = Bounds.copy(resourceMap.get(tableCardPrefix).image);

    for (int i = 0; i < 2; i++) {
      ImageView iv = ImageViewFactory.createImageView(activity, new Bounds(0, 0, tableSize.width, tableSize.height), AnimCards.getDealCardDrawable(activity));
      RelativeLayout l = LayoutHelper.createLayoutAt(activity, tableSize);
      l.addView(iv);
      cardLayer.addView(l);
      l.setVisibility(VisibilityUtil.toVisibility(false));

      tableCardViews[i] = iv;
      tableCardLayers[i] = l;

      tableCardViews[i].setId(1);
    }
  }

  /**
   * Reloads the card-back drawable into every pooled card view. createCardViews must have run
   * first so the arrays exist.
   */
  public void refreshCardImages() {
    int playerCardsCount = tableSize.getId() * 2;
    for (int i = 0; i < playerCardsCount; i++) {
      playerCardViews[i].setImageDrawable(AnimCards.getDealCardDrawable(activity));
    }

    for (int i = 0; i < 2; i++) {
      tableCardViews[i].setImageDrawable(AnimCards.getDealCardDrawable(activity));
    }
  }

  public void releaseResources() {
  }

  public void createDealerChip() {
    dealerLayer = LayoutHelper.createLayoutAt(context, new Bounds());
    tableLayer.addView(dealerLayer);

    String button = "";
    // Tables with six, eight or nine seats use resource keys with the "x9_" prefix; two, four and
    // five seats use unprefixed keys.
    if (tableSize == TableSize.NINE || tableSize == TableSize.EIGHT || tableSize == TableSize.SIX) {
    	button = "x9_";
    }

    Bounds size = resourceMap.get(button + "user_dillerchip_left").image;
    Drawable image = ResourceLoader.loadPopupDrawable(activity, ResourceLoader.getTableImagePath(button + "user_dealer_chip", tableSize));
    dealerChipView = ImageViewFactory.createImageView(activity, size, image);
    dealerLayer.addView(dealerChipView);

    // The first move is not animated. It also records dealerChipPos, which any later animated move
    // slides from.
    moveDealerChip(0, false, null);
  }

  /**
   * Computes gift positions only; gift views are created later, one per animateGift call.
   */
  public void createGiftViews() {
    giftLayer = LayoutHelper.createLayoutAt(context, new Bounds());
    tableLayer.addView(giftLayer);

    int playersCount = tableSize.getId();
    giftPositions = new Bounds[playersCount];

    // the extra last pass computes the position for the own player
    for (int i = 0; i < playersCount + 1; i++) {
      boolean myPlayer = false;

      int id;
      if (i == playersCount) {
        id = 0;
        myPlayer = true;
      }
      else {
        id = i;
      }

      ResourceItem playerPlace = PlayerSeatManager.getPlayerPlaceResource(id, this.resourceMap, tableSize);

      int buttonId = PlayerSeatManager.getPlayerButtonIdStatic(id, tableSize);
      int side = PlayerSeatView.getSeatSide(buttonId, tableSize);

      String button = "";
      if (tableSize == TableSize.NINE || tableSize == TableSize.EIGHT || tableSize == TableSize.SIX) {
    	  button = "x9_";
      }
      ResourceItem gift;
      if (myPlayer) {
        gift = resourceMap.get(button + "user_gift_right");
      }
      else {
        // Seats on side 1 get the left gift offset; the other seats, and the own spot in all
        // cases, get the right offset.
        if (side == 1) {
          gift = resourceMap.get(button + "user_gift_left");
        }
        else {
          gift = resourceMap.get(button + "user_gift_right");
        }
      }

      Bounds gPos = Bounds.copy(playerPlace.image);

      Bounds gift_bounds = Bounds.copy(gift.image);

      // The gift bounds are an offset from the player place. For example, a place at (100,200)
      // with a gift offset of (10,-20) gives (110,180) at the gift's own size.
      gPos.x += gift_bounds.x;
      gPos.y += gift_bounds.y;
      gPos.width = gift_bounds.width;
      gPos.height = gift_bounds.height;

      if (myPlayer) {
        myGiftPosition = gPos;
      }
      else {
        giftPositions[id] = gPos;
      }
    }
  }

  /**
   * Looks up the dealer chip zone for this player's seat. When animating, it slides from the last
   * stored position; otherwise it jumps there.
   */
  public void moveDealerChip(int id, boolean animate, PlayerSeat ps) {
    sLog.log("DC", "dillerChipMove id == " + id);

    String zone = getDealerChipZone(id, tableSize);
    Bounds dealerChipPos = resourceMap.get(zone).image;

    if (animate) {
      new ImageSlideListener(activity, this.dealerChipPos, dealerChipPos, dealerLayer, dealerChipView, ps);
    }
    else {
      dealerChipView.setLayoutParams(LayoutHelper.toLayoutParams(dealerChipPos));
    }

    // Stored so the next animated move starts from here.
    this.dealerChipPos = dealerChipPos;
  }

  public void setDealerChipVisible(final boolean visible) {
    dealerChipView.setVisibility(VisibilityUtil.toVisibility(visible));
  }

  /**
   * Marks the own player and rotates seatOrder to match. computeShift gives how many left
   * rotations separate the new own index from the last one.
   */
  public void setMyPlayer(final int id) {

    sLog.log("DC", "setMyPlayer id == " + id);

    this.myPlayerIndex = id;
    this.hasMyPlayer = true;

    int delta = PlayerLayoutAnimator.computeShift(this.myPlayerIndex, this.lastMyPlayerIndex, this.tableSize.getId());
    int titleSize = this.tableSize.getId();
    int myPlayerId = titleSize - 1;

    this.lastMyPlayerIndex = id;

    int playerCount = this.tableSize.getId();

    // rotate the seat order left by delta positions
    for (int i = 0; i < delta; i++) {
      int[] t_seatOrder = new int[playerCount];
      for (int j = 0; j <= myPlayerId; j++) {
        if (j == myPlayerId) {
          t_seatOrder[myPlayerId] = seatOrder[0];
        }
        else {
          t_seatOrder[j] = seatOrder[j + 1];
        }
      }
      seatOrder = t_seatOrder;
    }
  }

  /**
   * Only clears the flag. seatOrder and lastMyPlayerIndex stay, so a later setMyPlayer still
   * rotates from the last own index.
   */
  public void clearMyPlayer() {
    this.hasMyPlayer = false;
  }

  /**
   * Chips fly from this player's bet zone to the central bank.
   */
  public void animateBetToBank(int user_id, PlayerSeat ps) {
    String chipZone1 = getBetChipZone(user_id, tableSize);
    String chipZone2 = getBankChipZone(tableSize);
    animateChips(resourceMap.get(chipZone1).image, resourceMap.get(chipZone2).image, user_id, ps, AnimChipType.betToBank);
  }

  public void animateBankToPlayer(int user_id, PlayerSeat ps) {
    String chipZone2 = getBankChipZone(tableSize);
    String chipZone1 = getPlayerChipZone(user_id, tableSize);
    animateChips(resourceMap.get(chipZone2).image, resourceMap.get(chipZone1).image, user_id, ps, AnimChipType.bankToPlayer);
  }

  /**
   * Both hole cards move from the player's card zones to the fold zones with no delay, using the
   * two pooled table card views.
   */
  public void animatePlayerFold(int user_id, PlayerSeat listener) {
    String cardZone11 = getPlayerCardZone1(user_id, tableSize);
    String cardZone12 = getPlayerCardZone2(user_id, tableSize);
    String foldZone1 = getPlayerFoldZone1(user_id, tableSize);
    String foldZone2 = getPlayerFoldZone2(user_id, tableSize);

    animateTableCards(cardZone11, cardZone12, foldZone1, foldZone2, 0, user_id, listener, AnimCardsType.playerFold);
  }

  /**
   * playerOnTableById is indexed by seat position and needs at least one entry per seat. The first
   * AnimCards runs over the whole deal: from the dealer zone to itself, with delay 2*players-1.
   */
  public void dealCards(boolean[] playerOnTableById, int tablePosOfDillerChip, PlayerSeat listener) {

    int tableSize = this.tableSize.getId();

    int playersCount = 0;
    for (int i = 0; i < tableSize; i++) {
      if (playerOnTableById[i]) playersCount++;
    }

    String dealerZone = getDealerCardZone(this.tableSize);
    
    ResourceItem from = resourceMap.get(dealerZone);

    ResourceItem to = from;

    int cardsDelay = playersCount * 2 - 1;
    AnimCards dealCards = new AnimCards(activity, from.image, to.image, from.angle, to.angle, cardLayer, AnimCards.AnimCardNum.card_2, cardsDelay, 100, listener, AnimCards.AnimCardsType.dealPlayerCards, null, null);

    int cardsDealed = 0;
    sLog.log("DC", " >>> dillerTablePos == " + tablePosOfDillerChip);

    // Two rounds, first card then second card, each going over all seats once.
    for (int cart_num = 0; cart_num < 2; cart_num++) {

      int cur_delay = playersCount;

      // The counter i maps to a seat found by stepping back from the dealer seat with wraparound.
      // For example, with six seats and the dealer at 2, i=5..0 gives seats 2,1,0,5,4,3.
      for (int i = tableSize - 1; i >= 0; i--) {
        int userTablePos = tablePosOfDillerChip;
        if (i != tableSize - 1) {
          int shift = (tableSize - 1 - i);
          for (int t = 0; t < shift; t++) {
            if (userTablePos == 0) userTablePos = tableSize - 1;
            else userTablePos--;
          }
        }
        sLog.log("DC", " userTablePos == " + userTablePos);
        // Empty seats are skipped before cur_delay drops, so only seated players use delay slots
        // and pooled views.
        if (!playerOnTableById[userTablePos]) {
          continue;
        }

        cur_delay--;

        String dealerZone2 = getDealerCardZone(this.tableSize);
        String playerZone1;
        AnimCardNum card_num;
        if (cart_num == 0) {
          playerZone1 = getPlayerCardZone1(userTablePos, this.tableSize);
          card_num = AnimCardNum.card_1;
        }
        else {
          playerZone1 = getPlayerCardZone2(userTablePos, this.tableSize);
          card_num = AnimCardNum.card_2;
        }

        int all_delay = 0;
        // The delay is the round offset plus a countdown, so the dealer seat gets the largest slot
        // in each round. For example, with three players, round 0 gives 2,1,0 and round 1 gives
        // 5,4,3.
        int delay = playersCount * cart_num + cur_delay - all_delay;
        sLog.log("DC", " cur_delay == " + delay);

        animateCardPair(dealerZone2, playerZone1, delay, userTablePos, card_num, listener, AnimCardsType.dealPlayerCards, cardsDealed);
        // Counts only cards actually dealt; animateCardPair uses it as the index into the pooled
        // player card views.
        cardsDealed++;
      }
    }
  }

  /**
   * Maps both player ids through seatOrder into giftPositions. When an own player is set, either
   * end that is the own player uses the fixed own spot. createGiftViews must have run first.
   */
  public void animateGift(int from, int to, Drawable giftImage, PlayerSeat listener) {

    Bounds fromPos = giftPositions[seatOrder[from]];
    Bounds toPos = giftPositions[seatOrder[to]];

    if (hasMyPlayer) {
      if (from == myPlayerIndex) {
        fromPos = myGiftPosition;
      }
      if (to == myPlayerIndex) {
        toPos = myGiftPosition;
      }
    }

    // The new view is created at the destination bounds and then slid from the source.
    ImageView giftView = ImageViewFactory.createImageView(activity, toPos, giftImage);
    giftLayer.addView(giftView);
    new DrawableSlideListener(activity, fromPos, toPos, giftLayer, giftView, 0L, to, listener);
  }

  /**
   * The own player gets bottom_user timing and everyone else gets other_user. Each of maxChips
   * chips is launched with its index i, and only the final one is flagged last.
   */
  private void animateChips(Bounds from, Bounds to, int id, PlayerSeat ps, AnimChipType type) {
    AnimChip.AnimChipTime animTime = AnimChip.AnimChipTime.other_user;
    if (id == myPlayerIndex) {
      animTime = AnimChip.AnimChipTime.bottom_user;
    }
    for (int i = 0; i < AnimChip.maxChips; i++) {
      Random random = new Random();
      int chipId = random.nextInt(5);

      // Wraps from 4 back to 0, so a fresh manager's first chip uses key 1, then 2, 3, 4, 0 and so
      // on.
      if (nextChipIndex >= 4) {
    	  nextChipIndex = 0;
      }
      else {
    	  nextChipIndex++;
      }
      chipId = nextChipIndex;

      String chipPath = getChipByKey(chipId).getFilePath();

      boolean isLast = false;
      if (i == AnimChip.maxChips - 1) {
        isLast = true;
      }

      // Lends the pooled view for this chip key only if it is free and marks it busy; otherwise
      // the animation is given null.
      if (chipViews[chipId].getId() == 1) {
        chipViews[chipId].setId(2);
        AnimChip anim_chip = new AnimChip(activity, from, to, chipLayer, chipPath, i, animTime, ps, type, isLast, this.chipViews[chipId]);
      }
      else {
        AnimChip anim_chip = new AnimChip(activity, from, to, chipLayer, chipPath, i, animTime, ps, type, isLast, null);
      }
    }
  }

  /**
   * cardNumber is the deal-order index. Indexes beyond the per-seat pool (two per seat) get null
   * views.
   */
  private void animateCardPair(String z1, String z2, int delay, int id, AnimCardNum cardNum, PlayerSeat ps, AnimCardsType type, int cardNumber) {

    ResourceItem from = resourceMap.get(z1);
    ResourceItem to = resourceMap.get(z2);

    if (cardNumber < playerCardViews.length) {
      AnimCards anim_two_cards = new AnimCards(activity, from.image, to.image, from.angle, to.angle, cardLayer, cardNum, delay, id, ps, type, this.playerCardViews[cardNumber], this.playerCardLayers[cardNumber]);
    }
    else {
      AnimCards anim_two_cards = new AnimCards(activity, from.image, to.image, from.angle, to.angle, cardLayer, cardNum, delay, id, ps, type, null, null);
    }
  }

  private void animateTableCards(String z1_1, String z1_2,
      String z2_1, String z2_2,
      int delay, int id,
      PlayerSeat ps, AnimCardsType type) {
    ResourceItem from1 = resourceMap.get(z1_1);
    ResourceItem from2 = resourceMap.get(z1_2);

    ResourceItem to1 = resourceMap.get(z2_1);
    ResourceItem to2 = resourceMap.get(z2_2);

    // The two fold views are lent only together; if either is busy, both animations get null.
    if (this.tableCardViews[0].getId() == 1 && this.tableCardViews[1].getId() == 1) {
      this.tableCardViews[0].setId(2);
      this.tableCardViews[1].setId(2);
      AnimCards anim_two_cards_1 = new AnimCards(activity, from1.image, to1.image, from1.angle, to1.angle, cardLayer, AnimCardNum.card_1, delay, id, ps, type, this.tableCardViews[0], this.tableCardLayers[0]);
      AnimCards anim_two_cards_2 = new AnimCards(activity, from2.image, to2.image, from2.angle, to2.angle, cardLayer, AnimCardNum.card_2, delay, id, ps, type, this.tableCardViews[1], this.tableCardLayers[1]);
    }
    else {
      AnimCards anim_two_cards_1 = new AnimCards(activity, from1.image, to1.image, from1.angle, to1.angle, cardLayer, AnimCardNum.card_1, delay, id, ps, type, null, null);
      AnimCards anim_two_cards_2 = new AnimCards(activity, from2.image, to2.image, from2.angle, to2.angle, cardLayer, AnimCardNum.card_2, delay, id, ps, type, null, null);
    }
  }

  /**
   * Returns the dealer card zone key by table size. Any size not listed returns null.
   */
  private String getDealerCardZone(TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        return AnimGameTableResources.card_zone_dealer.getId();

      case EIGHT:
      case SIX:
      case NINE:
        return "x9_card_zone_dealer";
    }
    return null;
  }

  private String getBankChipZone(TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        return AnimGameTableResources.chip_zone_bank.getId();
        
      case EIGHT:
      case SIX:
      case NINE:
        return "x9_chip_zone_bank";
    }
    return null;
  }

  /**
   * On small tables, seat indexes 0..4 map to fixed named zones and any other seat returns null.
   * On large tables, "x9_" plus the seat is resolved through PlayerPlaceRes to a place id, and the
   * key is built from that id.
   */
  private String getBetChipZone(int id, TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        switch (seatOrder[id]) {
          case 0:
            return AnimGameTableResources.chip_zone_center.getId();
          case 1:
            return AnimGameTableResources.chip_zone_bottom_left.getId();
          case 2:
            return AnimGameTableResources.chip_zone_top_left.getId();
          case 3:
            return AnimGameTableResources.chip_zone_top_right.getId();
          case 4:
            return AnimGameTableResources.chip_zone_bottom_right.getId();
        }
        return null;
        
      case EIGHT:
      case SIX:
      case NINE:
        String playerPlace = "x9_" + seatOrder[id];
        playerPlace = PlayerPlaceRes.getEnum(playerPlace).getId();
        return "x9_balloon_" + playerPlace + "_chip_zone";
    }
    return null;
  }

  private String getPlayerChipZone(int id, TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        switch (seatOrder[id]) {
          case 0:
            return AnimGameTableResources.player_chip_zone_center.getId();
          case 1:
            return AnimGameTableResources.player_chip_zone_bottom_left.getId();
          case 2:
            return AnimGameTableResources.player_chip_zone_top_left.getId();
          case 3:
            return AnimGameTableResources.player_chip_zone_top_right.getId();
          case 4:
            return AnimGameTableResources.player_chip_zone_bottom_right.getId();
        }
        return null;
        
      case EIGHT:
      case NINE:
      case SIX:
  	      String playerPlace = "x9_" + seatOrder[id];
  	      playerPlace = PlayerPlaceRes.getEnum(playerPlace).getId();
  	      return "x9_player_" + playerPlace + "_chip_zone";
    }
    return null;
  }

  /**
   * Seat 0 on small tables, and place id "5" on large tables, switches to the own-player card zone
   * while an own player is set.
   */
  private String getPlayerCardZone1(int id, TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        switch (seatOrder[id]) {
          case 0:
            return hasMyPlayer ? AnimGameTableResources.card_zone_myplayer_1.getId() : AnimGameTableResources.card_zone_center_1.getId();
          case 1:
            return AnimGameTableResources.card_zone_bottom_left_1.getId();
          case 2:
            return AnimGameTableResources.card_zone_top_left_1.getId();
          case 3:
            return AnimGameTableResources.card_zone_top_right_1.getId();
          case 4:
            return AnimGameTableResources.card_zone_bottom_right_1.getId();
        }
        return null;

      case EIGHT:
      case NINE:
      case SIX:
    	String playerPlace = "x9_" + seatOrder[id];
            playerPlace = PlayerPlaceRes.getEnum(playerPlace).getId();
        	
            if (playerPlace.equals("5") && hasMyPlayer) {
                return "x9_card_zone_myplayer_1";
            }
            
        	return "x9_card_zone_player" + playerPlace + "_1";
            }
    return null;
  }

  private String getPlayerCardZone2(int id, TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        switch (seatOrder[id]) {
          case 0:
            return hasMyPlayer ? AnimGameTableResources.card_zone_myplayer_2.getId() : AnimGameTableResources.card_zone_center_2.getId();
          case 1:
            return AnimGameTableResources.card_zone_bottom_left_2.getId();
          case 2:
            return AnimGameTableResources.card_zone_top_left_2.getId();
          case 3:
            return AnimGameTableResources.card_zone_top_right_2.getId();
          case 4:
            return AnimGameTableResources.card_zone_bottom_right_2.getId();
        }
        return null;
        
      case EIGHT:
      case NINE:
      case SIX:
          
    	String playerPlace = "x9_" + seatOrder[id];
        playerPlace = PlayerPlaceRes.getEnum(playerPlace).getId();
        	
        if (playerPlace.equals("5") && hasMyPlayer) {
                return "x9_card_zone_myplayer_2";
        }
        	
        return "x9_card_zone_player" + playerPlace + "_2";
    }
    return null;
  }

  /**
   * Fold zones have no own-player variant, so seat 0 always uses the central fold zone.
   */
  private String getPlayerFoldZone1(int id, TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        switch (seatOrder[id]) {
          case 0:
            return AnimGameTableResources.card_zone_fold_central_1.getId();
          case 1:
            return AnimGameTableResources.card_zone_fold_bottom_left_1.getId();
          case 2:
            return AnimGameTableResources.card_zone_fold_top_left_1.getId();
          case 3:
            return AnimGameTableResources.card_zone_fold_top_right_1.getId();
          case 4:
            return AnimGameTableResources.card_zone_fold_bottom_right_1.getId();
        }
        return null;
        
      case EIGHT:
      case NINE:
      case SIX:
          
    	String playerPlace = "x9_" + seatOrder[id];
        playerPlace = PlayerPlaceRes.getEnum(playerPlace).getId();
        
        return "x9_card_zone_player" + playerPlace + "_fold_1";
    }
    return null;
  }

  private String getPlayerFoldZone2(int id, TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case FOUR:
      case TWO:
        switch (seatOrder[id]) {
          case 0:
            return AnimGameTableResources.card_zone_fold_central_2.getId();
          case 1:
            return AnimGameTableResources.card_zone_fold_bottom_left_2.getId();
          case 2:
            return AnimGameTableResources.card_zone_fold_top_left_2.getId();
          case 3:
            return AnimGameTableResources.card_zone_fold_top_right_2.getId();
          case 4:
            return AnimGameTableResources.card_zone_fold_bottom_right_2.getId();
        }
        return null;
        
      case EIGHT:
      case NINE:
      case SIX:
         String playerPlace = "x9_" + seatOrder[id];
         playerPlace = PlayerPlaceRes.getEnum(playerPlace).getId();
        
         return "x9_card_zone_player" + playerPlace + "_fold_2";
    }
    return null;
  }

  /**
   * As with cards, place id "5" on large tables uses the own-player dealer chip zone when an own
   * player is set. On small tables seat 0 always uses the center zone.
   */
  private String getDealerChipZone(int id, TableSize players_count) {
    switch (players_count) {
      case FIVE:
      case TWO:
      case FOUR:
        switch (seatOrder[id]) {
          case 0:
            return AnimGameTableResources.dillerchip_center.getId();
          case 1:
            return AnimGameTableResources.dillerchip_bottom_left.getId();
          case 2:
            return AnimGameTableResources.dillerchip_top_left.getId();
          case 3:
            return AnimGameTableResources.dillerchip_top_right.getId();
          case 4:
            return AnimGameTableResources.dillerchip_bottom_right.getId();
        }
        return null;
        
      case NINE:
      case SIX:
      case EIGHT:
          
  	      String playerPlace = "x9_" + seatOrder[id];
  	      playerPlace = PlayerPlaceRes.getEnum(playerPlace).getId();
  	      if (playerPlace.equals("5") && hasMyPlayer) {
  	          return "x9_dillerchip_myplayer";
  	      }
  	      return "x9_dillerchip_player_" + playerPlace;
       }
    return null;
  }
}
