/*
 * Builds a scrolling vertical list with one ShopListItem row per ShopItemData and colours each
 * row's button. Rows whose id is not in the selected list are red; selected rows are blue, except
 * the one matching the stored talisman id, which is green. The talisman id lives in UserSettings,
 * in the Alt slot when BuildSettings.hasChipFlag is true. items and listItems are parallel lists:
 * row n belongs to item n. updateButtonColours, purchaseItem and markSelected all index by that
 * position.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.user.UserSettings;

import java.util.ArrayList;
import java.util.Hashtable;

public class ShopListLayout extends RelativeLayout {
	
	ScrollView scrollView;
	private ArrayList<ShopItemData> items;
	/**
	 * Filled only by buildItems, in the same order as items.
	 */
	private ArrayList<ShopListItem> listItems =
			new ArrayList<ShopListItem>();
	private ShopPopup parentPopup;
	private Hashtable<String, ResourceItem> resourcesByName;
	/**
	 * Null is treated as "nothing selected", which makes every row red.
	 */
	private ArrayList<Integer> selectedIds; 

	public ShopListLayout(Context context, ArrayList<ShopItemData> items, ShopPopup popup, ArrayList<Integer> selectedIds,
						  BasePopupActivity act, Drawable task, Drawable paymentitembutton_over,
						  Drawable paymentitembutton_release, Drawable paymentitembutton_dis, Drawable taskfield,
						  Drawable taskheaderfield, Drawable taskmedalfield) {
		super(context);
		this.items = items;
		this.parentPopup = popup;
		this.selectedIds = selectedIds;
		// items and selectedIds must be assigned before this call, because buildItems reads both.
		buildItems(act, task, paymentitembutton_over, paymentitembutton_release, paymentitembutton_dis, taskfield, taskheaderfield, taskmedalfield);

	}

	/**
	 * Recolours every row from a new id list. For ids [3, 7] with talisman 7, row 7 turns green,
	 * row 3 turns blue and all other rows turn red. Passing null turns every row red.
	 */
	public void updateButtonColours(ArrayList<Integer> ids){

		selectedIds = ids;

		int talisman = -1;

		// The chip flag chooses which UserSettings slot holds the current talisman.
		if (BuildSettings.hasChipFlag(getContext()))
			talisman = new UserSettings(getContext()).getTalismanIdAlt();
		else
			talisman = new UserSettings(getContext()).getTalismanId();

		// This loop assumes listItems holds a row for each item, which buildItems guarantees.
		for(int n=0;n<items.size();n++) {
				if (ids != null) {
					if (ids.contains(items.get(n).getId())) {				
						if (talisman == items.get(n).getId()) {
							//green button state selected
							(listItems.get(n)).setButColour(ShopListItem.ButtonColor.GREEN);
						}
						else{
							//blue button state
							(listItems.get(n)).setButColour(ShopListItem.ButtonColor.BLUE);
						}
					}
					else{
						//red - normal state
						(listItems.get(n)).setButColour(ShopListItem.ButtonColor.RED);
					}
				}
				else{
					//red - normal state
					(listItems.get(n)).setButColour(ShopListItem.ButtonColor.RED);
				}
		}
		
	}
	
	/**
	 * Calls resetToBlue on every row whose id differs from the given id, leaves the matching row
	 * as it is, and then stores the id as the talisman.
	 */
	public void purchaseItem(int id){
		
		for(int n=0;n<items.size();n++){
			
			if(items.get(n).getId()==id){
				
			}
			else{
				// This logs once for each row that is reset, not once per tap.
				sLog.log("MyLog","tap "+id);
				(listItems.get(n)).resetToBlue();
			}
			
		}


		// The slot written here is the same one updateButtonColours and buildItems read, chosen by
		// the same flag.
		if(BuildSettings.hasChipFlag(getContext()))
			(new UserSettings(getContext())).setTalismanIdAlt(id);
		else
			(new UserSettings(getContext())).setTalismanId(id);

	}
	
	/**
	 * Simulates a button click on each row whose id matches. No match does nothing, and a
	 * duplicated id clicks every matching row.
	 */
	public void markSelected(int id){
		
		for(int n=0;n<items.size();n++){
			
			if(items.get(n).getId()==id){
				(listItems.get(n)).onButtonClick();
			}
			
		}
		
	}
	
	public ShopPopup getParentPopup(){
		return this.parentPopup;
	}
	
	private void buildItems(BasePopupActivity act, Drawable modalwindow, Drawable modalwindowitemintro,
							Drawable modalwindowitemintro_over, Drawable modalwindowitemintro_dis, Drawable modalwindowitemheadfield,
							Drawable modalwindowitemrewardfield, Drawable modalwindowitemrewardfield_over){

		// If there is no "shop_talisman_separator" entry, get returns null and the next line
		// throws NullPointerException.
		resourcesByName = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iShop);

		// These bounds size every row: width b.width and height b.y + b.height.
		Bounds b = resourcesByName.get("shop_talisman_separator").image;
	
		// A ScrollView holds a single child, so every row goes into one vertical LinearLayout
		// inside it.
		scrollView = new ScrollView(getContext());		
		scrollView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT));		
		addView(scrollView);
		
		LinearLayout temp = new LinearLayout(getContext());
		temp.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		temp.setOrientation(LinearLayout.VERTICAL);		
		scrollView.addView(temp);
		
		for(int n=0;n<items.size();n++){
			
			ShopListItem item;

			if (selectedIds != null) {
				if(selectedIds.contains(items.get(n).getId())){

					// The stored talisman is read again from UserSettings for each selected row.
					boolean isSelected;
					//load selected item id - green
					if (BuildSettings.hasChipFlag(getContext())) {
						isSelected = (new UserSettings(getContext())).getTalismanIdAlt() == items.get(n).getId();
					}
					else{
						isSelected = (new UserSettings(getContext())).getTalismanId() == items.get(n).getId();
					}

					if(isSelected){
						item = new ShopListItem(this,items.get(n),ShopListItem.ButtonColor.GREEN, act, modalwindow,
								modalwindowitemintro,modalwindowitemintro_over,modalwindowitemintro_dis,modalwindowitemheadfield,
								modalwindowitemrewardfield, modalwindowitemrewardfield_over);
					}
					else{
						item = new ShopListItem(this,items.get(n),ShopListItem.ButtonColor.BLUE, act, modalwindow,
								modalwindowitemintro,modalwindowitemintro_over,modalwindowitemintro_dis,modalwindowitemheadfield,
								modalwindowitemrewardfield, modalwindowitemrewardfield_over);
					}
				}
				else{
					item = new ShopListItem(this,items.get(n),ShopListItem.ButtonColor.RED, act, modalwindow,
							modalwindowitemintro,modalwindowitemintro_over,modalwindowitemintro_dis,modalwindowitemheadfield,
							modalwindowitemrewardfield, modalwindowitemrewardfield_over);
				}
			}
			else{
				item = new ShopListItem(this,items.get(n),ShopListItem.ButtonColor.RED, act, modalwindow,
						modalwindowitemintro,modalwindowitemintro_over,modalwindowitemintro_dis,modalwindowitemheadfield,
						modalwindowitemrewardfield, modalwindowitemrewardfield_over);
			}
			// Example: with b.y 10 and b.height 80, each row is 90 high.
			item.setLayoutParams(
				new RelativeLayout.LayoutParams(
					b.width, b.y + b.height));
		
			temp.addView(item);
			
			// Appending in loop order keeps listItems aligned with items.
			listItems.add(item);			
		}
		
	}

}
