/*
 * Flips a board card in two halves on its layout. The first half scales the layout towards zero
 * width with one side of the card showing, and the second scales it back with the other side
 * showing. After that, the BoardView callback reveals or removes the card. Each half's end posts a
 * CardsAnimLauncher holding this object to the layout, and finishBoard picks the next step from
 * the shared shown and reverse flags. A forward flip runs each half in 200 ms, a reverse flip in
 * 25 ms.
 */
package com.app.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.players.BoardView;
import com.app.players.sDeck;
import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.GameTable;

public class AnimCardBoard implements Animation.AnimationListener {

    private RelativeLayout boardLayout;                                                    // use this value for locate cards object
    /**
     * Set once the flip is complete; any later animateBoard call then only logs and returns.
     */
    private boolean cancelled = false;
    private sDeck deck;
    private BoardView callback;                                                                  // call this for rebuild your state after end of animation
    private int index;
    private boolean shown;
    private boolean reverse;

    public AnimCardBoard(RelativeLayout resLayoutBoard, sDeck v, boolean reverse, BoardView boardCallback, int index) {

        sLog.log("sAnimCardBoardShow");


        // With no layout or deck the object stays inert: no sound, no animation, and its fields
        // stay null.
        if (resLayoutBoard == null || v == null) {
            return;
        }

        this.boardLayout = resLayoutBoard;
        this.deck = v;
        this.callback = boardCallback;
        this.index = index;

        if (AppContextHolder.getContext() instanceof GameTable) {
            final GameTable gameTable = (GameTable) AppContextHolder.getContext();
            gameTable.playDealCardSound();
        }

        shown = true;

        // Starts the first half with shown true; animateBoard also stores reverse, which the
        // constructor never assigns itself.
        animateBoard(shown, reverse);
    }

    private void animateBoard(boolean shown, boolean reverse) {

        if (cancelled) {
            sLog.log("sAnimCardBoardShow animation WTF???");
            return;
        }
        long timeSpeed;

        this.shown = shown;
        this.reverse = reverse;

        // Forward: showBack(true) in the first half, showBack(false) in the second; reverse swaps
        // the two.
        if (!reverse) {
            deck.showBack(shown);
            timeSpeed = 200;
        } else {
            deck.showBack(!shown);
            timeSpeed = 25;
        }

        // Drops the previous half's animation before the next set starts on the same layout.
        boardLayout.clearAnimation();
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation anim;

        // horizontal flip around the board centre
        if (!reverse) {

            if (shown) {
                // Pivot is the layout centre; for example, a 120 x 80 layout pivots at (60, 40).
                anim = AnimationFactory.createScaleAnimation(-1, 0, 1, 1, boardLayout.getWidth() / 2, boardLayout.getHeight() / 2, timeSpeed, 0, false);
            } else {
                anim = AnimationFactory.createScaleAnimation(0, 1, 1, 1, boardLayout.getWidth() / 2, boardLayout.getHeight() / 2, timeSpeed, 0, false);
            }

        } else {

            if (shown) {
                anim = AnimationFactory.createScaleAnimation(1, 0, 1, 1, boardLayout.getWidth() / 2, boardLayout.getHeight() / 2, timeSpeed, 0, false);
            } else {
                anim = AnimationFactory.createScaleAnimation(0, -1, 1, 1, boardLayout.getWidth() / 2, boardLayout.getHeight() / 2, timeSpeed, 0, false);
            }
        }

        as.addAnimation(anim);
        // The listener sits on the inner animation, so onAnimationEnd fires once per half.
        anim.setAnimationListener(this);
        boardLayout.startAnimation(as);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        boardLayout.post(new CardsAnimLauncher(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * After the first half (shown true) this starts the second with shown false. After the second
     * it sets cancelled, clears and redraws the layout, then calls revealCard for a forward flip
     * or removeCard for a reverse one, with the stored index.
     */
    final void finishBoard() {
        if (this.shown) {
            animateBoard(false, reverse);
        } else {
            cancelled = true;
            boardLayout.clearAnimation();
            boardLayout.invalidate();
            if (!reverse) {
                this.callback.revealCard(index);
            } else {
                this.callback.removeCard(index);
            }
        }
    }

}
