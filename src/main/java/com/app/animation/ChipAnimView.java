/*
 * Moves a chip bitmap in equal straight steps from a start point to an end point by redrawing a
 * custom view. A java.util.Timer fires every 1000 / AnimChip.delayStep ms, and each ChipFrameTask
 * posts a ChipFrameTick to the Handler made in startTimer. That tick calls advance until
 * totalFrames ticks have passed and then calls finish. The fields elapsed, totalFrames and
 * finished are read and updated by ChipFrameTick. finish cancels the timer, removes the view from
 * the chip's parent and may report the end to the GameTable.
 */
package com.app.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.app.animation.table.AnimationType;
import com.app.main.ResourceType;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.GameTable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

/**
 * Draws a chip image and moves it from one bound to another.
 * A Timer runs the ChipFrameTask, which adds one single animation step per frame.
 */
public class ChipAnimView extends View {
    final AnimChip chip;
    private float x = 100f;
    private float y = 100f;
    private float dx = 0f;
    private float dy = 0f;
    private Bitmap bitmap = null;
    private Timer timer = null;
    /**
     * Counts ticks handled so far; ChipFrameTick adds one after each advance or finish.
     */
    int elapsed = 0;
    /**
     * Number of steps needed to reach the target; it starts at 1 and the constructor recomputes it
     * from the duration.
     */
    int totalFrames = 1;
    /**
     * Set by finish, so ticks already queued on the handler do nothing once the timer is
     * cancelled.
     */
    boolean finished = false;

    public ChipAnimView(AnimChip p_Dragon, Context context, String p_ImagePath, Bounds p_FromBound, Bounds p_ToBound, long p_DurationMilliseconds, long p_OffsetStart) {
        super(context);
        this.chip = p_Dragon;
        // If the stream cannot be opened or closed, the IOException is swallowed and bitmap stays
        // null.
        try (InputStream inputStream = ResourceLoader.openStream(p_Dragon.activity, p_ImagePath, ResourceType.ACTIVITY)) {
            this.bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException ignored) {
        }
        // delayStep is used as frames per second: totalFrames = duration / (1000 / delayStep) with
        // integer division. For example, delayStep 25 gives 40 ms per frame, so a 600 ms move
        // takes 15 frames.
        int frameRate = AnimChip.delayStep;
        totalFrames = (int) (p_DurationMilliseconds / (1000 / frameRate));

        x = p_FromBound.x;
        y = p_FromBound.y;

        // Per-frame step in pixels; moving from x 100 to x 400 over 15 frames gives dx 20.
        dx = (float) (p_ToBound.x - p_FromBound.x) / totalFrames;
        dy = (float) (p_ToBound.y - p_FromBound.y) / totalFrames;

        // Starting the timer here means the move begins as soon as the view is built, after
        // p_OffsetStart ms.
        startTimer(p_OffsetStart);
    }

    public void startTimer(long delayOffsetMilliseconds) {
        this.timer = new Timer();
        // The Handler binds to the looper of the thread calling startTimer, so ticks run on that
        // thread rather than the Timer thread; calling this from the UI thread keeps view updates
        // there.
        Handler h = new Handler();
        int frameTimingInterval = 1000 / AnimChip.delayStep;
        // The first tick comes after delayOffsetMilliseconds, then one tick every
        // frameTimingInterval ms with a fixed delay until cancel is called.
        timer.schedule(new ChipFrameTask(this, h), delayOffsetMilliseconds, frameTimingInterval);
    }

    /**
     * Advance to next animation frame.
     */
    public void advance() {
        this.x += dx;
        this.y += dy;
        // invalidate queues an onDraw at the new x and y.
        invalidate();
    }

    /**
     * Stops the timer and removes the view. Only while a GameTable is the current context, and
     * if notifyTable is set, it reports the move for the seat.
     */
    public void finish() {
        this.finished = true;
        // cancel stops future timer runs; a run already in progress may still post one more tick,
        // which the finished flag ignores.
        this.timer.cancel();
        this.chip.parent.removeView(this);
        if (AppContextHolder.getContext() instanceof GameTable) {
            if (chip.notifyTable) {
                PlayerSeat seat = chip.seat;
                // Maps the chip type to a table event: betToTable reports CHEEPS_FROM_BANK,
                // bankToPlayer reports WINNERS_GIVE_CHIPS, betToBank reports CHEEPS_TO_BANK, and
                // any other type reports nothing.
                switch (chip.chipType) {
                    case betToTable:
                        ((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.CHEEPS_FROM_BANK, seat);
                        break;
                    case bankToPlayer:
                        ((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.WINNERS_GIVE_CHIPS, seat);
                        break;
                    case betToBank:
                        ((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.CHEEPS_TO_BANK, seat);
                        break;
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas p_Canvas) {

        // Draws the bitmap with its top-left corner at the current x and y, in view coordinates,
        // with no Paint.
        p_Canvas.drawBitmap(bitmap, x, y, null);

    }

}
