/*
 * Parcelable creator that rebuilds a ShopItemParcel through its parcel constructor and makes empty
 * ShopItemParcel arrays of the asked size.
 */
package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopItemParcelCreator implements Parcelable.Creator<ShopItemParcel> {

    @Override
    public ShopItemParcel createFromParcel(Parcel parcel) {
        return new ShopItemParcel(parcel);
    }

    @Override
    public ShopItemParcel[] newArray(int size) {
        return new ShopItemParcel[size];
    }
}
