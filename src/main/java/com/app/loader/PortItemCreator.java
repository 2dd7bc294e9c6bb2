/*
 * Parcelable creator that rebuilds a PortItem through its parcel constructor and makes empty
 * PortItem arrays.
 */
package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

final class PortItemCreator implements Parcelable.Creator<PortItem> {

    @Override
    public PortItem createFromParcel(Parcel parcel) {
        return new PortItem(parcel);
    }

    @Override
    public PortItem[] newArray(int size) {
        return new PortItem[size];
    }
}
