/*
 * Holds one shop entry, copied field by field from a PurchaseItem when it is built. Only the image
 * changes afterwards, through setImage. toString joins the type, id, name, description and price
 * for logging.
 */
package com.app.ui.shop;

import android.graphics.Bitmap;

import com.app.loader.PurchaseItem;

import simple_client.paket.model.billing.PurchaseType;

public class ShopItemData {
	
	private int id;
	/**
	 * The image stays null until setImage is called, so callers of getImage must handle null.
	 */
	private Bitmap image;	
	private String name;
	private String description;
	private long price;
	private PurchaseType purchaseType;
	
	public ShopItemData(PurchaseItem purchaseItem){		
		this.id = purchaseItem.getId();
		this.name = purchaseItem.getName();
		// The description comes from the item's bonus name, not from a separate description field.
		this.description = purchaseItem.getBonusName();
		this.price = purchaseItem.getPrice();
		this.purchaseType = purchaseItem.getPurchaseType();
	}
	
	public void setImage(Bitmap image){
		this.image = image;
	}
	
	public int getId(){
		return this.id;
	}
	
	public Bitmap getImage(){
		return this.image;
	}
	
	public String getName(){
		return this.name;
	}
	
	public String getDescription(){
		return this.description;		
	}
	
	public long getPrice(){
		return this.price;
	}
	
	public PurchaseType getPurchaseType(){
		return purchaseType;
	}
	
	@Override
	public String toString(){
		return "shop item "+purchaseType+" id="+id+" name="+name+" "+description+" price="+price+".";
	}
	
}
