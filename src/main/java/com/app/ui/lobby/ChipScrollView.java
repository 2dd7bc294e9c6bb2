package com.app.ui.lobby;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll of the lobby's game chips; its page dots follow the scroll offset.
 */
public class ChipScrollView extends HorizontalScrollView {

    private NavigationSpotBar bar;

    public ChipScrollView(Context context) {
        super(context);
    }

    public void setBar(NavigationSpotBar bar) {
        this.bar = bar;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (bar != null)
            bar.updateSpotImages(l);
    }
}
