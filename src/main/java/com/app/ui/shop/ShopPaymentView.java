/*
 * Presents a two-step payment flow: first a list of MoneyOption packages, then a summary step and
 * a buy button once a package is chosen. initViews builds all three parts in one vertical layout
 * and starts on the list. onOptionSelected swaps in a fresh summary for the chosen option, records
 * its index and shows the button. The button's ShopPaymentClickListener then buys the package at
 * that index. showStep goes back to the list whatever step number it receives.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline.StrokeType;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.billing.money.MoneyOption;

import java.util.ArrayList;

public class ShopPaymentView extends BasePaymentView
{
   private LinearLayout packageList, contentLayout;
   private RelativeLayout summaryLayout, submitButton;
   /**
    * Read directly by ShopPaymentClickListener; any index recorded by onOptionSelected must stay
    * valid in this list.
    */
   ArrayList<MoneyOption> packages = new ArrayList<MoneyOption>();
   public ShopPaymentView(Context c, ArrayList<MoneyOption> items)
   {
      super(c);
      // Fallback options when none are supplied
      if(items == null)
      {
         packages.add(new MoneyOption("ololo1", 100));
         packages.add(new MoneyOption("ololo2", 200));
         packages.add(new MoneyOption("ololo3", 300));
      }
      else
      {
         packages = items;
      }
      initViews();
   }
   
   @Override
   public void refresh()
   {
   }

   @Override
   public void onPacketReceived(PacketInput packetData)
   {
   }

   @Override
   protected void showStep(int stepNum)
   {
      packageList.setVisibility(View.VISIBLE);
      summaryLayout.setVisibility(View.GONE);
      submitButton.setVisibility(View.GONE);
   }
   
   @Override
   protected void setupInput(final EditText input, boolean smsOperator)
   {
   }

   @Override
   public void onOptionSelected(String description, String coinAmount, String label, String price, int index, boolean smsOperator)
   {
      // Removing first and then inserting at index 1 keeps the order list, summary, button. After
      // the removal the children are the list (0) and the button (1), and the new summary goes
      // between them.
      contentLayout.removeView(summaryLayout);
      summaryLayout = createPaymentStep(getContext().getString(R.string.paysum), coinAmount, price, "/Shop/images/pokercoin_big.png", 0, smsOperator);
      contentLayout.addView(summaryLayout, 1);
      summaryLayout.setVisibility(View.VISIBLE);
      packageList.setVisibility(View.GONE);
      submitButton.setVisibility(View.VISIBLE);
      // The index is the position carried by the chosen CoinPack, the i from buildPackageItems, so
      // it maps back to the same entry in packages.
      selectedIndex = index;
   }
   
   private ArrayList<CoinPack> buildPackageItems()
   {
      ArrayList<CoinPack> items = new ArrayList<CoinPack>();
      for (int i = 0; i < packages.size(); i++) 
      {          
         // Each CoinPack carries its position i, which returns as the index in onOptionSelected.
         items.add(new CoinPack(buildSumLabel(packages.get(i).getId(), packages.get(i).getId(), "$"), String.valueOf(packages.get(i).getId()), "/Shop/images/pokercoin_big.png", i));
      }
      return items;
   }
   
   protected void initViews()
   {
      skinElements = ResourceLoader.getScreenResources((Activity)this.getContext(), ActivityID.iShop);      
      Context c = getContext();
      contentLayout = new LinearLayout(c);
      contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      contentLayout.setOrientation(LinearLayout.VERTICAL);
      addView(contentLayout);

      int width, height;
      // The same flag is passed to both the list and the summary, so both steps are built for the
      // same mode.
      boolean smsOperator = BuildSettings.hasChipFlag(getContext());
      packageList = createOptionList(getContext().getString(R.string.paysum), buildPackageItems(), smsOperator);
      // Placeholder summary with an empty amount and no price, so contentLayout already holds a
      // view at index 1 before any option is chosen.
      summaryLayout = createPaymentStep(getContext().getString(R.string.paysum), "", null, "/Shop/images/pokercoin_big.png", 0, smsOperator);
      contentLayout.addView(packageList);
      contentLayout.addView(summaryLayout);
      
      ResourceItem r = skinElements.get("payment_submit_btn");
      submitButton = new RelativeLayout(c);
      width = r.image.width;
      height = r.image.height;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
      submitButton.setLayoutParams(params);
      StateListDrawable back = new StateListDrawable();
      // The button images come from the popup resources, while its size comes from the
      // payment_submit_btn zone.
      back.addState(new int[]{android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity)getContext(), "/Shop/images/payment_submit_btn.png"));
      back.addState(new int[]{-android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity)getContext(), "/Shop/images/payment_submit_btn_prs.png"));
      ResourceLoader.applyBackground(submitButton, back);
      contentLayout.addView(submitButton);
      // The label bounds start at 0,0 because they are relative to the button itself.
      new OutlinedText(submitButton, (Activity)getContext(), getContext().getString(R.string.gbuy), new Bounds(0, 0, width, height), TextSize.dp24, StrokeType.type_8, 0xFFffffff, 0xFF000000, FontCache.getCalibriBold((Activity)getContext()), Gravity.CENTER, false);
      
      // Initial state: only the option list is visible.
      packageList.setVisibility(View.VISIBLE);
      summaryLayout.setVisibility(View.GONE);
      submitButton.setVisibility(View.GONE);
      
      submitButton.setOnClickListener(new ShopPaymentClickListener(this));
   }
}
