/*
 * Rebuilds EmotionItem objects from a Parcel through the EmotionItem parcel constructor and sizes
 * EmotionItem arrays, each Parcelable.Creator method delegating to a public helper.
 */
package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

final class EmotionItemCreator implements Parcelable.Creator {
		@Override
		public EmotionItem createFromParcel(Parcel in) {
	        return readItemFromParcel(in);
	    }

	    @Override
	    public EmotionItem[] newArray(int size) {
	        return newItemArray(size);
	    }
		public EmotionItem readItemFromParcel(Parcel in) {
	        return new EmotionItem(in);
	    }

	    public EmotionItem[] newItemArray(int size) {
	        return new EmotionItem[size];
	    }
	
}
