/*
 * Parcelable form of a PurchaseItem so shop items can be passed between Android components;
 * writeToParcel and the Parcel constructor use the same field order.
 */
package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

import simple_client.paket.model.billing.PurchaseType;

public class ShopItemParcel extends PurchaseItem implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcelOut, int flags) {
        // Enum-like fields are written as their numeric ids and turned back on read through
        // PurchaseType.get and BonusTypeMapper.fromId.
        parcelOut.writeInt(purchaseType.getId());
        parcelOut.writeInt(id);
        parcelOut.writeString(name);
        int value = mainValue;
        parcelOut.writeInt(value);
        parcelOut.writeString(bonusName);
        parcelOut.writeInt(bonusType.getId());
        parcelOut.writeInt(bonusValue);
        parcelOut.writeLong(price);
        parcelOut.writeString(androidKey);
    }

    public ShopItemParcel() {
    }

    public ShopItemParcel(Parcel parcel) {
        // Ids are written as ints and narrowed to byte on read, so they must fit in a byte to
        // survive the round trip.
        purchaseType = PurchaseType.get((byte)parcel.readInt());
        id = parcel.readInt();
        name = parcel.readString();
        mainValue = parcel.readInt();
        bonusName = parcel.readString();
        bonusType = BonusTypeMapper.fromId((byte)parcel.readInt());
        bonusValue = parcel.readInt();
        price = parcel.readLong();
        androidKey = parcel.readString();
    }

    public static final Parcelable.Creator<ShopItemParcel> CREATOR = new ShopItemParcelCreator();
}
