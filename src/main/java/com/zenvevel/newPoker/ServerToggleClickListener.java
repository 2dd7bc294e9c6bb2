package com.zenvevel.newPoker;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class ServerToggleClickListener
    implements android.view.View.OnClickListener
{

    ServerToggleClickListener(GameTable gametable)
    {
        table = gametable;
    }

    /**
     * Closes popups on whatever activity AppContextHolder holds. That context must be a
     * BasePopupActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view)
    {
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
    }

    final GameTable table;
}
