/*
 * Parcelable record for one gift holding its id, rate, group, price, image url and a flag, so gift
 * data can be passed between Android components.
 */
package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftItem implements Parcelable {

    private int id = 0;
    private int rate = 0;
    private int group = 0;
    private long price = 0;
    private String url;
    private int flag;

    public GiftItem(int id, int rate, int group, long price, String url, boolean flag) {
        this.id = id;
        this.rate = rate;
        this.group = group;
        this.price = price;
        this.url = url;
        // Stored as 1 or 0 so it can be written as a plain int.
        if (flag)
            this.flag = 1;
        else
            this.flag = 0;
    }

    /**
     * Must read in the order writeToParcel writes: id, rate, group, price as a long, url, then
     * flag.
     */
    public GiftItem(Parcel parcel) {
        id = parcel.readInt();
        rate = parcel.readInt();
        group = parcel.readInt();
        // Price is a long on both sides; reading it as an int would misalign every later field.
        price = parcel.readLong();
        url = parcel.readString();
        flag = parcel.readInt();
    }

    public String toString() {
        return "Gift(" + id + ")" + " rate " + rate + " in group " + group + " price " + price + ". " + "url=" + url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcelOut, int flags) {
        parcelOut.writeInt(id);
        parcelOut.writeInt(rate);
        parcelOut.writeInt(group);
        parcelOut.writeLong(price);
        parcelOut.writeString(url);
        parcelOut.writeInt(flag);
    }

    /**
     * Android looks up this field to rebuild gifts from a parcel.
     */
    public static final Parcelable.Creator<GiftItem> CREATOR = new GiftItemCreator();
}
