/*
 * Handles the submit button of ShopPaymentView. It shows the shop's waiting state, logs the chosen
 * option, then asks the current activity's helper to buy the MoneyOption at the owner's
 * selectedIndex. The payload is a JSON string whose userId field holds PlayerState's getBet value.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.popup.ShopPopup;
import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import simple_client.models.PlayerState;
import simple_client.paket.model.billing.money.MoneyOption;

class ShopPaymentClickListener implements View.OnClickListener
{
   final ShopPaymentView owner;
   
   ShopPaymentClickListener(ShopPaymentView owner)
   {
      this.owner = owner;
   }
   
   @Override
   public void onClick(View v)
   {
      ShopPopup.setWaiting(true, (BasePopupActivity)AppContextHolder.getContext());
      sLog.log("billing", "selected =" + owner.packages.get(owner.selectedIndex).getName() + " id" + owner.selectedIndex);
      MoneyOption mo = owner.packages.get(owner.selectedIndex);

      ((BasePopupActivity)AppContextHolder.getContext()).getActivityHelper().buyItem(mo.getName(), " {\"userId\":" + PlayerState.getInstance().getBet() + "}");
   }
}
