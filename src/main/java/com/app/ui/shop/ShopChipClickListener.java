/*
 * Forwards a click on a chip tile's buy button to that ShopChipView's onBuyPressed, whichever view
 * was clicked.
 */
package com.app.ui.shop;

import android.view.View;

class ShopChipClickListener implements View.OnClickListener
{
    final ShopChipView owner;

    ShopChipClickListener(ShopChipView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.onBuyPressed();
    }
}
