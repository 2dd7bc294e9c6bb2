/*
 * Builds one clickable row of a table list, sized to the normal bitmap, with a background that
 * swaps between the normal and pressed drawables. The row has five equal columns of outlined text:
 * name, current and maximum stake, player count against table size, buy-in and label. All values
 * are set once through the constructor and drawn right away by buildLayout, and nothing in the
 * class updates them afterwards. When BuildSettings.isDebugMode() is true, an extra red column
 * shows speed and table id.
 */
package com.app.ui.scroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline;

import simple_client.models.TableSize;

public class TableInfoView extends RelativeLayout {

    private String name;
    private long currentStake;
    private long maxStake;
    private byte playerCount;
    private long buyIn;
    private String label;
    private TableSize tableSize;
    private short speed;
    private int tableId;

    public TableInfoView(Context context, String name, long maxStake, long currentStake, byte playerCount, long buyIn,
                         String label, TableSize tableSize, Drawable normal, Drawable pressed, short speed, int tableId) {
        super(context);
        this.name = name;
        this.maxStake = maxStake;
        this.currentStake = currentStake;
        this.playerCount = playerCount;
        this.buyIn = buyIn;
        this.label = label;
        this.tableSize = tableSize;
        this.speed = speed;
        this.tableId = tableId;
        // buildLayout reads these fields, so every one must be assigned before this call.
        buildLayout(normal, pressed);
    }

    private void buildLayout(Drawable normal, Drawable pressed) {
        //BUILD BACKGROUND
        StateListDrawable bck = new StateListDrawable();
        // The negated attribute matches any state that is not pressed, so exactly one of the two
        // entries applies at a time.
        bck.addState(new int[]{-android.R.attr.state_pressed}, normal);
        bck.addState(new int[]{android.R.attr.state_pressed}, pressed);
        ResourceLoader.applyBackground(this, bck);

        // The row takes its size from the normal drawable's bitmap, so normal must be a
        // BitmapDrawable or this cast throws ClassCastException.
        int width = ((BitmapDrawable) normal).getBitmap().getWidth();
        int height = ((BitmapDrawable) normal).getBitmap().getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // Three pixels above and below separate rows stacked in the parent LinearLayout.
        params.setMargins(0, 3, 0, 3);
        this.setLayoutParams(params);

        final int defaultGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // Each column is a fifth of the width. Java evaluates expressions like 2 * width / 5 left
        // to right, so for width 503 the columns start at 0, 100, 201, 301 and 402.
        Bounds zone = new Bounds(0, 0, width / 5, height);
        new OutlinedText(this,
                getContext(),
                TextFormatter.buildChipSpannableByScale(getContext(), name, PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp18), false),
                zone,
                PokerTextSize.TextSize.dp18,
                sTextOutline.StrokeType.type_0,
                0xff000000,
                0xff000000,
                FontCache.getCalibriBold(((Activity) getContext())),
                defaultGravity,
                false);

        zone = new Bounds(width / 5, 0, width / 5, height);
        // The stake text is a dollar sign, the short-formatted current stake, a slash, then the
        // short-formatted maximum stake.
        new OutlinedText(this,
                getContext(),
                TextFormatter.buildChipSpannableByScale(getContext(), "$ " + TextFormatter.formatShortAmount(currentStake) + "/" + TextFormatter.formatShortAmount(maxStake), PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp24), false),
                zone,
                PokerTextSize.TextSize.dp24,
                sTextOutline.StrokeType.type_0,
                0xff000000,
                0xff000000,
                FontCache.getCalibriBold(((Activity) getContext())),
                defaultGravity,
                false);

        zone = new Bounds(2 * width / 5, 0, width / 5, height);
        // This column is plain text rather than a chip spannable: the player count, a spaced
        // slash, then the table size's id.
        new OutlinedText(this,
                getContext(),
                playerCount + " / " + tableSize.getId(),
                zone,
                PokerTextSize.TextSize.dp24,
                sTextOutline.StrokeType.type_0,
                0xff000000,
                0xff000000,
                FontCache.getCalibriBold(((Activity) getContext())),
                defaultGravity,
                false);

        zone = new Bounds(3 * width / 5, 0, width / 5, height);

        new OutlinedText(this,
                getContext(),
                TextFormatter.buildChipSpannableByScale(getContext(), "$ " + TextFormatter.formatShortAmount(buyIn), PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp24), false),
                zone,
                PokerTextSize.TextSize.dp24,
                sTextOutline.StrokeType.type_0,
                0xff000000,
                0xff000000,
                FontCache.getCalibriBold(((Activity) getContext())),
                defaultGravity,
                false);

        if (BuildSettings.isDebugMode()) {
            // This column starts at 3.5 fifths of the width and is a fifth wide, so it overlaps
            // the second half of the buy-in column and the first half of the label column; for
            // width 500 it covers 350 to 450.
            zone = new Bounds((int) (width * 3.5 / 5), 0, width / 5, height);

            new OutlinedText(this,
                    getContext(),
                    "s=" + speed + " t=" + tableId,
                    zone,
                    PokerTextSize.TextSize.dp24,
                    sTextOutline.StrokeType.type_0,
                    0xffff0000,
                    0xffff0000,
                    FontCache.getCalibriBold(((Activity) getContext())),
                    defaultGravity,
                    false);
        }
        zone = new Bounds(4 * width / 5, 0, width / 5, height);
        new OutlinedText(this,
                getContext(),
                label,
                zone,
                PokerTextSize.TextSize.dp24,
                sTextOutline.StrokeType.type_0,
                0xff000000,
                0xff000000,
                FontCache.getCalibriBold(((Activity) getContext())),
                defaultGravity,
                false);
        
    }

}
