/*
 * A plain holder that the shop loader fills through setters. Type, id, name, bonus name, price and
 * store key also have getters here. Main value, bonus type and bonus value have only setters, and
 * their fields are protected so subclasses can read them.
 */
package com.app.loader;

import simple_client.paket.model.billing.PurchaseType;

/**
 * One item of the shop file: what it is, what it costs and the bonus it gives.
 */
public class PurchaseItem {

    protected PurchaseType purchaseType;
    protected int id;
    protected String name;
    protected int mainValue;
    protected String bonusName;
    protected BonusTypeMapper bonusType;
    protected int bonusValue;
    /**
     * Price is a long, unlike the int amounts.
     */
    protected long price;
    protected String androidKey;

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(PurchaseType purchaseType) {
        this.purchaseType = purchaseType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMainValue(int mainValue) {
        this.mainValue = mainValue;
    }

    public String getBonusName() {
        return bonusName;
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    public void setBonusType(BonusTypeMapper bonusType) {
        this.bonusType = bonusType;
    }

    public void setBonusValue(int bonusValue) {
        this.bonusValue = bonusValue;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    @Override
    public String toString() {
        // Leaves out the bonus fields and the key, for example "purchase item X id=3 name=n
        // price=100".
        return "purchase item " + purchaseType + " id=" + id + " name=" + name + " price=" + price;
    }
}
