/*
 * Draws a button with a custom look: a background image chosen by pressed state, an optional
 * checkbox with a check mark, and the label centred in white with a black outline. The checked
 * flag is changed by setChecked or toggle and read back through getState. Only toggle calls
 * invalidate, so a value set with setChecked appears at the next redraw. onTouchEvent sets the
 * pressed state and invalidates on down and up, so onDraw can pick the matching background image.
 */
package com.app.ui.checkable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.Button;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ResourceLoader;

public class CheckableButton extends Button {
    /**
     * Decides in onDraw whether the check mark image is drawn over the box.
     */
    private boolean checked = false;
    private String label = "";
    /**
     * Fixed at construction; when false, onDraw skips both checkbox images and draws only the
     * background and label.
     */
    private boolean showBox;


    public CheckableButton(Context context, boolean showBox, String label) {
        super(context);
        this.setBackgroundColor(16777215);
        this.label = label;
        this.showBox = showBox;
    }

    /**
     * Stores and logs the value without calling invalidate, so the drawing keeps the old state
     * until something else triggers a redraw.
     */
    public void setChecked(boolean checked) {
        sLog.logWithTag("TTTTAAAALLLL", "change " + checked);
        this.checked = checked;
    }

    public void toggle() {
        if (this.checked) {
            this.checked = false;
        } else {
            this.checked = true;
        }

        // Redraw so the check mark appears or disappears at once.
        invalidate();
    }

    public boolean getState() {
        return this.checked;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base Button sees every event first, so its own press and click handling still runs
        // before the custom handling below.
        super.onTouchEvent(event);
        boolean result;
        switch (event.getAction()) {
            // Down, up and move are consumed by returning true, and the redraw lets onDraw swap
            // between the normal and pressed background images.
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                invalidate();
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                invalidate();
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                result = true;
                break;
            default:
                // Other actions, such as cancel, return whatever the base class reports.
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        Bitmap bitmap;
        // The background image is drawn unscaled at the top-left corner, so it is expected to
        // match the button's size.
        if (isPressed()) {
            bitmap = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/PlayerMenu/images/player_menu_button_prs.png")).getBitmap();
        } else {
            bitmap = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/PlayerMenu/images/player_menu_button.png")).getBitmap();
        }

        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);

        if (showBox) {
            // When checked, the empty box is drawn here first; the check image is then loaded into
            // the same variable and drawn by the shared code after the if/else, so the mark lands
            // on top of the box.
            if (checked) {
                bitmap = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/GameTableNew/images/btm_menu_checkbox.png")).getBitmap();

                // Both offsets are the same value: half of the height left over around the image.
                // This centres the image in a square at the left edge with sides equal to the view
                // height; for example, height 60 and image height 40 give an offset of 10.
                int left = (getHeight() - bitmap.getHeight()) / 2;
                int top = (getHeight() - bitmap.getHeight()) / 2;
                canvas.drawBitmap(bitmap, top, left, paint);

                bitmap = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/GameTableNew/images/btm_menu_checkbox_check.png")).getBitmap();

            } else {
                bitmap = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/GameTableNew/images/btm_menu_checkbox.png")).getBitmap();

            }

            int left = (getHeight() - bitmap.getHeight()) / 2;
            int top = (getHeight() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, top, left, paint);

        }

        // The text size is half the view height, for example 30 px for a 60 px button.
        paint.setTextSize(getHeight() / 2);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        paint.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD));

        // A second paint with the same size and typeface, but stroke style at width 3, draws the
        // black outline around each glyph.
        Paint stroke = new Paint();
        stroke.setTextSize(getHeight() / 2);
        stroke.setColor(Color.BLACK);
        stroke.setAntiAlias(true);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(3);

        stroke.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD));

        // The label is measured with the fill paint and centred horizontally, with its baseline at
        // 70% of the height. A 200 px wide, 60 px high view with an 80 px label puts the text at
        // x=60, baseline 42.
        float width = paint.measureText(label);


        float offsetX = (getWidth() - width) / 2;
        float offsetY = getHeight() * 0.7f;

        // Outline first, then the fill on top of it
        canvas.drawText(label, (int) offsetX, ((int) offsetY), stroke);
        canvas.drawText(label, (int) offsetX, ((int) offsetY), paint);

        bitmap.recycle();


    }

}
