/*
 * Builds a scrollable grid of gift and smile slots from a flat item array, and sends the one the
 * player taps to the game table. The constructor lays out linesCount rows of lineLength cells and
 * gives each slot view an id equal to its array index; GiftSmileClickListener passes that id back
 * to sendGift. setSeat picks the seat a gift is sent to and should be called before a click. A VIP
 * item sends only for players with hasMaxRaise; other players get a popup whose buttons use
 * VipPopupOkListener and BuyVipListener.
 */
package com.app.players;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.OutlinedText;
import com.app.ui.PressedImageView;
import com.app.ui.TextFormatter;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.models.PlayerState;

public class GiftSmilePanel {
	
	private ScrollView scrollView;
	private Bounds scrollSize;
	private Bounds contentSize;
	/**
	 * Seat passed with every sent gift; it stays 0 until setSeat is called.
	 */
	private int seat;
	/**
	 * Same array the grid was built from, read row by row, so index i*lineLength+j matches the
	 * slot view id.
	 */
	private sGiftSmileItem[] items;
	
	/**
	 * The caller's actionSize is changed here: its x and y are set so the item image sits centred
	 * in the slot frame.
	 */
	public GiftSmilePanel(Activity activity, int lineLength, int linesCount, sGiftSmileItem[] images,Bounds actionSize) {
		items = images;
		// Each cell reads images[i*lineLength+j], so the array must match the grid exactly; for
		// example, 4 per line and 3 lines needs 12 items.
		if(images.length != lineLength * linesCount)
			throw new Error("! Wrong size == sGiftSmileItem[] images");
		
		Hashtable<String, ResourceItem> resources =  ResourceLoader.getScreenResources(activity, ActivityID.iGiftSmileControl);
		
		// Width and height come from the slot image; x and y are replaced below by the margin.
		Bounds itemSize =  Bounds.copy(resources.get("gift_smile_slot_ground").image);
		
		Bounds xy_item_margin =  Bounds.copy(resources.get("gift_smile_x_y_margin").image);
		
		// the slot is placed inside its cell at the margin offset
		itemSize.x =   xy_item_margin.width;
		itemSize.y =   xy_item_margin.height;
		
		sLog.log("!!!! == " + itemSize.x + " "  + itemSize.y);
		
		// at most three and a half lines are visible at once
		float linesToShow = linesCount;
		if(linesCount >= 4) linesToShow = 3.5f;

		// Each cell is the slot plus a margin on both sides. For example, a 100x100 slot with a
		// 5x5 margin, 4 per line and 5 lines gives 110x110 cells, 440x550 content and a 440x385
		// visible area (110*3.5).
		scrollSize = new Bounds(0, 0, (itemSize.width + xy_item_margin.width*2)*lineLength, (int)((itemSize.height + xy_item_margin.height*2)*linesToShow));
		contentSize = new Bounds(0, 0, (itemSize.width + xy_item_margin.width*2)*lineLength, (itemSize.height + xy_item_margin.height*2)*linesCount);
		Bounds lineSize = new Bounds(0, 0, (itemSize.width + xy_item_margin.width*2)*lineLength, (itemSize.height + xy_item_margin.height*2));
		
		scrollView = new ScrollView(activity);		
		scrollView.setLayoutParams(LayoutHelper.toLayoutParams(scrollSize));
		scrollView.setBackgroundColor(Color.TRANSPARENT);
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setSmoothScrollingEnabled(false);

		
		LinearLayout layout = LayoutHelper.createLinearLayout(activity, contentSize, false);
		
		Drawable gift_smile_slot_ground = ResourceLoader.loadPopupDrawable(activity, resources.get("gift_smile_slot_ground").url);
		// The pressed look comes from the altText of the same slot resource, not from a separate
		// entry.
		Drawable gift_smile_slot_ground_pressed = ResourceLoader.loadPopupDrawable(activity, resources.get("gift_smile_slot_ground").altText);
		Drawable gift_smile_price_ground = ResourceLoader.loadPopupDrawable(activity, resources.get("gift_smile_price_ground").url);
		Drawable gift_smile_vip = ResourceLoader.loadPopupDrawable(activity, resources.get("gift_smile_vip").url);
		Bounds item_frame =  Bounds.copy(resources.get("gift_smile_slot_ground").image);
		Bounds price_bounds =  Bounds.copy(resources.get("gift_smile_price_ground").image);
		Bounds vip_icon_bounds =  Bounds.copy(resources.get("gift_smile_vip").image);
		
		// Centres the item image in the frame; for example, a 100-wide frame and a 60-wide image
		// give x = 20.
		actionSize.x = (item_frame.width - actionSize.width)/2;
		actionSize.y = (item_frame.height - actionSize.height)/2;
		Typeface cal = FontCache.getCalibri(activity);
		
		for (int i = 0; i < linesCount; i++) {
			LinearLayout line = LayoutHelper.createLinearLayout(activity, lineSize, true);
			for(int j=0; j<lineLength; j++) {
				 

				RelativeLayout itemLayout = new RelativeLayout(activity);
				itemLayout.setLayoutParams(LayoutHelper.toLinearLayoutParams(itemSize));
				
				sGiftSmileItem item = images[i*lineLength + j];
				PressedImageView vImg = new PressedImageView(activity, item_frame, gift_smile_slot_ground, gift_smile_slot_ground_pressed);
				// The id is the flat index, which sendGift later uses to look up the item.
				vImg.setId(i*lineLength + j);
				vImg.setOnClickListener(new GiftSmileClickListener(this ));
				itemLayout.addView(vImg);
				
				
				itemLayout.addView(ImageViewFactory.createImageView(activity, actionSize, item.getImage()));
				
				// A price label is drawn only for GIFT items with a positive price; free gifts and
				// smiles show none.
				if(item.getType() == sGiftSmileItem.GiftSmileType.GIFT && item.getPrice()>0) {
					itemLayout.addView(ImageViewFactory.createImageView(activity, price_bounds, gift_smile_price_ground));
					CharSequence price = TextFormatter.formatShortAmount(item.getPrice());
					
					float dp18 = PokerTextSize.getTextSizePx(TextSize.dp18);
					SpannableString msp = TextFormatter.buildChipSpannableByScale(activity, "$ "+price, dp18, false);
					// The price is shown short-formatted with a "$ " prefix, in yellow with a
					// black outline, inside the price text zone resource.
					new OutlinedText(itemLayout, activity, msp, resources.get("gift_smile_price_text_zone").image, TextSize.dp18, sTextOutline.StrokeType.type_0, Color.YELLOW, Color.BLACK, cal, Gravity.CENTER, false);
				}
				if(item.isVip()) {
					// The badge is added after the slot and item views, so RelativeLayout draws it
					// on top of them.
					itemLayout.addView(ImageViewFactory.createImageView(activity, vip_icon_bounds, gift_smile_vip));		
				}
				
				line.addView(itemLayout);
				
			}
			layout.addView(line); 
		}
		
		
		
		
		// When there are more than 3.5 lines, the content is taller than scrollSize and the view
		// scrolls.
		scrollView.addView(layout);
	}
	
	public void setSeat(int _seat) {
		seat = _seat;
	}
	
	public ScrollView getScrollView() {
		return scrollView;
	}
	
	public Bounds getScrollSize() {
		return scrollSize;
	}
	
	/**
	 * The id must be a valid index into items. Nothing happens unless the current context is a
	 * GameTable.
	 */
	final void sendGift(int id) {
		
		if(AppContextHolder.getContext() instanceof GameTable) {
			
			sGiftSmileItem item = items[id];
			sLog.log("gift", "item isvip=" + item.isVip() + " youre vip=" + PlayerState.getInstance().hasMaxRaise());
			// A VIP item needs the player's hasMaxRaise status; a non-VIP item is sent directly in
			// the else branch.
			if(item.isVip() ) {
				// check vip status
				if(PlayerState.getInstance().hasMaxRaise()) {		
					((GameTable)AppContextHolder.getContext()).sendGiftSmile(item.getId(), item.getType(), seat, item.getPrice());
				} else {
					// show popup
					ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
					// The OK button only closes popups, so the gift is not sent; the second button
					// opens the shop.
					String okBtnText = ((GameTable)AppContextHolder.getContext()).getString(R.string.ok);
					buttons.add(new ButtonInfo(okBtnText, ButtonInfo.buttonType.BLUE, new VipPopupOkListener(this)));
					
					String vipBtnText = ((BasePopupActivity)AppContextHolder.getContext()).getString(R.string.buyvipnovip);
					buttons.add(new ButtonInfo(vipBtnText, ButtonInfo.buttonType.BLUE, new BuyVipListener(this)));
					
					((BasePopupActivity)AppContextHolder.getContext()).addPopup(new PopupMessage("", IconInfo.iconNoVip, AppContextHolder.getContext().getString(R.string.giftonlyvip), true, buttons));
				}
			
				
			} else {
				((GameTable)AppContextHolder.getContext()).sendGiftSmile(item.getId(), item.getType(), seat, item.getPrice());
			}
		}
	}
}
