/*
 * Builds a scrollable table of billing transactions. It has a header row, then one row per
 * TransactionRecord showing its formatted date and its amount in either the incoming (green) or
 * outgoing (red) column, with a separator image after each row, and a closing totals row. All of
 * this is built once from the constructor through setUI, so the list is read only at construction.
 * The incoming and outgoing sums are added up while the rows are built and shown in the last row.
 */
package com.app.ui.shop;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.popup.ShopPopup;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.TextFormatter;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.billing.money.TransactionRecord;

import java.util.ArrayList;

public class BillingHistoryView extends ScrollView
{
   /**
    * Transactions in display order. Must be non-null, since setUI calls size() on it.
    */
   private ArrayList<TransactionRecord> items;
   private ShopPopup popup;

   public BillingHistoryView(ArrayList<TransactionRecord> items, Context c, ShopPopup popup)
   {
      super(c);

      this.items = items;
      this.popup = popup;

      setUI(c);
   }

   private void setUI(Context c)
   {
      // Running total of positive amounts in cents; for amounts 1250 and 300 it ends at 1550 and
      // the totals row shows "+15.50$".
      float le = 0;
      // Running total of zero and negative amounts in cents, so it never rises above zero; the
      // totals row shows it without a plus sign.
      float ld = 0;

      TextView inputTV, outTV, dataTV, totalInTV;     

      ScrollView sc = new ScrollView(getContext());
      sc.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      this.addView(sc);

      TableLayout table = new TableLayout(c);
      // Column 0 (the date) takes any spare width, while the amount columns 1 and 2 may shrink,
      // which keeps long amounts from pushing the table past its width.
      table.setColumnStretchable(0, true);
      table.setColumnShrinkable(1, true);
      table.setColumnShrinkable(2, true);

      // Header row; its three cells follow the same column order as the data rows: date, incoming,
      // outgoing.
      TableRow upLine = new TableRow(c);
      upLine.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));

      dataTV = new TextView(c);
      dataTV.setGravity(Gravity.CENTER_HORIZONTAL);
      dataTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
      dataTV.setTextColor(0xFFffffff);
      dataTV.setText(R.string.date);
      upLine.addView(dataTV);

      inputTV = new TextView(c);
      inputTV.setGravity(Gravity.CENTER_HORIZONTAL);
      inputTV.setTextColor(0xFFffffff);
      inputTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
      inputTV.setText(R.string.input);
      upLine.addView(inputTV);

      outTV = new TextView(c);
      outTV.setGravity(Gravity.CENTER_HORIZONTAL);
      outTV.setTextColor(0xFFffffff);
      outTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
      // The 50px right padding on the outgoing column is repeated in every row and in the totals
      // row so the column lines up.
      outTV.setPadding(3, 3, 50, 3);
      outTV.setText(R.string.ouput);
      upLine.addView(outTV);      

      table.addView(upLine);

      // Each iteration adds two children to the table, the transaction row and a separator image,
      // so for n records the table ends with 2*n + 2 children.
      for (int i = 0; i < items.size(); i++) 
      {
         TableRow tmp = new TableRow(c);
         tmp.setId(1000 + i);
         
         dataTV = new TextView(c);
         dataTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
         dataTV.setId(1000 + i);
         dataTV.setGravity(Gravity.CENTER_HORIZONTAL);
         dataTV.setPadding(15, 3, 3, 3);
         // getDate() must be non-null; its millisecond time is formatted by TextFormatter with
         // this context.
         dataTV.setText(TextFormatter.formatDateTime(items.get(i).getDate().getTime(), c));
         tmp.addView(dataTV);

         inputTV = new TextView(c);
         inputTV.setGravity(Gravity.CENTER_HORIZONTAL);
         outTV = new TextView(c);
         outTV.setGravity(Gravity.CENTER_HORIZONTAL);
         inputTV.setId(2000 + i);
         outTV.setId(3000 + i);
         inputTV.setPadding(30, 3, 30, 3);
         inputTV.setTextColor(0xFF00FF00);
         inputTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
         outTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
         outTV.setPadding(3, 3, 50, 3);
         outTV.setTextColor(0xFFFF0000);

         // Amounts are in cents
         float s = items.get(i).getAmount();

         // Only strictly positive amounts count as incoming; an amount of zero takes the else
         // branch and shows "0.00$" in the red outgoing column.
         if (s > 0)
         {
            le += s;
            // Dividing the cents by 100 and formatting with two decimals turns 1250 into
            // "+12.50$". String.format uses the default locale, so the decimal separator may be a
            // comma.
            inputTV.setText(String.format("+%.2f$", (s / 100)));
            outTV.setText("");
            // Both cells are added in either branch, with one left empty, so every row keeps three
            // columns and each amount stays in its column.
            tmp.addView(inputTV);
            tmp.addView(outTV);
         }
         else
         {
            ld += s;
            // A negative amount already carries its sign, so -500 becomes "-5.00$" without an
            // explicit prefix.
            String string = String.format("%.2f$", (s / 100));
            inputTV.setText("");
            outTV.setText(string);
            tmp.addView(inputTV);
            tmp.addView(outTV);
         }

         table.addView(tmp);

         ImageView im = new ImageView(getContext());
         im.setLayoutParams((new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)));
         // The context must be a BasePopupActivity, or this cast throws ClassCastException.
         im.setImageDrawable(ResourceLoader.loadPopupDrawable((BasePopupActivity) getContext(),
               "/Messenger/images/messenger_frend_list_separator.png"));
         im.setScaleType(ImageView.ScaleType.FIT_XY);
         table.addView(im);
      }

      // Totals row: a label, the sum of incoming and the sum of outgoing, in the same three
      // columns as the data rows.
      TableRow total = new TableRow(c);

      totalInTV = new TextView(c);
      totalInTV.setGravity(Gravity.CENTER_HORIZONTAL);
      totalInTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
      totalInTV.setTextColor(0xFFffffff);
      totalInTV.setText(R.string.total);
      total.addView(totalInTV);

      inputTV = new TextView(c);
      inputTV.setGravity(Gravity.CENTER_HORIZONTAL);
      inputTV.setTextColor(0xFF00FF00);
      inputTV.setPadding(30, 3, 30, 3);
      inputTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
      inputTV.setText(String.format("+%.2f$", (le / 100)));
      total.addView(inputTV);

      outTV = new TextView(c);
      outTV.setGravity(Gravity.CENTER_HORIZONTAL);
      outTV.setTextColor(0xFFFF0000);
      outTV.setTextSize(PokerTextSize.pxFromSp(c, 22));
      outTV.setPadding(3, 3, 50, 3);
      outTV.setText(String.format("%.2f$", (ld / 100)));
      total.addView(outTV);      

      table.addView(total);

      // The table goes into the inner ScrollView, which is the only child added to this view.
      sc.addView(table);
   }		
}
