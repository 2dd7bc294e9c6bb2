/*
 * Counts a chip amount shown in an OutlinedText from a start value to an end value over about 1.5
 * s, then tells GameTable which seat finished and whether it won. It works in steps of a fixed
 * increment. With instant set, a Timer with CounterTask and CounterTick calls updateAmount and
 * finishCounter; otherwise a CounterAnimation on the text's layout changes the fields directly,
 * and onAnimationEnd ends the count. Both endings set finished and write the exact end amount,
 * since the summed float steps may miss it.
 */
package com.app.animation;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.app.server.AppContextHolder;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.zenvevel.newPoker.GameTable;

import java.util.Timer;

import simple_client.models.GameType;

public class AnimMoneyCounter implements Animation.AnimationListener {

    public static boolean instant = false;
    /**
     * Must be from 2 to 1000: 1000 / framesPerSecond has to be nonzero, and totalTicks at least 2,
     * for the divisions below.
     */
    public static int framesPerSecond = 15;
    int tick = 0;
    int totalTicks = 0;
    float increment;
    float currentAmount;
    boolean finished;
    boolean tournament;
    private long startAmount;
    private long endAmount;
    private Timer timer = null;
    OutlinedText display = null;
    private int seatIndex;
    private boolean winner;
    private PlayerSeat playerSeat;

    public AnimMoneyCounter(long sAmount, long eAmount, OutlinedText counter, int index, boolean iWinner, PlayerSeat animCallback, GameType gameType) {
        finished = false;

        this.startAmount = sAmount;
        this.endAmount = eAmount;
        // At 15 fps: 1000 / 15 = 66 ms per tick and 1500 / 66 = 22 ticks; counting from 100 to 320
        // gives an increment of 220 / 22 = 10.
        totalTicks = 1500 / (1000 / framesPerSecond);
        increment = (float)(this.endAmount - this.startAmount) / (float)totalTicks;
        currentAmount = this.startAmount;
        display = counter;
        seatIndex = index;
        winner = iWinner;
        playerSeat = animCallback;

        if (AnimMoneyCounter.instant) {
            startTimer(0);
        } else {
            startCounterAnimation(0);
        }

        // Any game type other than CASH formats amounts as a tournament.
        tournament = gameType != GameType.CASH;
    }

    /**
     * The Handler is made on the calling thread, so the timer's ticks change the text there rather
     * than on the Timer thread.
     */
    private void startTimer(long delay) {

        timer = new Timer();
        Handler handler = new Handler();
        timer.schedule(new CounterTask(this, handler), delay, 1000 / framesPerSecond);
    }

    /*default*/ final void updateAmount() {
        currentAmount += increment;
        // The amount is truncated to a whole value and shown as "$ " followed by the formatted
        // amount.
        display.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "\u0024" + " " + TextFormatter.formatAmountOption((long) currentAmount, tournament), display.averageTextSize(), tournament));
    }

    /*default*/ final void finishCounter() {
        finished = true;
        // Stops further CounterTask runs; reached only in the Timer mode, where timer is set.
        timer.cancel();
        display.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "\u0024" + " " + TextFormatter.formatAmountOption(endAmount, tournament), display.averageTextSize(), tournament));
        if (AppContextHolder.getContext() instanceof GameTable) {
            final GameTable gameTable = (GameTable) AppContextHolder.getContext();
            gameTable.onMoneyCountFinished(seatIndex, winner, playerSeat);
        }
    }

    private void startCounterAnimation(long delay) {
        AnimationSet as = new AnimationSet(true);
        CounterAnimation anim = new CounterAnimation(this, (totalTicks - 1));
        // With 22 ticks the offset is 1500 / 21 = 71 ms.
        anim.setStartOffset(1500 / (totalTicks - 1));
        anim.setStartTime(1500 / (totalTicks - 1));
        anim.setAnimationListener(this);
        as.addAnimation(anim);
        this.display.getLayout().startAnimation(as);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        finished = true;
        display.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "\u0024" + " " + TextFormatter.formatAmountOption(endAmount, tournament), display.averageTextSize(), tournament));

        if (AppContextHolder.getContext() instanceof GameTable) {
            final GameTable gameTable = (GameTable) AppContextHolder.getContext();
            gameTable.onMoneyCountFinished(seatIndex, winner, playerSeat);
        }
    }
}
