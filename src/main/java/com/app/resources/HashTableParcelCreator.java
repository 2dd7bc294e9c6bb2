package com.app.resources;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for HashTableParcel. Each parcel is read by the HashTableParcel(Parcel) constructor,
 * from the parcel's current position.
 */
final class HashTableParcelCreator implements
		Parcelable.Creator<HashTableParcel> {
			@Override
			public HashTableParcel createFromParcel(Parcel in) {
				return createHashTable(in);
			}

			public HashTableParcel createHashTable(Parcel in) {
				return new HashTableParcel(in);
			}

			@Override
			public HashTableParcel[] newArray(int size) {
				return newHashTableArray(size);
			}

			public HashTableParcel[] newHashTableArray(int size) {
				return new HashTableParcel[size];
			}
	
}
