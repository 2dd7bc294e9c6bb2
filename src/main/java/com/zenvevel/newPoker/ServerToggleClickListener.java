package com.zenvevel.newPoker;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BaseActivity;

class ServerToggleClickListener
    implements android.view.View.OnClickListener
{

    ServerToggleClickListener(GameTable gametable)
    {
        table = gametable;
    }

    /**
     * Closes popups on whatever activity AppContextHolder holds. That context must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view)
    {
        ((BaseActivity)AppContextHolder.getContext()).removePopups(false);
    }

    final GameTable table;
}
