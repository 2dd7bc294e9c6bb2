/*
 * Draws a gift card onto a supplied container: a background layout placed from the
 * "reg_gift_card_ground" item, two white captions inside it and a black thank-you line above it.
 * Every view goes into container, not into this layout. Positions are fractions of the card's
 * bounds, in 236ths of its height and 388ths of its width.
 */
package com.app.ui.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

public class GiftCardLayout extends RelativeLayout
{
	private Hashtable<String, ResourceItem> resources;

	private RelativeLayout container;

	public GiftCardLayout(Context context, Hashtable<String, ResourceItem> resources, RelativeLayout cont)
	{
		super(context);
		this.resources = resources;
		this.container=cont;
		initComponents();
	}

	private void initComponents()
	{
		ResourceItem item = resources.get("reg_gift_card_ground");
		Bounds b = item.image;
		RelativeLayout layout=new RelativeLayout(this.container.getContext());

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		layout.setLayoutParams(param);

		// getContext() must be an Activity here and in the casts below, otherwise they throw.
		ResourceLoader.setPopupBackground(layout, item.url, (Activity)getContext());

		this.container.addView(layout);

		// Places the first caption in a band from 132/236 to 200/236 of the card height; for a
		// card 472 high that is y 264 with height 136.
		int y=b.height*132/236;
		int height=b.height*68/236;
		int width=b.width;
		TextView tr = new TextView(getContext());
		param = new RelativeLayout.LayoutParams(width,height);
		param.setMargins(0, y, 0, 0);
		tr.setLayoutParams(param);
		tr.setGravity(Gravity.CENTER);
		tr.setTextColor(Color.WHITE);
		tr.setTextSize(PokerTextSize.pxFromSp(getContext(), 36));
		tr.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		tr.setText("3 "+getContext().getString(R.string.days)+" VIP + 20 000");
		layout.addView(tr);

		height=b.height*48/236;
		width=b.width*248/388;
		// The second caption starts at 140/388 of the card width and is 248/388 wide, so it
		// reaches the right edge: a card 388 wide gives 140 plus 248.
		int y1=item.image.width * 140/388;
		tr = new TextView(getContext());
		param = new RelativeLayout.LayoutParams(width,height);
		param.setMargins(y1, 0, 0, 0);
		tr.setLayoutParams(param);
		tr.setGravity(Gravity.CENTER);
		tr.setTextColor(Color.WHITE);
		tr.setTextSize(PokerTextSize.pxFromSp(getContext(), 20));
		tr.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		tr.setText(getContext().getString(R.string.giftcard));
		layout.addView(tr);

		// The thank-you line fills the space above the card, with height b.y. It is 20% wider than
		// the card and starts 10% of the card width to its left, so it is centred over the card: a
		// card 400 wide at x 50 gives width 480 from x 10.
		height=b.y;
		width=(int)(b.width*1.2);
		y1=b.x-(int)(b.width*0.1);
		tr = new TextView(getContext());
		param = new RelativeLayout.LayoutParams(width,height);
		param.setMargins(y1, 0, 0, 0);
		tr.setLayoutParams(param);
		tr.setGravity(Gravity.CENTER);
		tr.setTextColor(Color.BLACK);
		tr.setTextSize(PokerTextSize.pxFromSp(getContext(), 20));
		tr.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		tr.setText(getContext().getString(R.string.thanksforreg) +" 20 000 "+ getContext().getString(R.string.chipsesss));
		this.container.addView(tr);
	}
}
