/*
 * Builds one shop row for an item from the iShop layout map. The row holds the item picture, a
 * price/use button whose look follows a three-state colour, the name and description in outlined
 * text, and a separator. The constructor stores the owning list layout, the item and the initial
 * colour, wraps each up/down drawable pair into a pressed-state background, then calls setUI,
 * which creates the views and ends with refreshButton. The button zone's ShopListItemClickListener
 * leads to onClick. A RED button starts a purchase through ShopPopup.tryToBuy, while BLUE and
 * GREEN go to onButtonClick, which sends a selection packet and resumes the game table.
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

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

import simple_client.models.PlayerState;
import simple_client.paket.model.billing.PurchaseType;
import simple_client.paket.model.billing.UserMarketSelectItemRequest;

/**
 * ContainerLayout contains shop item in list popup
 * 
 * */
public class ShopListItem extends RelativeLayout {	

	// /////////VARIABLES////////////
	private ShopItemData item;
	/**
	 * Current button state. refreshButton reads it to choose the background, the label text and
	 * size, and whether the coin shows.
	 */
	private ShopListItem.ButtonColor buttonColor;
	private ShopListLayout popup;
	private ImageView coinIcon;
	private RelativeLayout buttonZone;
	private TextView label;
	/**
	 * Built once in the constructor and reused by refreshButton, so every colour switch reapplies
	 * the same drawable instance.
	 */
	private StateListDrawable redBackground, blueBackground, greenBackground;
	/**
	 * Source of view ids for the label and coin icon; the coin's RIGHT_OF rule needs the label's
	 * id.
	 */
	private int nextId = 1;
	private Hashtable<String, ResourceItem> layoutMap;


	/** Constructor */
	public ShopListItem(ShopListLayout aPopup, ShopItemData aItem, ShopListItem.ButtonColor aColor, BasePopupActivity parentActivity,
			 Drawable aCoin, Drawable aRedUp, Drawable aRedDown, Drawable aBlueUp, Drawable aBlueDown, Drawable aGreenUp, Drawable aGreenDown) {
		super(aPopup.getContext());

		popup = aPopup;
		buttonColor = aColor;
		item = aItem;
		blueBackground = new StateListDrawable();
		// A negated attribute matches when the view is not pressed, so the two entries split
		// cleanly between the released and pressed looks.
		blueBackground.addState(new int[] {-android.R.attr.state_pressed}, aBlueUp);
		blueBackground.addState(new int[] {android.R.attr.state_pressed}, aBlueDown);
		greenBackground = new StateListDrawable();
		greenBackground.addState(new int[] {-android.R.attr.state_pressed}, aGreenUp);
		greenBackground.addState(new int[] {android.R.attr.state_pressed}, aGreenDown);
		redBackground = new StateListDrawable();
		redBackground.addState(new int[] {-android.R.attr.state_pressed}, aRedUp);
		redBackground.addState(new int[] {android.R.attr.state_pressed}, aRedDown);
		setUI(aCoin);
	}

	/**
	 * Only a GREEN (in use) button drops back to BLUE; RED and BLUE buttons are left unchanged.
	 */
	public void resetToBlue() {
		if (buttonColor == ShopListItem.ButtonColor.GREEN) {
			buttonColor = ShopListItem.ButtonColor.BLUE;
			refreshButton();
		}
	}

	private boolean showPopup() {
		popup.getParentPopup();

		// Starts a purchase for this item's id and purchase type. The context held by
		// AppContextHolder must be a BasePopupActivity for the cast to succeed.
		ShopPopup.tryToBuy(item.getId(),item.getPurchaseType(),(BasePopupActivity) AppContextHolder.getContext());
		return true;
	}

	// /////////////Manage Button Clicks/////////////////////////////

	/** Handle button clicks and update item button status */
	public void onButtonClick() {
		// RED becomes BLUE with no request. BLUE becomes GREEN and selects this item on the
		// server. GREEN becomes BLUE and sends selection id 0.
		switch (buttonColor) {
		// onClick never sends RED here, so this branch runs only when onButtonClick is called
		// directly.
		case RED:
			buttonColor = ShopListItem.ButtonColor.BLUE;
			refreshButton();
			break;
		case BLUE:
			PlayerState state = PlayerState.getInstance();
			// Asks the server to select this item as the talisman, passing the player's current
			// bet from the PlayerState singleton.
			SocketConnection.writePacket(new UserMarketSelectItemRequest(PurchaseType.TALISMAN,state.getBet(), item.getId()));
			buttonColor = ShopListItem.ButtonColor.GREEN;			
			popup.purchaseItem(item.getId());
			refreshButton();
			popup.getParentPopup().resumeGameTable();
			break;
		case GREEN:
			// BuildSettings.hasChipFlag decides which saved talisman setting is zeroed; the other
			// setting keeps its value.
			if(BuildSettings.hasChipFlag(getContext())){
				UserSettings settings = new UserSettings(getContext());
				settings.setTalismanIdAlt(0);
			} else {
				UserSettings settings = new UserSettings(getContext());
				settings.setTalismanId(0);
			}
			PlayerState newState = PlayerState.getInstance();
			// Same request as the BLUE case, but with item id 0 in place of this item.
			SocketConnection.writePacket(new UserMarketSelectItemRequest(PurchaseType.TALISMAN, newState.getBet(), 0));
			buttonColor = ShopListItem.ButtonColor.BLUE;
			refreshButton();
			popup.getParentPopup().resumeGameTable();
			break;
		}
	}

	public ShopListItem.ButtonColor getButColor() {
		return buttonColor;
	}

	public void setButColour(ShopListItem.ButtonColor aButColour) {
		buttonColor = aButColour;
		refreshButton();
	}

	/**
	 * The placeholder drawable is replaced in every branch. Any state other than BLUE or GREEN,
	 * including null, gets the red price layout.
	 */
	private void refreshButton() {
		StateListDrawable tmp = new StateListDrawable();

		if (buttonColor == ShopListItem.ButtonColor.BLUE) {
			tmp = blueBackground;
			label.setText(getContext().getString(
					R.string.use));
			label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			coinIcon.setVisibility(View.GONE);
		} else {
			if (buttonColor == ShopListItem.ButtonColor.GREEN) {
				tmp = greenBackground;
				label.setText(getContext()
						.getString(R.string.checked));
				label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
				coinIcon.setVisibility(View.GONE);
			} else {
				tmp = redBackground;
				// The trailing space separates the price from the coin icon laid out to its right.
				// For example, price 500 shows "500 " followed by the coin.
				String text = String.valueOf(item.getPrice()) + " ";
				label.setText(text);
				// The price text uses size 28, while the use and checked labels use 24.
				label.setTextSize(PokerTextSize.pxFromSp(getContext(), 28));
				coinIcon.setVisibility(View.VISIBLE);
			}
		}

		ResourceLoader.applyBackground(buttonZone, tmp);
	}

	/**
	 * Called from the button zone's click listener. RED opens the purchase flow and leaves the
	 * state unchanged; other colours go to onButtonClick.
	 */
	final void onClick() {

		if (buttonColor == ShopListItem.ButtonColor.RED)
			showPopup();
		else
			onButtonClick();
	}

	/**
	 * Each layout entry gives a view's size, plus its left and top margins within this row. The
	 * picture, button zone and separator are added in that order.
	 */
	private void setUI(Drawable aCoin) {
		Bounds bounds;
		layoutMap = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iShop);
		// talisman image
		ResourceItem ri = layoutMap.get("shop_talisman_image_ground");
		bounds = ri.image;
		ImageView talisman = new ImageView(getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				bounds.width, bounds.height);
		lp.setMargins(bounds.x, bounds.y, 0, 0);
		talisman.setLayoutParams(lp);
		talisman.setImageBitmap(item.getImage());
		talisman.setScaleType(ScaleType.FIT_XY);
		addView(talisman);
		// buy button
		ri = layoutMap.get("shop_talisman_button_zone");
		bounds = ri.image;
		buttonZone = new RelativeLayout(getContext());
		lp = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
		lp.setMargins(bounds.x, bounds.y, 0, 0);
		buttonZone.setLayoutParams(lp);
		addView(buttonZone);
		// Only the button zone gets a click listener here; the rest of the row has none.
		buttonZone.setOnClickListener(new ShopListItemClickListener(this));
		// /add1
		RelativeLayout addText = new RelativeLayout(getContext());
		// addText wraps the label and the coin, so the pair is centred as one unit inside the
		// button zone.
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
		// This rule refers to the label's id, which is why the label got an id from nextId first.
		lp.addRule(RelativeLayout.RIGHT_OF, label.getId());
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		coinIcon.setLayoutParams(lp);
		coinIcon.setId(nextId);
		nextId++;
		ResourceLoader.applyBackground(coinIcon, aCoin);
		addText.addView(coinIcon);

		// shop_talisman_description_zone
		ri = layoutMap.get("shop_talisman_description_zone");
		// The description zone is split into halves: the name goes in the top half and the
		// description in the bottom. For example, a zone at y 10 with height 80 gives the name y
		// 10, height 40 and the description y 50, height 40.
		Bounds layoutBounds = ri.image;
		bounds = new Bounds(layoutBounds.x, layoutBounds.y, layoutBounds.width,
				layoutBounds.height / 2);
		// shop_talisman_text
		new OutlinedText(this, getContext(), item.getName(), bounds,
				TextSize.dp24,
				sTextOutline.StrokeType.type_8, 0xffcfdd2e, 0xff000000,
				FontCache.getCalibriBold((Activity) getContext()), 3, false);
		bounds.y += bounds.height;
		new OutlinedText(this, getContext(), item.getDescription(), bounds,
				TextSize.dp24, sTextOutline.StrokeType.type_8, 0xffffffff,
				0xff000000, FontCache.getCalibriBold((Activity) getContext()),
				3, false);
		// separator
		ri = layoutMap.get("shop_talisman_separator");
		bounds = ri.image;
		ImageView separator = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
		lp.setMargins(bounds.x, bounds.y, 0, 0);
		separator.setLayoutParams(lp);
		ResourceLoader.setPopupBackground(separator, ri.url,
				(Activity) getContext());
		addView(separator);
		// Must run after label, coinIcon and buttonZone exist, since refreshButton uses all three.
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
