/*
 * Moves one card between a start spot and a seat spot on the board: dealing flies it in from
 * start, and folding flies it from start and fades it out. The card is an ImageView inside a
 * larger square container. The container gets the translate and alpha set, while the card view
 * gets its own rotation set, each delayed by index * 400 ms. A fresh card is created here and
 * removed afterwards; a card handed in from an earlier run is reused and only hidden. When the set
 * ends, or after its duration when animations are off in UserSettings, finishAnimation reports to
 * GameTable.
 */
package com.app.animation;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.animation.table.AnimationType;
import com.app.players.sDeck.DeckType;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.VisibilityUtil;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.GameTable;

import simple_client.models.TableSize;

public class AnimCards implements Animation.AnimationListener {

    /** Which of a seat's two cards moves. */
    public enum AnimCardNum { card_1, card_2 }

    /** Whether the card is dealt to a seat or taken back on a fold. */
    public enum AnimCardsType { dealPlayerCards, playerFold }

    /**
     * Must be set before the first getDealCardDrawable call, which reads its id.
     */
    private static DeckType deckType = null;
    private static TableSize tableSize = TableSize.FIVE;

    public static void setDeckType(DeckType type) {
        deckType = type;
    }

    /**
     * Loaded once and shared by all cards until clearDealCard; changing deck type or table size
     * alone does not reload it.
     */
    private static Drawable dealCardDrawable;

    public static void clearDealCard() {
        dealCardDrawable = null;
    }

    public static void setTableSize(TableSize tableSize) {
        AnimCards.tableSize = tableSize;
    }

    public static Drawable getDealCardDrawable(Activity activity) {
        String prefix1 = "";
        String prefix2 = "";
        // Tables of up to five seats use the default image set and the nine-seat table a prefixed
        // set; any other size leaves both prefixes empty, giving "/card_for_deal_<id>.png".
        if (tableSize.getSize() <= 5) {
            prefix1 = "/GameTableNew/images";
        } else if (tableSize == TableSize.NINE) {
            prefix1 = "/GameTableX9/images";
            prefix2 = "x9_";
        }

        if (dealCardDrawable == null) {
            dealCardDrawable = ResourceLoader.loadPopupDrawable(activity, prefix1 + "/" + prefix2 + "card_for_deal_" + String.valueOf(deckType.getId()) + ".png");
        }

        return dealCardDrawable;
    }

    Activity activity;
    RelativeLayout boardLayout;
    private PlayerSeat seat;                                                                // youe animation callback
    private AnimCardsType cardsType;
    private int actionValue;
    private AnimCardNum cardNum;
    private RelativeLayout cardContainer;
    private ImageView cardView;
    /**
     * True when this object built its own views and so must remove them at the end.
     */
    private boolean fresh;

    public AnimCards(Activity activity, Bounds start, Bounds pos,
                     float cardPiv_cx, float cardPiv_cy,
                     RelativeLayout resLayoutBoard,
                     AnimCardNum cardNum,
                     int index,
                     int actionValue,
                     PlayerSeat animCallback,
                     AnimCardsType cardsType,
                     ImageView previusCardView,
                     RelativeLayout previusCardContrainer) {

        this.boardLayout = resLayoutBoard;
        this.activity = activity;
        this.seat = animCallback;
        this.cardsType = cardsType;
        this.actionValue = actionValue;
        this.cardNum = cardNum;

        // Either previous view marks a reuse, and the code then uses both, so callers must pass
        // them together.
        if (previusCardView != null || previusCardContrainer != null) {
            this.fresh = false;
        } else {
            this.fresh = true;
        }

        int offsetTime;

        if (cardsType != AnimCardsType.playerFold &&
                cardNum == AnimCardNum.card_2) {
            offsetTime = 1;
        } else {
            offsetTime = 0;
        }

        // The container is a square twice the card's longer side, with the card centred in it. A
        // 40 x 60 card gives size 120 and offsets 40 and 30, so the container sits at (pos.x - 40,
        // pos.y - 30) and the card still lands on pos.
        int shadowSize = pos.width > pos.height ? pos.width * 2 : pos.height * 2;
        int shadowDX = (shadowSize - pos.width) / 2;
        int shadowDY = (shadowSize - pos.height) / 2;

        if (fresh) {
            cardView = ImageViewFactory.createImageView(activity, new Bounds(shadowDX, shadowDY, pos.width, pos.height), getDealCardDrawable(activity));

            cardContainer = LayoutHelper.createLayoutAt(activity, new Bounds(-shadowDX + pos.x, -shadowDY + pos.y, shadowSize, shadowSize));
            cardContainer.addView(cardView);
            boardLayout.addView(cardContainer);
        } else {
            cardView = previusCardView;
            cardContainer = previusCardContrainer;

            cardView.setLayoutParams(LayoutHelper.toLayoutParams(new Bounds(shadowDX, shadowDY, pos.width, pos.height)));
            cardContainer.setLayoutParams(LayoutHelper.toLayoutParams(new Bounds(-shadowDX + pos.x, -shadowDY + pos.y, shadowSize, shadowSize)));
            cardContainer.setVisibility(VisibilityUtil.toVisibility(true));

            cardView.clearAnimation();
            cardContainer.clearAnimation();
        }

        AnimationSet as = new AnimationSet(true);
        Animation anim1;
        Animation anim2;
        Animation anim3;
        Animation anim4;


        AnimationSet animSCardView = new AnimationSet(true);

        if (cardsType == AnimCardsType.playerFold) {

            // Moves the container from an offset of start - pos back to 0 over 350 ms, after index
            // * 400 ms; index 2 waits 800 ms.
            anim1 = AnimationFactory.createTranslateAnimation(-pos.x + start.x, 0, -pos.y + start.y, 0, 350, offsetTime * 0 + index * 400);
            ((TranslateAnimation) anim1).setFillAfter(true);
            ((TranslateAnimation) anim1).setFillEnabled(true);
            as.addAnimation(anim1);

            anim2 = AnimationFactory.createRotateAnimation(cardPiv_cx, cardPiv_cy, pos.width / 2, pos.height / 2, 350, offsetTime * 0 + index * 400, true);
            animSCardView.addAnimation(anim2);

            animSCardView.setFillAfter(true);
            // fade to half, then fade out completely
            anim3 = AnimationFactory.createAlphaAnimation(1f, 0.5f, 350, offsetTime * 0 + index * 400);
            // The second fade starts 350 ms later, when the first ends, and lasts 175 ms. It
            // carries the listener, so a fold finishes after index * 400 + 525 ms.
            anim4 = AnimationFactory.createAlphaAnimation(0.5f, 0f, 350 / 2, offsetTime * 0 + index * 400 + 350);
            ((AlphaAnimation) anim4).setAnimationListener(this);
            ((AlphaAnimation) anim4).setFillBefore(false);
            as.addAnimation(anim3);
            as.addAnimation(anim4);

        } else {

            anim1 = AnimationFactory.createTranslateAnimation(-pos.x + start.x, 0, -pos.y + start.y, 0, 350, offsetTime * 0 + index * 400);
            // For a deal, the translate's end is what triggers onAnimationEnd, so the card is
            // reported when it reaches the seat.
            anim1.setAnimationListener(this);
            as.addAnimation(anim1);

            anim2 = AnimationFactory.createRotateAnimation(cardPiv_cx, cardPiv_cy, pos.width / 2, pos.height / 2, 350, offsetTime * 0 + index * 400, true);
            animSCardView.addAnimation(anim2);
            animSCardView.setFillAfter(true);

            // Action value 100 deals without the wait step or the sound, and finishAnimation skips
            // onCardDealt for it.
            if (this.actionValue != 100) {

                // A delayed card gets a motionless translate lasting 50 ms less than its delay,
                // whose end goes to a CardsMoveListener; index 1 gets a 350 ms step. The first
                // card (index 0) plays the deal sound at once instead.
                if (offsetTime * 0 + index * 400 != 0) {
                    anim3 = AnimationFactory.createTranslateAnimation(0, 0, 0, 0, offsetTime * 0 + index * 400 - 50, 0);
                    anim3.setAnimationListener(new CardsMoveListener(this));
                    as.addAnimation(anim3);
                } else {
                    if (AppContextHolder.getContext() instanceof GameTable) {
                        final GameTable gameTable = (GameTable) AppContextHolder.getContext();
                        gameTable.playDealCardsToPlayerSound();
                    }
                }
            }
        }

        UserSettings settings = new UserSettings(activity);
        // With animations off the container is never animated. A CardsAnimEndTask is posted after
        // the set's computed length instead: index * 400 + 350 ms for a deal, index * 400 + 525 ms
        // for a fold.
        if (settings.getAnimation()) {
            cardContainer.startAnimation(as);
        } else {
            // Handler() binds to the calling thread's looper, so the constructor must run on a
            // looper thread such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new CardsAnimEndTask(this, as), as.computeDurationHint());
        }

        // The rotation on the card view starts whatever the animation setting is.
        cardView.startAnimation(animSCardView);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        boardLayout.post(new CardsAnimStarter(this));
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Does nothing, cleanup included, unless the current context is a GameTable. Deals report each
     * card except action value 100; folds report only on card_2, so a seat's fold is announced
     * once.
     */
    final void finishAnimation() {
        if (AppContextHolder.getContext() instanceof GameTable) {
            GameTable gametable = (GameTable) AppContextHolder.getContext();
            if (this.cardsType != AnimCardsType.playerFold) {

                if (actionValue != 100) {
                    gametable.onCardDealt(seat, actionValue, cardNum);
                }
            } else if (cardNum == AnimCardNum.card_2) {
                gametable.onAnimationFinished(AnimationType.PLAYER_FOLD, seat);
            }

            if (fresh) {
                // Own views are removed from the board; borrowed ones are hidden and given id 1.
                this.boardLayout.removeView(cardContainer);
            } else {
                cardContainer.setVisibility(VisibilityUtil.toVisibility(false));
                cardView.setId(1);
            }
        }
    }


}
