/*
 * Lays out one ShopChipView per shop item inside a RelativeLayout. Each chip is sized and placed
 * by a numbered buy-zone entry from the shop screen's skin resources. The chips receive this
 * layout, and getParentPopup returns the popup given to the constructor.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;

import java.util.ArrayList;
import java.util.Hashtable;

public class ShopBuyZones extends RelativeLayout {

	private ShopPopup parentPopup;

	private ArrayList<ShopItemData> zoneItems;
	private ArrayList<ShopChipView> buyZones = new ArrayList<ShopChipView>();
	private Hashtable<String, ResourceItem> resources;

	public ShopBuyZones(Context context, ArrayList<ShopItemData> zoneItems,
			ShopPopup parentPopup, BasePopupActivity baseActivity,
			Drawable buyBtn, Drawable buyBtnPressed, Drawable buyBtnDisabled) {
		
		super(context);
		this.zoneItems = zoneItems;
		this.parentPopup = parentPopup;


		buildBuyZones(baseActivity, buyBtn, buyBtnPressed, buyBtnDisabled);
	}

	private void buildBuyZones(BasePopupActivity baseActivity, Drawable buyBtn,
			Drawable buyBtnPressed, Drawable buyBtnDisabled) {

		resources = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iShop);

		// Items 0 to 4 map to zones 1 to 5. Item 5 and every later one take zone 6, so all items
		// past the sixth share its size and position.
		for (int i = 0; i < zoneItems.size(); i++) {

			ResourceItem ri = null;
			switch (i) {
			case 0:
				ri = resources.get("pokershop_6x_buy_zone_1");
				break;
			case 1:
				ri = resources.get("pokershop_6x_buy_zone_2");
				break;
			case 2:
				ri = resources.get("pokershop_6x_buy_zone_3");
				break;
			case 3:
				ri = resources.get("pokershop_6x_buy_zone_4");
				break;
			case 4:
				ri = resources.get("pokershop_6x_buy_zone_5");
				break;

			default:
				ri = resources.get("pokershop_6x_buy_zone_6");
				break;
			}

			Bounds b = ri.image;
			ShopChipView scv = new ShopChipView(this, zoneItems.get(i),
					baseActivity, buyBtn, buyBtnPressed, buyBtnDisabled);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					b.width, b.height);
			// Left and top margins equal to the zone's x and y place each chip at fixed
			// coordinates within the layout.
			lp.setMargins(b.x, b.y, 0, 0);
			scv.setLayoutParams(lp);
			this.addView(scv);
			buyZones.add(scv);

		}
	}

	public ShopPopup getParentPopup() {
		return parentPopup;
	}
}
