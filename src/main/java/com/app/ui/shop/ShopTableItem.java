/*
 * Builds one deck entry in the shop from the iShop layout map: its image, a price/use button with
 * a three-state colour, and the deck's name and bonus text. Unlike ShopListItem, it keeps the six
 * raw drawables and builds a new pressed-state background on each refreshButton call. Its state
 * machine sends no packets: BLUE selects the deck through ShopTableView.selectDeck, and GREEN does
 * nothing. onClick, reached through the ShopTableItemClickListener set on the button zone, sends a
 * RED button to ShopPopup.tryToBuy.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

public class ShopTableItem extends RelativeLayout {	

	// /////////VARIABLES////////////
	private ShopItemData item;
	private ShopTableItem.ButtonColor buttonColor;
	private ShopTableView popup;
	private ImageView coinIcon;
	private RelativeLayout buttonZone;
	private TextView label;
	/**
	 * Kept as raw up/down drawables so refreshButton can pair them into a fresh StateListDrawable
	 * each time.
	 */
	private Drawable redNormal, redPressed, blueNormal, bluePressed, greenNormal, greenPressed;
	/**
	 * Ids for the label and the coin icon; the coin is laid out RIGHT_OF the label.
	 */
	private int nextId = 1;
	private Hashtable<String, ResourceItem> layoutMap;

	/** Constructor */
	public ShopTableItem(ShopTableView aPopup, ShopItemData aItem, ShopTableItem.ButtonColor aColor, BasePopupActivity parentActivity,
			 Drawable aCoin, Drawable aRedUp, Drawable aRedDown, Drawable aBlueUp, Drawable aBlueDown, Drawable aGreenUp, Drawable aGreenDown) {
		super(aPopup.getContext());

		popup = aPopup;
		item = aItem;
		buttonColor = aColor;
		redNormal = aRedUp;
		redPressed = aRedDown;
		blueNormal = aBlueUp;
		bluePressed = aBlueDown;
		greenNormal = aGreenUp;
		greenPressed = aGreenDown;
		setUI(aCoin);
	}

	/**
	 * Only GREEN reverts to BLUE; other states are untouched.
	 */
	public void resetToBlue() {
		if (buttonColor == ShopTableItem.ButtonColor.GREEN) {
			buttonColor = ShopTableItem.ButtonColor.BLUE;
			refreshButton();
		}
	}

	private boolean showPopup() {
		popup.getParentPopup();
		// The context from AppContextHolder must be a BasePopupActivity for this cast to succeed.
		ShopPopup.tryToBuy(item.getId(), item.getPurchaseType(),(BasePopupActivity) AppContextHolder.getContext());
		return true;
	}

	// /////////////Manage Button Clicks///////

	/** Handle button clicks and update item button status */
	public void onButtonClick() {
		// RED becomes BLUE and BLUE becomes GREEN. GREEN stays as it is, so tapping a selected
		// deck does not unselect it here.
		switch (buttonColor) {
		// onClick never sends RED here, so this branch runs only when onButtonClick is called
		// directly.
		case RED:
			buttonColor = ShopTableItem.ButtonColor.BLUE;
			refreshButton();
			break;
		case BLUE:
			buttonColor = ShopTableItem.ButtonColor.GREEN;
			// The ShopTableView is told which deck id was chosen before the button is redrawn as
			// checked.
			popup.selectDeck(item.getId());
			refreshButton();
			break;
		case GREEN:
			break;

		}

	}

	public void setButColour(ShopTableItem.ButtonColor aButColour) {
		buttonColor = aButColour;
		refreshButton();
	}

	private void refreshButton() {
		// A fresh drawable per call. Its released entry uses the negated pressed state, so the
		// released and pressed entries never both match.
		StateListDrawable tmp = new StateListDrawable();

		if (buttonColor == ShopTableItem.ButtonColor.BLUE) {
			tmp.addState(new int[] {-android.R.attr.state_pressed}, blueNormal);
			tmp.addState(new int[] {android.R.attr.state_pressed}, bluePressed);
			label.setText(getContext().getString(
					R.string.use));
			label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			coinIcon.setVisibility(View.GONE);
		} else {
			if (buttonColor == ShopTableItem.ButtonColor.GREEN) {
				tmp.addState(new int[] {-android.R.attr.state_pressed}, greenNormal);
				tmp.addState(new int[] {android.R.attr.state_pressed}, greenPressed);
				label.setText(getContext().getString(R.string.checked));
				label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
				coinIcon.setVisibility(View.GONE);
			} else {
				tmp.addState(new int[] {-android.R.attr.state_pressed}, redNormal);
				tmp.addState(new int[] {android.R.attr.state_pressed}, redPressed);
				// The trailing space separates the price from the coin icon to its right. For
				// example, price 1200 gives "1200 ".
				String text = String.valueOf(item.getPrice()) + " ";
				label.setText(text);
				label.setTextSize(PokerTextSize.pxFromSp(getContext(), 28));
				coinIcon.setVisibility(View.VISIBLE);
			}
		}
		ResourceLoader.applyBackground(buttonZone, tmp);
	}

	/**
	 * Called from the button zone's listener. RED starts a purchase and leaves the state
	 * unchanged; otherwise the state machine advances.
	 */
	final void onClick() {

		if (buttonColor == ShopTableItem.ButtonColor.RED)
			showPopup();
		else
			onButtonClick();
	}

	/**
	 * Each layout entry supplies a view's size, plus its left and top margins within this entry.
	 */
	private void setUI(Drawable aCoin) {
		Bounds bounds;
		layoutMap = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iShop);
		// deck image
		ResourceItem ri = layoutMap.get("shop_chips_image_zone");
		bounds = ri.image;
		ImageView deckImage = new ImageView(getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				bounds.width, bounds.height);
		lp.setMargins(bounds.x, bounds.y, 0, 0);
		deckImage.setLayoutParams(lp);
		deckImage.setImageBitmap(item.getImage());
		// CENTER does no scaling, so the deck bitmap shows at its own size in the middle of its
		// zone.
		deckImage.setScaleType(ScaleType.CENTER);
		addView(deckImage);
		// buy button
		ri = layoutMap.get("shop_chips_buy_button_zone");
		bounds = ri.image;
		buttonZone = new RelativeLayout(getContext());
		lp = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
		lp.setMargins(bounds.x, bounds.y, 0, 0);
		buttonZone.setLayoutParams(lp);
		addView(buttonZone);
		buttonZone.setOnClickListener(new ShopTableItemClickListener(this));
		// /add1
		RelativeLayout addText = new RelativeLayout(getContext());
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addText.setLayoutParams(lp);
		buttonZone.addView(addText);
		// add1a
		label = new TextView(getContext());
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		label.setLayoutParams(lp);
		label.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		label.setTextColor(Color.WHITE);
		{
			String text = String.valueOf(item.getPrice()) + " ";
			label.setText(text);
		}
		label.setGravity(Gravity.CENTER);
		label.setId(nextId);
		nextId++;
		addText.addView(label);
		// add1b
		ri = layoutMap.get("pokercoin_small");
		coinIcon = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(ri.image.width, ri.image.height);
		// This rule needs the label's id, so the label is given its id before this point.
		lp.addRule(RelativeLayout.RIGHT_OF, label.getId());
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		coinIcon.setLayoutParams(lp);
		coinIcon.setId(nextId);
		nextId++;
		ResourceLoader.applyBackground(coinIcon, aCoin);
		addText.addView(coinIcon);
		// shop_chips_name_ground
		ri = layoutMap.get("shop_chips_name_ground");
		bounds = ri.image;
		RelativeLayout nameZone = new RelativeLayout(getContext());
		lp = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
		lp.setMargins(bounds.x, bounds.y, 0, 0);
		nameZone.setLayoutParams(lp);
		ResourceLoader.setPopupBackground(nameZone, ri.url,
				(Activity) getContext());
		// shop_chips_name_ground
		addView(nameZone);
		// add2
		new OutlinedText(this, getContext(), item.getName(), bounds,
				TextSize.dp24,
				sTextOutline.StrokeType.type_4, 0xffcfdd2e, 0xff000000,
				FontCache.getCalibriBold((Activity) getContext()),
				Gravity.CENTER, false);
		// Bonus
		Bounds bonusBounds = layoutMap.get("shop_chips_bonus_zone").image;
		new OutlinedText(this, getContext(), item.getDescription(),
				bonusBounds, TextSize.dp24,
				sTextOutline.StrokeType.type_4, 0xffffffff, 0xff000000,
				FontCache.getCalibriBold((Activity) getContext()),
				Gravity.CENTER, false);
		// Runs last, so label, coinIcon and buttonZone exist when it sets them.
		refreshButton();
	}

	/**
	 * Button state: RED offers the item for its price, BLUE uses an owned item, GREEN marks the one
	 * in use.
	 */
	public enum ButtonColor {
		RED, BLUE, GREEN
	}
}
