/*
 * Rebuilds GiftItem objects from a Parcel through the GiftItem parcel constructor and sizes
 * GiftItem arrays, each Parcelable.Creator method delegating to a public helper.
 */
package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftItemCreator implements Parcelable.Creator {
		@Override
		public GiftItem createFromParcel(Parcel in) {
	        return readItemFromParcel(in);
	    }

	    @Override
	    public GiftItem[] newArray(int size) {
	        return newItemArray(size);
	    }
	    
		public GiftItem readItemFromParcel(Parcel in) {
	           return new GiftItem(in);
	      }

	    public GiftItem[] newItemArray(int size) {
	        return new GiftItem[size];
	    }
	}
