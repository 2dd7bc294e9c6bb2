/*
 * Click listener whose every click, whatever view triggers it, calls removePopups(false) on the
 * GameTable passed to its constructor.
 */
package com.zenvevel.newPoker;

import android.view.View;

class GameTableThirdToggleClickListener
    implements android.view.View.OnClickListener
{

    GameTableThirdToggleClickListener(GameTable gametable)
    {
        table = gametable;
    }

    @Override
    public void onClick(View view)
    {
        table.removePopups(false);
    }

    final GameTable table;
}
