/*
 * Builds and drives the on-table view for one poker seat: several overlay layouts for the sit,
 * invite, friend-wait, lock and player states are added to a caller-supplied container, and
 * setPlaceType shows at most one of them. Positions and images come from a resource map with
 * string keys. Six-, eight- and nine-seat tables use keys prefixed with "x9_", and static helpers
 * turn a seat button id and a table size into a side code, a place resource id and card zone ids.
 * The constructor builds every view once through initSeat, and later calls update the seat,
 * avatar, stroke, texts and cards. The deck methods share the dealing and clearPending flags:
 * setDecks attaches decks, animateDecks shakes the active ones, hideDecks marks them for clearing,
 * and resetDecks removes them.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.animation.AnimBounce;
import com.app.animation.AnimCards;
import com.app.animation.AnimCards.AnimCardNum;
import com.app.animation.AnimGameTableResources;
import com.app.animation.AnimMoneyCounter;
import com.app.animation.PlayerSeat;
import com.app.buttons.BtnIdGameTable;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.PokerResources.PlaceType;
import com.app.resources.PokerResources.PlayerPlaceRes;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.OutlinedText;
import com.app.ui.ResourceViewFactory;
import com.app.ui.TextFormatter;
import com.app.ui.TouchImageButton;
import com.app.ui.VisibilityUtil;
import com.app.ui.sTextOutline.StrokeType;

import java.util.Hashtable;

import simple_client.models.GameType;
import simple_client.models.TableSize;

public class PlayerSeatView
{
    //
    // resources
    //
    private RelativeLayout playerLayout;
    /**
     * The four state overlays are the same size as playerLayout and are stacked in seatContainer;
     * setPlaceType leaves at most one of these five layouts visible.
     */
    private RelativeLayout sitLayout;
    private RelativeLayout inviteLayout;
    private RelativeLayout waitLayout;
    private RelativeLayout lockLayout;
    
    /**
     * The deck layouts are created only when initSeat gets no shared deck layouts; every deck
     * method checks both for null before touching them.
     */
    private RelativeLayout leftDeckLayout;
    private RelativeLayout rightDeckLayout;
    
    private ImageView sitIcon;
    private ImageView inviteIcon;
    private ImageView extraIcon;
    private ImageView avatarView;
    private ImageView strokeView;
    private ImageView statusIcon;
    private ImageView nameBackground;
    private ImageView winnerIcon;
    private ImageView giftView;
    private ImageView smileView;
    private ImageView card1View;
    private ImageView card2View;
    private ImageView timerIcon;
    private ImageView waitTimerIcon;
    private ImageView lockIcon;
    
    //
    // vars
    //
    public static Drawable activeStrokeDrawable = null;
    public static Drawable standardStrokeDrawable = null;
    /**
     * Holds the prefix used when the two static strokes were last loaded, so that a seat with
     * another table size reloads them.
     */
    private static String strokePrefix = null;
    
    
    /**
     * Holds the drawable built by setAvatarBitmap; getAvatarDrawable prefers it over whatever the
     * avatar view currently shows.
     */
    private Drawable avatarDrawable;
    /**
     * side is the code from getSeatSide (1, 2, 3 or 0) and decides whether the gift uses the left
     * or right bounds.
     */
    private int seatIndex, side;
    /**
     * Either "" or "x9_", chosen from the table size in initSeat and put in front of every
     * resource key this class looks up.
     */
    private String resourcePrefix;
    private PlaceType placeType;
    
    private Context context;
    private Activity activity;
    private RelativeLayout seatContainer;
    private Hashtable<String, ResourceItem> resourceMap;
    private TableSize tableSize;
    /**
     * Set to true by setDecks and back to false by resetDecks and initSeat.
     */
    private boolean dealing;
    private boolean compact;
    /**
     * Set by hideDecks; while it is set, setDecks empties both deck layouts before it adds the new
     * decks. Only resetDecks clears it again.
     */
    private boolean clearPending;
    
    //
    // text views
    //
    private OutlinedText stackText;
    private OutlinedText betText;
    private ImageView statementIcon;
    
    //
    // decks
    //
    private Bounds leftDeckBounds;
    private Bounds rightDeckBounds;
    private Bounds leftDeckOffsetBounds;
    private Bounds rightDeckOffsetBounds;
    private sDeck rightDeck;
    private sDeck leftDeck;
    
    /**
     * With useTalisman (which starts true), the talisman sits in a cell of the name row and
     * switches between talismanBounds and the zero-size talismanHiddenBounds. Otherwise it is a
     * fixed square beside the name background.
     */
    private ImageView talismanView;
    private Bounds talismanBounds;
    private Bounds talismanHiddenBounds;
    private boolean useTalisman = true;
    
    /**
     * The amount last passed to setAmount; setBetText sets it back to 0.
     */
    private long lastAmount = 0;
    
    public PlayerSeatView(
            int seatIndex,
            RelativeLayout seatContainer,
            Activity activity,
            Context context,
            Hashtable<String, ResourceItem> resourceMap,
            PlaceType placeType,
            Bounds x9CommonDecksBounds,
            TableSize tableSize)
    {
        // Passes null for the shared deck layouts, so initSeat creates this seat's own left and
        // right deck layouts. x9CommonDecksBounds supplies the size of every overlay layout and
        // the origin that is subtracted from the card bounds.
        initSeat(seatIndex, seatContainer, activity, context, resourceMap, placeType, null, x9CommonDecksBounds, tableSize);
    }
    
    
    public void setSeat(int seatIndex)
    {
        // Moves the existing views to another seat without rebuilding them. The side is
        // recomputed, then the gift, smile and card views are repositioned. The prefix and table
        // size stay as initSeat set them.
        int newSide = getSeatSide(seatIndex, tableSize);
        this.seatIndex = seatIndex;
        this.side = newSide;
        
        updateGiftPosition(side);
        updateSmilePosition(side);
        updateCards(seatIndex);
    }
    
    
    private void updateCards(int seatIndex)
    {
        // Turns both card zones into coordinates relative to the seat's place image. For example,
        // a zone at (420, 310) with the place at (400, 300) gives (20, 10) inside the player
        // layout. Hashtable.get throws NullPointerException on a null key, so a seat id without a
        // card zone or place id fails here.
        String cardId1 = getCardZoneId(seatIndex, AnimCardNum.card_1, tableSize);
        String cardId2 = getCardZoneId(seatIndex, AnimCardNum.card_2, tableSize);
        
        Bounds card1Bounds = Bounds.copy(resourceMap.get(cardId1).image);
        Bounds card2Bounds = Bounds.copy(resourceMap.get(cardId2).image);
        
        // The place entry is looked up twice, once for x and once for y. Only the copied card
        // bounds are shifted; the place bounds are only read.
        int x = resourceMap.get(getPlaceResourceId(seatIndex, tableSize)).image.x;
        int y = resourceMap.get(getPlaceResourceId(seatIndex, tableSize)).image.y;
        
        card1Bounds.x -= x;
        card1Bounds.y -= y;
        card2Bounds.x -= x;
        card2Bounds.y -= y;
        
        // Each card view gets its own drawable from getDealCardDrawable, and the backs are set
        // again whenever the seat moves.
        Drawable back1 = AnimCards.getDealCardDrawable(activity);
        Drawable back2 = AnimCards.getDealCardDrawable(activity);
        
        card1View.setLayoutParams(LayoutHelper.toLayoutParams(card1Bounds));
        card2View.setLayoutParams(LayoutHelper.toLayoutParams(card2Bounds));
        card1View.setImageDrawable(back1);
        card2View.setImageDrawable(back2);
    }
    
    
    private void updateGiftPosition(int side)
    {
        // Side 1 uses the left gift bounds, and every other code (2, 3 or 0) uses the right ones.
        // The map bounds are passed to the layout params without being copied.
        Bounds giftBounds;
        if (side == 1)
        {
            giftBounds = resourceMap.get(resourcePrefix + "user_gift_left").image;
        }
        else
        {
            giftBounds = resourceMap.get(resourcePrefix + "user_gift_right").image;
        }
        giftView.setLayoutParams(LayoutHelper.toLayoutParams(giftBounds));
    }
    
    
    private void updateSmilePosition(int side)
    {
        // Both branches read the same "user_smile" bounds, so the smile lands in the same place
        // whatever the side.
        Bounds smileBounds;
        if (side == 1)
        {
            smileBounds = resourceMap.get(resourcePrefix + "user_smile").image;
        }
        else
        {
            smileBounds = resourceMap.get(resourcePrefix + "user_smile").image;
        }
        smileView.setLayoutParams(LayoutHelper.toLayoutParams(smileBounds));
    }
    
    
    public static int getSeatSide(int seatIndex, TableSize tableSize)
    {
        // Tables up to five seats check five fixed button ids: the two left ids give 1, the two
        // right ids give 2, the bottom-central id gives 3, and any other id gives 0.
        if (tableSize.getSize() <= TableSize.FIVE.getSize())
        {
            if (seatIndex == BtnIdGameTable.player_top_left_id.getId() || seatIndex == BtnIdGameTable.player_bottom_left_id.getId())
            {
                return 1;
            }
            else if (seatIndex == BtnIdGameTable.player_top_right_id.getId() || seatIndex == BtnIdGameTable.player_bottom_right_id.getId())
            {
                return 2;
            }
            else if (seatIndex == BtnIdGameTable.player_bottom_central_id.getId())
            {
                return 3;
            }
            
            return 0;
        }
        else
        {
            // Larger tables take the number after "player_x9_" in the button's enum name. For
            // example, "player_x9_6" gives 6 and so 2; 1 to 4 give 1, 0 gives 3, and a negative
            // number falls through to 0. A suffix that is not a number makes parseInt throw
            // NumberFormatException.
            String btnName = BtnIdGameTable.getEnumFromId(seatIndex).name();
            int btnIndex = Integer.parseInt(btnName.replace("player_x9_", ""));
            if (btnIndex >= 5)
            {
                return 2;
            }
            else if (btnIndex >= 1)
            {
                return 1;
            }
            else if (btnIndex == 0)
            {
                return 3;
            }
        }
        
        return 0;
    }
    

    //==================================================================
    // init
    //==================================================================
    private void initSeat(
            int seatIndex,
            RelativeLayout seatContainer,
            Activity activity,
            Context context,
            Hashtable<String, ResourceItem> resourceMap,
            PlaceType placeType,
            RelativeLayout[] decksLayout,
            Bounds x9CommonDecksBounds,
            TableSize tableSize)
    {
        // initSeat builds all of the seat's views. It starts by clearing the cached view
        // references so that the null-guarded setters used during the build, such as
        // setStatusVisible and setCardVisible, act only on views created in this pass.
        clearViews();
        
        // Common decks are assumed only when the caller passes deck layouts. In that case no
        // per-seat deck layouts are made, and the deck methods do nothing while both references
        // stay null.
        boolean isCommonDecks = decksLayout != null;
        
        compact = false;
        clearPending = false;
        // NINE, EIGHT and SIX tables read "x9_" keys, and every other size reads the unprefixed
        // keys.
        resourcePrefix = "";
        if (tableSize == TableSize.NINE || tableSize == TableSize.EIGHT || tableSize == TableSize.SIX)
        {
            resourcePrefix = "x9_";
        }
        
        // All five overlay layouts share one rectangle at (0, 0) with the width and height of
        // x9CommonDecksBounds. Its x and y are used only later, to shift the card bounds.
        Bounds r = new Bounds(0, 0, x9CommonDecksBounds.width, x9CommonDecksBounds.height);
        
        playerLayout = LayoutHelper.createLayoutAt(context, r);
        sitLayout = LayoutHelper.createLayoutAt(context, r);
        inviteLayout = LayoutHelper.createLayoutAt(context, r);
        waitLayout = LayoutHelper.createLayoutAt(context, r);
        lockLayout = LayoutHelper.createLayoutAt(context, r);
        
        if (!isCommonDecks)
        {
            leftDeckBounds = resourceMap.get(resourcePrefix + "user_opencard_left").image;
            rightDeckBounds = resourceMap.get(resourcePrefix + "user_opencard_right").image;
            // The offset copies keep the width and height but move y by -10, so an active deck
            // rises 10 px; x is unchanged.
            leftDeckOffsetBounds = Bounds.offset(leftDeckBounds, 0, -10);
            rightDeckOffsetBounds = Bounds.offset(rightDeckBounds, 0, -10);
            leftDeckLayout = LayoutHelper.createLayoutAt(context, leftDeckBounds);
            rightDeckLayout = LayoutHelper.createLayoutAt(context, rightDeckBounds);
        }
                
        this.seatIndex = seatIndex;
        this.seatContainer = seatContainer;
        this.activity = activity;
        this.context = context;
        this.resourceMap = resourceMap;
        this.tableSize = tableSize;
        
        // The side is taken before any view is built, because it decides which gift bounds
        // initSeat uses below.
        this.side = PlayerSeatView.getSeatSide(seatIndex, tableSize);
        this.dealing = false;
                
        // Both stroke drawables are static and shared by every seat. They are loaded again, using
        // this seat's resourcePrefix, whenever a seat brings a different prefix (table size).
        if (activeStrokeDrawable == null || !resourcePrefix.equals(strokePrefix))
        {
            activeStrokeDrawable = ResourceLoader.loadPopupDrawable(activity, resourceMap.get(resourcePrefix + "user_active_stroke").url);
        }
        
        if (standardStrokeDrawable == null || !resourcePrefix.equals(strokePrefix))
        {
            standardStrokeDrawable = ResourceLoader.loadPopupDrawable(activity, resourceMap.get(resourcePrefix + "user_standart_stroke").url);
        }
        // The prefix is recorded only after both checks have run. Setting it between them would
        // make the second check see a matching prefix and skip reloading the standard stroke.
        strokePrefix = resourcePrefix;
        
        // view setup
        TouchImageButton itb = ResourceViewFactory.create(activity, context,
                                                          resourceMap.get(resourcePrefix + "user_base_avatar"),
                                                          seatIndex, false, false);
        
        // The avatar button goes straight into seatContainer before any overlay, so every layout
        // added later draws above it. Its background drawable is removed.
        itb.addToLayout(seatContainer);
        itb.getImageView().setBackgroundDrawable(null);
        
        // Each state icon goes into its own overlay layout, so setPlaceType can switch icons just
        // by toggling layout visibility.
        sitIcon = ImageViewFactory.addImage(sitLayout, activity, context,
                                            resourceMap.get(resourcePrefix + "user_sit_icon"),
                                            true);
        
        inviteIcon = ImageViewFactory.addImage(inviteLayout, activity, context,
                                               resourceMap.get(resourcePrefix + "user_invite_icon"),
                                               true);
        
        this.waitTimerIcon = ImageViewFactory.addImage(waitLayout, activity, context,
                                                       resourceMap.get(resourcePrefix + "user_frend_wait_timer"),
                                                       true);
        
        this.lockIcon = ImageViewFactory.addImage(lockLayout, activity, context,
                                               resourceMap.get(resourcePrefix + "user_lock_icon"),
                                               true);

        // The timer is the first child of playerLayout, so the avatar, stroke, gift, smile, cards,
        // winner and name background added after it all draw on top of it.
        Bounds timerBounds = resourceMap.get(resourcePrefix + "user_timer").image;
        timerIcon = ImageViewFactory.addEmptyImage(playerLayout, activity, context, timerBounds);
        
        avatarView = ImageViewFactory.addImage(playerLayout, activity, context,
                                               resourceMap.get(resourcePrefix + "user_base_avatar"),
                                               true);
        
        strokeView = ImageViewFactory.addImage(playerLayout, activity, context,
                                               resourceMap.get(resourcePrefix + "user_standart_stroke"),
                                               true);
        
        setStatusVisible(false);
        if (side == 1)
        {
            // Side 1 takes the left gift image and every other side takes the right one. The smile
            // is an empty view at the same bounds in both branches.
            giftView = ImageViewFactory.addImage(playerLayout, activity, context,
                                                 resourceMap.get(resourcePrefix + "user_gift_left"),
                                                 false);
        
            Bounds smileBounds = resourceMap.get(resourcePrefix + "user_smile").image;
            smileView = ImageViewFactory.addEmptyImage(playerLayout, activity, context, smileBounds);
        }
        else
        {
            giftView = ImageViewFactory.addImage(playerLayout, activity, context,
                                                 resourceMap.get(resourcePrefix + "user_gift_right"),
                                                 false);
        
            Bounds smileBounds = resourceMap.get(resourcePrefix + "user_smile").image;
            smileView = ImageViewFactory.addEmptyImage(playerLayout, activity, context, smileBounds);
        }
        
        // For table sizes that getCardZoneId does not handle, the ids are null and the map lookups
        // below throw.
        String cId1 = getCardZoneId(seatIndex, AnimCardNum.card_1, tableSize);
        String cId2 = getCardZoneId(seatIndex, AnimCardNum.card_2, tableSize);
        
        sLog.debug("tablesdebug", "card=" + cId1 + " c=" + tableSize + " " + AnimCardNum.card_1 + " " + seatIndex);
        
        Bounds card1Bounds = Bounds.copy(resourceMap.get(cId1).image);
        Bounds card2Bounds = Bounds.copy(resourceMap.get(cId2).image);
        
        // The card zones are shifted by the origin of x9CommonDecksBounds into playerLayout
        // coordinates. For example, a zone at (500, 260) with the decks bounds at (480, 240) ends
        // up at (20, 20).
        int x = x9CommonDecksBounds.x;
        int y = x9CommonDecksBounds.y;
        
        card1Bounds.x -= x;
        card1Bounds.y -= y;
        card2Bounds.x -= x;
        card2Bounds.y -= y;
        
        Drawable back1 = AnimCards.getDealCardDrawable(activity);
        Drawable back2 = AnimCards.getDealCardDrawable(activity);
        
        card1View = ImageViewFactory.createImageView(activity, card1Bounds, back1);
        card2View = ImageViewFactory.createImageView(activity, card2Bounds, back2);
        
        playerLayout.addView(card1View);
        playerLayout.addView(card2View);
        
        // Both cards start hidden; setCardVisible reveals them later.
        setCardVisible(AnimCardNum.card_1, false);
        setCardVisible(AnimCardNum.card_2, false);
        
        winnerIcon = ImageViewFactory.addImage(playerLayout, activity, context,
                                               resourceMap.get(resourcePrefix + "user_winner"),
                                               true);

        setWinnerVisible(false);
        
        nameBackground = ImageViewFactory.addImage(playerLayout, activity, context,
                                                   resourceMap.get(resourcePrefix + "user_name_stack_ground"),
                                                   true);
        
        Bounds nameBounds = resourceMap.get(resourcePrefix + "user_name_stack_ground").image;
        if (nameBounds != null)
        {
            // The name background is split into two rows of equal height: b1 on top for the stack
            // and b2 below for the bet. Integer division means a height of 41 gives two rows of
            // 20, leaving the last pixel unused.
            int height2 = nameBounds.height / 2;
            int width2 = nameBounds.width;
            
            Bounds b1 = new Bounds(nameBounds.x, nameBounds.y, width2, height2);
            Bounds b2 = new Bounds(nameBounds.x, nameBounds.y + height2, width2, height2);
            
            TextSize textSize = null;
            
            // FIVE, FOUR and TWO get dp18 text, and NINE, EIGHT and SIX get dp14. Any other size
            // leaves textSize null for both texts.
            if (tableSize == TableSize.FIVE || tableSize == TableSize.FOUR || tableSize == TableSize.TWO)
            {
                textSize = TextSize.dp18;
            }
            else if (tableSize == TableSize.NINE || tableSize == TableSize.EIGHT || tableSize == TableSize.SIX)
            {
                textSize = TextSize.dp14;
            }
            
            if (useTalisman)
            {
                // name & stack
                LinearLayout ll = LayoutHelper.createLinearLayout(context, b1, true);
                ll.setGravity(Gravity.CENTER);
                
                LinearLayout ll1 = LayoutHelper.createLinearLayoutWrap(context, true);
                LinearLayout ll2 = LayoutHelper.createLinearLayoutWrap(context, true);
                RelativeLayout rl1 = LayoutHelper.createFullLayout(context);
                RelativeLayout rl2 = LayoutHelper.createFullLayout(context);
                
                ll1.addView(rl1);
                ll2.addView(rl2);
                
                ll.addView(ll1);
                ll.addView(ll2);
                
                playerLayout.addView(ll);
                
                // talisman
                int size = resourceMap.get(resourcePrefix + "user_talisman_zone").image.width;
                talismanBounds = new Bounds(0, 0, size, size);
                talismanHiddenBounds = new Bounds(0, 0, 0, 0);
                talismanView = ImageViewFactory.createImageView(activity, new Bounds(0, 0, 0, 0), null);
                rl1.addView(talismanView);
                
                // stack
                stackText = new OutlinedText(rl2, context, "", new Bounds(0, 0, -2, -2), textSize, StrokeType.type_0, Color.WHITE, Color.BLACK, FontCache.getCalibri(activity), Gravity.CENTER, false);
            }
            else
            {
                // talisman
                talismanBounds = Bounds.copy(resourceMap.get(resourcePrefix + "user_talisman_zone").image);
                // Without the row layout, the talisman is a square half the name background's
                // height, moved up and left by a quarter of that size. With height2 = 20 this
                // gives a 20×20 square shifted by 5 px, showing the zone image stretched with
                // FIT_XY.
                talismanBounds.x -= height2/4;
                talismanBounds.y -= height2/4;
                talismanBounds.width = height2;
                talismanBounds.height = height2;
                talismanView = ImageViewFactory.createEmptyImageView(activity, talismanBounds);
                talismanView.setImageDrawable(ResourceLoader.loadPopupDrawable(activity, resourceMap.get(resourcePrefix + "user_talisman_zone").url));
                talismanView.setScaleType(ImageView.ScaleType.FIT_XY);
                playerLayout.addView(talismanView);
                
                // name & stack
                stackText = new OutlinedText(playerLayout, context, "", b1, textSize, StrokeType.type_0, Color.WHITE, Color.BLACK, FontCache.getCalibri(activity), Gravity.CENTER, false);
            }
            
            // The bet text always fills the bottom row, in yellow, in both talisman modes.
            betText = new OutlinedText(playerLayout, context, "", b2, textSize, StrokeType.type_0, Color.YELLOW, Color.BLACK, FontCache.getCalibri(activity), Gravity.CENTER, false);
        }
        
        // The statement background goes straight into seatContainer rather than into an overlay.
        // Added before the overlays, it draws beneath them, and setPlaceType shows it for every
        // type except CLEAR.
        statementIcon = ImageViewFactory.addImage(seatContainer, activity, context,
                                                  resourceMap.get(resourcePrefix + "user_place_statement_ground"),
                                                  true);
        
        // The order of addition sets the drawing order: playerLayout is added last so it draws
        // above the other overlays, and the deck layouts draw above it.
        seatContainer.addView(sitLayout);
        seatContainer.addView(inviteLayout);
        seatContainer.addView(waitLayout);
        seatContainer.addView(lockLayout);
        seatContainer.addView(playerLayout);
        
        if (!isCommonDecks)
        {
            seatContainer.addView(leftDeckLayout);
            seatContainer.addView(rightDeckLayout);
        }
        
        // setPlaceType runs last because it touches every overlay and the statement icon, which
        // must all exist by then.
        setPlaceType(placeType);
    }
    
    
    public static String getCardZoneId(int seatIndex, AnimCardNum cardNum, TableSize tableSize)
    {
        // For FIVE, TWO and FOUR, five fixed seat ids map to their two card zones. An unknown
        // seat, or a card number other than card_1 or card_2, falls through to null.
        if (tableSize == TableSize.FIVE || tableSize == TableSize.TWO || tableSize == TableSize.FOUR)
        {
            if (seatIndex == BtnIdGameTable.player_top_left_id.getId())
            {
                if (cardNum == AnimCardNum.card_1)
                {
                    return AnimGameTableResources.card_zone_top_left_1.getId();
                }
                else if (cardNum == AnimCardNum.card_2)
                {
                    return AnimGameTableResources.card_zone_top_left_2.getId();
                }
            }
            else if (seatIndex == BtnIdGameTable.player_bottom_left_id.getId())
            {
                   if (cardNum == AnimCardNum.card_1)
                   {
                       return AnimGameTableResources.card_zone_bottom_left_1.getId();
                   }
                   else if (cardNum == AnimCardNum.card_2)
                   {
                       return AnimGameTableResources.card_zone_bottom_left_2.getId();
                   }
            }
            else if (seatIndex == BtnIdGameTable.player_top_right_id.getId())
            {
                   if (cardNum == AnimCardNum.card_1)
                   {
                       return AnimGameTableResources.card_zone_top_right_1.getId();
                   }
                   else if (cardNum == AnimCardNum.card_2)
                   {
                       return AnimGameTableResources.card_zone_top_right_2.getId();
                   }
            }
            else if (seatIndex == BtnIdGameTable.player_bottom_right_id.getId())
            {
                   if (cardNum == AnimCardNum.card_1)
                   {
                       return AnimGameTableResources.card_zone_bottom_right_1.getId();
                   }
                   else if (cardNum == AnimCardNum.card_2)
                   {
                       return AnimGameTableResources.card_zone_bottom_right_2.getId();
                   }
            }
            else if (seatIndex == BtnIdGameTable.player_bottom_central_id.getId())
            {
                   if (cardNum == AnimCardNum.card_1)
                   {
                       return AnimGameTableResources.card_zone_center_1.getId();
                   }
                   else if (cardNum == AnimCardNum.card_2)
                   {
                       return AnimGameTableResources.card_zone_center_2.getId();
                   }
            }
        }
        else if (tableSize == TableSize.NINE || tableSize == TableSize.SIX || tableSize == TableSize.EIGHT)
        {
            // For NINE, SIX and EIGHT, the suffix of the seat's enum name is looked up as "x9_"
            // plus that suffix in PlayerPlaceRes. The key is then "x9_card_zone_player" + that
            // entry's id + "_" + the tag, and an unexpected card number leaves the tag as "null"
            // in the key.
            String tag = null;
            if (cardNum == AnimCardNum.card_1)
            {
                tag = "1";
            }
            else if (cardNum == AnimCardNum.card_2)
            {
                tag = "2";
            }
            String replace = BtnIdGameTable.getEnumFromId(seatIndex).name().replace("player_x9_", "");
            PlayerPlaceRes placeRes = PlayerPlaceRes.getEnum("x9_" + replace);
            return "x9_card_zone_player" + placeRes.getId() + "_" + tag;
        }
        
        // Any table size not listed above returns null.
        return null;
    }
    
    
    public static String getPlaceResourceId(int seatIndex, TableSize tableSize)
    {
        // Sizes up to FIVE map five fixed seat ids to fixed place keys and return null for any
        // other seat. Larger sizes build "x9_" + the PlayerPlaceRes id + "_player_place" from the
        // seat's enum-name suffix.
        if (tableSize.getSize() <= TableSize.FIVE.getSize())
        {
            if (seatIndex == BtnIdGameTable.player_top_left_id.getId())
            {
                return "player_place_top_left";
            }
            else if (seatIndex == BtnIdGameTable.player_bottom_left_id.getId())
            {
                return "player_place_bottom_left";
            }
            else if (seatIndex == BtnIdGameTable.player_top_right_id.getId())
            {
                return "player_place_top_right";
            }
            else if (seatIndex == BtnIdGameTable.player_bottom_right_id.getId())
            {
                return "player_place_bottom_right";
            }
            else if (seatIndex == BtnIdGameTable.player_bottom_central_id.getId())
            {
                return "player_place_bottom_central";
            }
            
            return null;
        }
        else
        {
            String replace = BtnIdGameTable.getEnumFromId(seatIndex).name().replace("player_x9_", "");
            PlayerPlaceRes placeRes = PlayerPlaceRes.getEnum("x9_" + replace);
            return "x9_" + placeRes.getId() + "_player_place";
        }
    }
    

    //==================================================================
    // seat setup
    //==================================================================
    public void setPlaceType(PlaceType type)
    {
        // Every overlay is hidden first and then only the one matching the type is shown. CLEAR,
        // or any type without a branch, leaves all five hidden. INVISIBLE keeps their layout
        // space.
        placeType = type;
        sitLayout.setVisibility(View.INVISIBLE);
        inviteLayout.setVisibility(View.INVISIBLE);
        playerLayout.setVisibility(View.INVISIBLE);
        waitLayout.setVisibility(View.INVISIBLE);
        lockLayout.setVisibility(View.INVISIBLE);
        
        if (type == PlaceType.SIT)
        {
            sitLayout.setVisibility(View.VISIBLE);
        }
        else if (type == PlaceType.INVITE)
        {
            inviteLayout.setVisibility(View.VISIBLE);
        }
        else if (type == PlaceType.PLAYER)
        {
            playerLayout.setVisibility(View.VISIBLE);
        }
        else if (type == PlaceType.FRIEND_WAIT_TIMER)
        {
            waitLayout.setVisibility(View.VISIBLE);
        }
        else if (type == PlaceType.LOCK)
        {
            lockLayout.setVisibility(View.VISIBLE);
        }
        
        // The statement background follows only the CLEAR check, so it stays visible for SIT,
        // INVITE, PLAYER, FRIEND_WAIT_TIMER and LOCK.
        if (type == PlaceType.CLEAR)
        {
            statementIcon.setVisibility(View.INVISIBLE);
        }
        else
        {
            statementIcon.setVisibility(View.VISIBLE);
        }
    }
    
    
    public ImageView getTimerView()
    {
        return timerIcon;
    }
    
    
    public int getSeatIndex()
    {
        return seatIndex;
    }
    
    
    public PlaceType getPlaceType()
    {
        return placeType;
    }
    
    
    public void setAvatarBitmap(Bitmap b)
    {
        // Nothing is stored while the avatar view is missing. Otherwise a BitmapDrawable built
        // with the activity's resources is kept for getAvatarDrawable, and the view shows the same
        // bitmap.
        if (avatarView != null)
        {
            avatarDrawable = new BitmapDrawable(activity.getResources(), b);
            avatarView.setImageBitmap(b);
        }
    }
    
    
    public Drawable getAvatarDrawable()
    {
        // Returns the stored avatar drawable first, then the avatar view's current drawable, and
        // null when neither exists.
        return avatarDrawable != null ? avatarDrawable : avatarView != null ? avatarView.getDrawable() : null;
    }
    
    
    public void setTalisman(Drawable d)
    {
        if (talismanView != null)
        {
            // In row mode a null drawable collapses the cell to zero size and a non-null one opens
            // it to the full square. In the other mode the bounds never change and only the image
            // is replaced; a null drawable clears it.
            if (useTalisman)
            {
                if (d == null)
                {
                    talismanView.setLayoutParams(LayoutHelper.toLayoutParams(talismanHiddenBounds));
                }
                else
                {
                    talismanView.setLayoutParams(LayoutHelper.toLayoutParams(talismanBounds));
                }
            }
            talismanView.setImageDrawable(d);
        }
    }
    
    
    public void setGift(Drawable d)
    {
        if (giftView != null)
        {
            giftView.setImageDrawable(d);
        }
    }
    
    
    public ImageView getSmileView()
    {
        return smileView;
    }
    
    
    public RelativeLayout getPlayerLayout()
    {
        return playerLayout;
    }
    
    
    public void setStrokeActive(boolean active)
    {
        // Swaps the ring around the avatar. A static stroke that has not been loaded leaves the
        // current image in place.
        if (active)
        {
            if  (activeStrokeDrawable != null)
            {
                strokeView.setImageDrawable(copyOf(activeStrokeDrawable));
            }
        }
        else
        {
            if (standardStrokeDrawable != null)
            {
                strokeView.setImageDrawable(copyOf(standardStrokeDrawable));
            }
        }
    }
    
    
    private static Drawable copyOf(Drawable d)
    {
        // mutate() gives the new drawable its own state, so changes made through one seat's view,
        // such as alpha, do not reach the shared static drawable. A drawable without a constant
        // state is returned as the same shared instance.
        Drawable.ConstantState state = d.getConstantState();
        return state != null ? state.newDrawable().mutate() : d;
    }
    
    
    public void setStatusVisible(boolean visible)
    {
        if (statusIcon != null)
        {
            statusIcon.setVisibility(VisibilityUtil.toVisibility(visible));
        }
    }
    
    
    public void setWinnerVisible(boolean visible)
    {
        if (winnerIcon != null)
        {
            winnerIcon.setVisibility(VisibilityUtil.toVisibility(visible));
        }
    }
    
    
    public void setStackText(String text)
    {
        stackText.setText2(text);
    }
    
    
    public void setBetText(String text)
    {
        betText.setText2(text);
        // lastAmount goes back to 0 whenever the bet text is set directly.
        lastAmount = 0;
    }
    
    
    public void setAmount(long newAmount, int alpha, boolean solid, PlayerSeat playerSeat, GameType gameType)
    {
        if (0 != 0)
        {
            new AnimMoneyCounter(lastAmount, newAmount, betText, alpha, false, playerSeat, gameType);
        }
        else
        {
            // Non-cash games pass applyScale = true to both the amount formatter and the chip
            // styling. The text is "$ " plus the formatted amount, styled at betText's average
            // text size.
            boolean applyScale = gameType != GameType.CASH;
            String value = "$ " + TextFormatter.formatAmountOption(newAmount, applyScale);
            betText.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), value, betText.averageTextSize(), applyScale));
        }
        
        // Records the amount shown so that lastAmount matches the latest value.
        lastAmount = newAmount;
    }
    
    
    public void setCompact(boolean b)
    {
        compact = b;
    }
    
    
    public void setAvatarDimmed(boolean dimmed)
    {
        // Avatar and stroke are dimmed together: ImageView.setAlpha(int) takes 0 to 255, so 128 is
        // about half opacity and 255 is fully opaque.
        if (dimmed)
        {
            avatarView.setAlpha(128);
            strokeView.setAlpha(128);
        }
        else
        {
            avatarView.setAlpha(255);
            strokeView.setAlpha(255);
        }
    }
    
    
    //==================================================================
    // cards
    //==================================================================
    public void setCardVisible(AnimCardNum cardNum, boolean show)
    {
        // Only card_1 and card_2 are handled, and any other value is ignored. The null checks
        // cover calls made before the card views exist, as happens during initSeat.
        if (cardNum == AnimCardNum.card_1)
        {
            if (card1View != null)
            {
                card1View.setVisibility(VisibilityUtil.toVisibility(show));
            }
        }
        else if (cardNum == AnimCardNum.card_2)
        {
            if (card2View != null)
            {
                card2View.setVisibility(VisibilityUtil.toVisibility(show));
            }
        }
    }
    
    
    public void refreshCards()
    {
        // Gives both cards fresh back drawables from getDealCardDrawable without moving them or
        // changing their visibility.
        Drawable back1 = AnimCards.getDealCardDrawable(activity);
        Drawable back2 = AnimCards.getDealCardDrawable(activity);
        
        card1View.setImageDrawable(back1);
        card2View.setImageDrawable(back2);
    }
    

    //==================================================================
    // decks
    //==================================================================
    public void setDecks(sDeck leftDeck, sDeck rightDeck)
    {
        // Marks the seat as dealing. The decks are stored and attached only when this seat has its
        // own deck layouts. If hideDecks ran earlier, the old deck views are removed first so that
        // decks do not pile up in the layouts.
        dealing = true;
        
        if (leftDeckLayout != null && rightDeckLayout != null)
        {
            this.leftDeck = leftDeck;
            this.rightDeck = rightDeck;
            
            if (!compact)
            {
                
            }
            
            if (clearPending)
            {
                leftDeckLayout.removeAllViews();
                rightDeckLayout.removeAllViews();
            }
            
            this.leftDeck.addToLayout(leftDeckLayout);
            this.rightDeck.addToLayout(rightDeckLayout);
        }
    }
    
    
    public void animateDecks(boolean leftActive, boolean rightActive, PlayerSeat playerSeat)
    {
        // Requires setDecks to have stored the decks, because an active side calls its deck
        // directly. Each active deck is highlighted and raised to its offset bounds, and any
        // running animation is cleared before a new shake from AnimBounce starts.
        if (leftDeckLayout != null && rightDeckLayout != null)
        {
            if (leftActive)
            {
                leftDeck.showHighlight(true);
                leftDeckLayout.setLayoutParams(LayoutHelper.toLayoutParams(leftDeckOffsetBounds));
                leftDeckLayout.clearAnimation();
                
                AnimBounce c = new AnimBounce();
                leftDeckLayout.startAnimation(c.buildShake(activity, leftDeckLayout, playerSeat));
            }
            
            if (rightActive)
            {
                rightDeck.showHighlight(true);
                rightDeckLayout.setLayoutParams(LayoutHelper.toLayoutParams(rightDeckOffsetBounds));
                rightDeckLayout.clearAnimation();
                
                AnimBounce c = new AnimBounce();
                rightDeckLayout.startAnimation(c.buildShake(activity, rightDeckLayout, playerSeat));
            }
        }
    }
    
    
    public void resetDecks()
    {
        // Undoes setDecks and animateDecks: the flags and deck references are cleared, both
        // layouts are emptied, and the resting bounds are restored.
        dealing = false;
        clearPending = false;
        
        leftDeck = null;
        rightDeck = null;
        
        if (leftDeckLayout != null && rightDeckLayout != null)
        {
            if (!compact)
            {
                
            }
            
            leftDeckLayout.removeAllViews();
            rightDeckLayout.removeAllViews();
            
            leftDeckLayout.setLayoutParams(LayoutHelper.toLayoutParams(leftDeckBounds));
            rightDeckLayout.setLayoutParams(LayoutHelper.toLayoutParams(rightDeckBounds));
        }
    }
    
    
    public void hideDecks()
    {
        // Marks the decks for clearing on the next setDecks. Each stored deck loses its highlight
        // and drops back to its resting bounds, but its views stay attached until setDecks or
        // resetDecks removes them.
        clearPending = true;
        
        if (leftDeckLayout != null && rightDeckLayout != null)
        {
            if (leftDeck != null)
            {
                leftDeck.showHighlight(false);
                leftDeckLayout.setLayoutParams(LayoutHelper.toLayoutParams(leftDeckBounds));
            }
            
            if (rightDeck != null)
            {
                rightDeck.showHighlight(false);
                rightDeckLayout.setLayoutParams(LayoutHelper.toLayoutParams(rightDeckBounds));
            }
        }
    }
    
    
    private void clearViews()
    {
        // Only these view references are cleared. The layouts, texts, timer, winner, talisman and
        // statement views are simply overwritten when initSeat builds them again.
        sitIcon = null;
        inviteIcon = null;
        extraIcon = null;
        avatarView = null;
        strokeView = null;
        statusIcon = null;
        
        nameBackground = null;
        
        giftView = null;
        smileView = null;
        card1View = null;
        card2View = null;
    }
}
