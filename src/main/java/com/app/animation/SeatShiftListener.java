package com.app.animation;

import android.view.animation.Animation;

import com.app.animation.table.AnimationType;
import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.GameTable;

/**
 * End of one seat's moves in PlayerLayoutAnimator; reports SET_MY_PLAYER for the new seat while a
 * GameTable is current.
 */
class SeatShiftListener implements Animation.AnimationListener {
    final PlayerSeat seat;

    SeatShiftListener(PlayerSeat p_Seat) {
        this.seat = p_Seat;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (AppContextHolder.getContext() instanceof GameTable) {
            ((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.SET_MY_PLAYER, seat);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
