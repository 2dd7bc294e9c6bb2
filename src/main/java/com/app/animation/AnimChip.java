/*
 * Moves one chip from a start spot to pos on a parent layout and tells GameTable when it lands.
 * Travel time depends on whose chips move and where they go, and each chip waits index * 50 ms. In
 * the normal mode the chip is an ImageView, built here or borrowed from the caller. A translate
 * set moves it, and the set's end posts a ChipAnimStarter; when animations are off in
 * UserSettings, a ChipAnimEndTask is posted after the set's duration instead. With simpleView set,
 * a ChipAnimView receives the timing and is added to the parent.
 */
package com.app.animation;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.animation.table.AnimationType;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.VisibilityUtil;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.MyApp;

public class AnimChip implements Animation.AnimationListener {

    /** Whose chips move: the own seat at the bottom moves faster than the others. */
    public enum AnimChipTime { bottom_user, other_user }

    /** Where the chips go; the table is told which one ended. */
    public enum AnimChipType { betToTable, betToBank, bankToPlayer }

    /**
     * Static, so it switches every chip created after it changes.
     */
    public static boolean simpleView = false;                                                        // true - draw the chip with ChipAnimView instead of an ImageView
    public static int delayStep = 50;
    public static int maxChips = 1;

    Activity activity;
    RelativeLayout parent;                                                                           // pointer to parent view
    PlayerSeat seat;                                                                          // callback to create any action after the end of animation
    AnimChipType chipType;                                                                           // object type for callback
    /**
     * When false the chip still cleans up, but GameTable hears nothing.
     */
    boolean notifyTable;                                                                             // whether the table is notified at the end of animation
    private ImageView chipView;
    private boolean newChip;
    private ChipAnimView customChip;

    public AnimChip(Activity activity, Bounds start, Bounds pos, RelativeLayout layoutParent, String imageName, int index, AnimChipTime ct, PlayerSeat animCallback, AnimChipType chipType, boolean notifyTable, ImageView chip) {

        this.parent = layoutParent;
        this.activity = activity;
        this.seat = animCallback;
        this.chipType = chipType;
        this.notifyTable = notifyTable;

        // A chip passed in is reused and only hidden at the end; without one, a new ImageView is
        // created here and removed at the end.
        if (!simpleView) {

            if (chip == null) {
                newChip = true;
            } else {
                newChip = false;
            }

        } else {
            newChip = false;
        }

        // Travel times in ms, other seat or bottom seat: betToTable 400 or 350, betToBank 800 or
        // 400, bankToPlayer 700 for both.
        long chipJournyTime = 0;
        if (ct == AnimChipTime.other_user) {

            switch (chipType) {
                case betToTable:
                    chipJournyTime = 400;
                    break;
                case betToBank:
                    chipJournyTime = 800;
                    break;
                case bankToPlayer:
                    chipJournyTime = 700;
                    break;
            }

        } else if (ct == AnimChipTime.bottom_user) {

            switch (chipType) {
                case betToTable:
                    chipJournyTime = 350;
                    break;
                case betToBank:
                    chipJournyTime = 400;
                    break;
                case bankToPlayer:
                    chipJournyTime = 700;
                    break;
            }
        }

        if (simpleView) {

            // ChipAnimView gets this object, the image name, both spots, the travel time and an
            // index * 50 ms delay; index 3 starts 150 ms late.
            customChip = new ChipAnimView(this, activity, imageName, start, pos, chipJournyTime, index * 50L);
            parent.addView(customChip);

        } else {

            if (newChip) {

                chipView = ImageViewFactory.createImageView(activity, pos, ResourceLoader.loadPopupDrawable(activity, imageName));
                layoutParent.addView(chipView);

            } else {

                this.chipView = chip;
                // A reused chip is moved to pos, stopped and shown before its new run.
                this.chipView.setLayoutParams(LayoutHelper.toLayoutParams(pos));
                this.chipView.clearAnimation();
                this.chipView.setVisibility(VisibilityUtil.toVisibility(true));
            }

            AnimationSet as = new AnimationSet(true);
            Animation tAnim;

            // The offset is start - pos at first and 0 at the end, so the chip ends at pos; with
            // start.x 300 and pos.x 100, the chip starts 200 px right of its place.
            tAnim = AnimationFactory.createTranslateAnimation(-pos.x + start.x, 0, -pos.y + start.y, 0, chipJournyTime, index * 50L);
            tAnim.setAnimationListener(this);
            as.addAnimation(tAnim);

            boolean animationState = new UserSettings(activity).getAnimation();

            if (animationState) {
                this.chipView.startAnimation(as);
            } else {
                Handler handler = new Handler();
                // The wait equals the set's length, index * 50 + travel time; for example, 150 +
                // 400 ms for the fourth chip going to the table from another seat.
                handler.postDelayed(new ChipAnimEndTask(this, as), as.computeDurationHint());
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.post(new ChipAnimStarter(this));
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Acts only when the context is a GameTable. betToTable reports CHEEPS_FROM_BANK, betToBank
     * reports CHEEPS_TO_BANK and bankToPlayer reports WINNERS_GIVE_CHIPS, each with the seat.
     */
    final void finishChip() {

        if (AppContextHolder.getContext() instanceof GameTable) {
            if (notifyTable) {
                switch (chipType) {
                    case betToTable:
                        ((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.CHEEPS_FROM_BANK, this.seat);
                        break;
                    case betToBank:
                        ((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.CHEEPS_TO_BANK, this.seat);
                        break;
                    case bankToPlayer:
                        ((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.WINNERS_GIVE_CHIPS, this.seat);
                        break;
                }
            }

            // A failed removal is reported through MyApp and then rethrown as an Error rather than
            // ignored.
            if (newChip) {
                try {
                    parent.removeView(chipView);
                } catch (Exception e) {
                    MyApp.reportException(e);
                    throw new Error(">>> AnimChip layoutParent.removeView(chip) Exception == " + e.getMessage());
                }
            } else {
                chipView.setVisibility(VisibilityUtil.toVisibility(false));
                // Borrowed chips are hidden and marked with id 1.
                chipView.setId(1);
            }
        }
    }

}
