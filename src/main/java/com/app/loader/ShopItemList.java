/*
 * Holds shop items and answers lookups by purchase type. It can filter items by type, convert them
 * to ShopItemData, and find an item's Android key.
 */
package com.app.loader;

import com.app.ui.shop.ShopItemData;

import java.util.ArrayList;

import simple_client.paket.model.billing.PurchaseType;

public class ShopItemList {

    private ArrayList<ShopItemParcel> items;

    public ShopItemList() {
        items = new ArrayList<ShopItemParcel>();
    }

    public void addItem(ShopItemParcel item) {
        items.add(item);
    }

    /**
     * Keeps the stored order and returns an empty list when nothing matches. The cast is an
     * upcast, since ShopItemParcel extends PurchaseItem.
     */
    public ArrayList<PurchaseItem> getItemsOfType(PurchaseType purchaseType) {
        ArrayList<PurchaseItem> filtered = new ArrayList<PurchaseItem>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPurchaseType() == purchaseType)
                filtered.add((PurchaseItem) items.get(i));
        }

        return filtered;
    }

    public ArrayList<ShopItemData> toShopItems(PurchaseType purchaseType) {
        ArrayList<ShopItemData> shopItems = new ArrayList<ShopItemData>();

        ArrayList<PurchaseItem> filtered = getItemsOfType(purchaseType);
        for (int i = 0; i < filtered.size(); i++) {
            shopItems.add(new ShopItemData(filtered.get(i)));
        }

        return shopItems;
    }

    /**
     * Returns the live list, not a copy, so changes by callers affect this object.
     */
    public ArrayList<ShopItemParcel> getItems() {
        return items;
    }

    public void setItems(ArrayList<ShopItemParcel> items) {
        this.items = items;
    }

    /**
     * Returns the Android key of the first item matching both type and id, or null when none does;
     * the "name" it finds is that key, not a display name.
     */
    public String findNameByTypeAndId(PurchaseType purchaseType, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPurchaseType() == purchaseType) {
                if (items.get(i).getId() == id)
                    return items.get(i).getAndroidKey();
            }
        }
        return null;
    }

}
