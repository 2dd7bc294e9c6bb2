/*
 * An ImageSpan that draws its image centred vertically between the line's top and bottom rather
 * than on the baseline, and reuses its drawable through a weak-referenced cache.
 */
package com.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    private WeakReference<Drawable> cachedDrawable;

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // The drawable must be a BitmapDrawable or this cast throws. For top 0, bottom 40 and a
        // 20-pixel bitmap, transY is 0 + (40 - 0 - 20) / 2 = 10.
        int transY = top + (bottom - top - ((BitmapDrawable) b).getBitmap().getHeight()) / 2;
        // shift by the gap between the font's descent and its bottom
        transY += paint.getFontMetricsInt().descent - paint.getFontMetricsInt().bottom;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the drawable held by the weak reference. On first use, or once the garbage collector
     * has cleared it, it fetches getDrawable() again and caches that.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
