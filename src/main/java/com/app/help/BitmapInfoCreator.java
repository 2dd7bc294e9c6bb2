/*
 * Creator behind BitmapInfo.CREATOR: createFromParcel builds one through the Parcel constructor,
 * and newArray returns an array of nulls of the requested size.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

final class BitmapInfoCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return makeBitmapInfo(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return makeBitmapInfoArray(size);
    }

    public BitmapInfo makeBitmapInfo(Parcel parcel)
    {
        return new BitmapInfo(parcel);
    }

    public BitmapInfo[] makeBitmapInfoArray(int size)
    {
        return new BitmapInfo[size];
    }
}
