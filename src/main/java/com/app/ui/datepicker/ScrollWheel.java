/*
 * Vertical wheel that draws a list of strings one row apart and lets the user drag it. On release
 * it glides in 6-pixel steps until a row sits centred, then reports that row's index to its owner
 * DatePicker. scrollOffset is the y of the first row's top. onDraw adds scrollVelocity to it on
 * every frame and clamps it so the first or last row can at most reach the centre. A Timer started
 * by startFling fires every 14 ms on a background thread, and each tick posts WheelSnapRunnable to
 * the UI thread to move, snap and redraw the wheel. pickerType chooses which DatePicker setter
 * receives the selection.
 */
package com.app.ui.datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.util.ArrayList;
import java.util.Timer;

public class ScrollWheel extends View {
    private Timer scrollTimer;
    /**
     * scrollOffset, scrollVelocity and itemHeight are package-visible because WheelSnapRunnable
     * reads and writes them directly.
     */
    float scrollOffset;
    /**
     * Added to scrollOffset on every draw: it holds the last drag delta while dragging, 6 or -6
     * while gliding, and 0 once snapped.
     */
    float scrollVelocity;
    private float lastTouchY;
    float itemHeight;
    /**
     * itemHeight depends on the measured view height, so it and the first offset are computed on
     * the first onDraw rather than in the constructor.
     */
    private boolean firstDraw;
    private ArrayList<String> items;
    private Runnable snapRunnable;
    private int pickerType;
    private View owner;
    /**
     * The index last reported to the owner. startFling compares it with the current centred row to
     * decide the glide direction.
     */
    private int selectedIndex;

    public ScrollWheel(Context context, ArrayList<String> listItems, int selectedIndex, int pickerType, View owner) {
        super(context);
        this.scrollOffset = 0f;
        this.scrollVelocity = 0f;
        this.lastTouchY = 0f;
        this.itemHeight = 0f;
        this.firstDraw = true;
        this.items = new ArrayList<String>();
        this.snapRunnable = new WheelSnapRunnable(this);
        this.items = listItems;
        this.pickerType = pickerType;
        this.owner = owner;

        this.selectedIndex = selectedIndex;

        sLog.log("MyLog", "scroll=" + selectedIndex + "|");
    }

    /**
     * Replaces the list and moves selectedIndex back onto the last item when the list shrinks. For
     * example, index 29 with a new 28-item list becomes 27. scrollOffset is left alone, and the
     * next onDraw clamp brings it into the new range.
     */
    public void setItems(ArrayList<String> newItems) {
        this.items = newItems;
        if(this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = this.items.size() - 1;
        }

        this.postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for actions 0, 1 and 2 so the wheel keeps getting the rest of the gesture.
        // Other actions use View's own result.
        boolean handled = true;
        super.onTouchEvent(event);
        switch(event.getAction()) {
            case 0: {
                // Action 0 stops any running glide, snaps to the row nearest the centre and
                // reports it, then records where the touch started.
                this.scrollToSelected();
                this.lastTouchY = event.getY();
                break;
            }
            case 1: {
                // Action 1 starts the glide toward a centred row.
                this.startFling();
                break;
            }
            case 2: {
                // Action 2 stores the movement since the last event as velocity, and the next
                // onDraw adds it to the offset so the wheel follows the finger.
                this.scrollVelocity = event.getY() - this.lastTouchY;
                this.lastTouchY = event.getY();
                this.invalidate();
                break;
            }
            default: {
                handled = super.onTouchEvent(event);
                break;
            }
        }

        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.scrollOffset += this.scrollVelocity;
        if(this.firstDraw) {
            // This is integer arithmetic before the conversion to float. A height of 183 gives a
            // row height of 43, and a height of 200 gives 8600 / 183 = 46.
            this.itemHeight = 43 * this.getHeight() / 183;
            // These three steps centre row selectedIndex. With height 183 and row height 43, (183
            // - 43) / 2 = 70, minus 43 per index, so index 2 gives -16.
            this.scrollOffset = (((float)this.getHeight())) - this.itemHeight;
            this.scrollOffset = this.scrollOffset / 2f;
            this.scrollOffset -= this.itemHeight * (((float)this.selectedIndex));
            this.firstDraw = false;
        }

        // keep the list between the first and the last item centred
        this.scrollOffset = Math.max(this.scrollOffset, ((((float)this.getHeight())) + this.itemHeight) / 2f - this.itemHeight * (((float)this.items.size())));
        // With height 183, row height 43 and 12 items the range is 113 - 516 = -403 up to 70. At
        // -403 the last row's top is -403 + 11 * 43 = 70.
        this.scrollOffset = Math.min(this.scrollOffset, ((((float)this.getHeight())) - this.itemHeight) / 2f);
        float y = this.scrollOffset;
        int i;
        for(i = 0; i < this.items.size(); ++i) {
            Paint paint = new Paint();
            // The text is 75% of the row height, its baseline sits at 70% down the row, and it is
            // centred horizontally by its measured width.
            paint.setTextSize(this.itemHeight * 0.75f);
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.create(FontCache.getCalibriBold(((Activity)this.getContext())), 1));
            paint.setAntiAlias(true);
            canvas.drawText(this.items.get(i), ((((float)(this.getWidth()))) - paint.measureText(this.items.get(i))) / 2f, y + this.itemHeight * 0.7f, paint);
            y += this.itemHeight;
        }
    }

    /**
     * Called on touch-down and when a glide snaps. It stops the glide timer, moves the offset
     * exactly onto the row nearest the centre, and posts the selection so the owner's setter runs
     * later on the UI thread, not inside this call.
     */
    final void scrollToSelected() {
        try {
            if(this.scrollTimer != null) {
                this.scrollTimer.cancel();
            }
        }
        catch(Exception e) {
            MyApp.reportException(e);
        }

        int index = this.getIndex();
        this.scrollOffset = this.offsetForIndex(index);
        this.invalidate();
        this.post(new WheelSelectRunnable(this, index));
    }

    private void startFling() {
        // remainder is the distance of scrollOffset from a whole multiple of itemHeight, made
        // positive. For example, offset -60 with row height 43 gives -60 - (-1 * 43) = -17, so 17.
        float remainder = this.scrollOffset - (((float)(((int)(this.scrollOffset / this.itemHeight))))) * this.itemHeight;
        if(remainder < 0f) {
            remainder *= -1f;
        }

        // The step direction depends on whether the remainder is past half a row and on the
        // offset's sign. For 17 against 26, with the offset not above 0, the step is -6. If the
        // centred row is still the selected one, the direction is reversed.
        if(remainder > this.itemHeight - remainder) {
            if(this.scrollOffset > 0f) {
                this.scrollVelocity = -6f;
            }
            else {
                this.scrollVelocity = 6f;
            }
        }
        else if(this.scrollOffset > 0f) {
            this.scrollVelocity = 6f;
        }
        else {
            this.scrollVelocity = -6f;
        }

        if(this.selectedIndex == this.getIndex()) {
            this.scrollVelocity *= -1f;
        }

        // A new Timer is made for each glide and scrollToSelected cancels it. The first tick fires
        // at once, then every 14 ms.
        this.scrollTimer = new Timer();
        this.scrollTimer.schedule(new WheelScrollTask(this), 0, 14);
    }

    /**
     * Runs on the Timer's thread, so it only posts the snap step to the UI thread.
     */
    final void onScrollTick() {
        this.post(this.snapRunnable);
    }

    /**
     * Converts the offset to the centred row: (offset - (height - row) / 2) / row, made positive
     * and rounded. With height 183, row height 43 and offset -16, (-16 - 70) / 43 = -2, giving
     * index 2.
     */
    private int getIndex() {
        float position = this.scrollOffset - this.itemHeight * ((((float)this.getHeight())) / this.itemHeight - 1f) / 2f;
        position /= this.itemHeight;
        if(position < 0f) {
            position *= -1f;
        }

        return Math.round(position);
    }

    /**
     * The reverse of getIndex: the offset that centres row index is (height - row) / 2 minus one
     * row per index. Index 2 gives 70 - 86 = -16.
     */
    private float offsetForIndex(int index) {
        float offset = (((float)this.getHeight())) - this.itemHeight;
        offset /= 2f;
        int i;
        for(i = 0; i < index; ++i) {
            offset -= this.itemHeight;
        }

        return offset;
    }

    /**
     * Records the index, then forwards it to the DatePicker setter that matches pickerType: 1 for
     * year, 2 for month, 5 for day. Any other type only updates selectedIndex.
     */
    final void notifySelected(int index) {
        this.selectedIndex = index;
        switch(this.pickerType) {
            case 1: {
                ((DatePicker)this.owner).setYear(index);
                break;
            }
            case 2: {
                ((DatePicker)this.owner).setMonth(index);
                break;
            }
            case 5: {
                ((DatePicker)this.owner).setDay(index);
            }
        }
    }
}
