/*
 * Carries a key-to-ResourceItem table through an Android Parcel. writeToParcel writes the entry
 * count, then for each entry the key, five strings, six ints and the angle. The Parcel constructor
 * reads them back in exactly that order into a new Hashtable, so both sides must change together.
 * Entries are read back by key, so the table's iteration order does not matter.
 */
package com.app.resources;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.ui.Bounds;

import java.util.Hashtable;

public class HashTableParcel implements Parcelable {
	public Hashtable<String, ResourceItem> getTable() {
		return table;
	}

	private Hashtable<String, ResourceItem> table = null;

	public HashTableParcel(Hashtable<String, ResourceItem> table) {
		this.table = table;
	}

	/**
	 * Each read must follow the write order in writeToParcel; the second string read is the item's
	 * name.
	 */
	public HashTableParcel(Parcel in) {
		table = new Hashtable<String, ResourceItem>();

		int len = in.readInt();

		for (int i = 0; i < len; i++) {
			String key = in.readString();
			String location = in.readString();
			String imagePath = in.readString();
			String url = in.readString();
			String altText = in.readString();
			String label = in.readString();
			int bX = in.readInt();
			int bY = in.readInt();
			int bWidth = in.readInt();
			int bHeight = in.readInt();
			int width = in.readInt();
			int height = in.readInt();
			float angle = in.readFloat();

			ResourceItem r = new ResourceItem();
			r.setName(location);
			r.setImagePath(imagePath);
			r.setUrl(url);
			r.setAltText(altText);
			r.setLabel(label);
			r.setImage(new Bounds(bX, bY, bWidth, bHeight));
			r.setWidth(width);
			r.setHeight(height);
			r.setAngle(angle);

			table.put(key, r);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		if (table == null) {
			// A parcel built with a null table fails here, before anything is written.
			throw new Error("writeToParcel error hTable == null");
		}

		out.writeInt(table.size());

		for (String key : table.keySet()) {
			ResourceItem r = table.get(key);
			Bounds b = Bounds.copy(r.image);

			out.writeString(key);
			out.writeString(r.name);
			out.writeString(r.imagePath);
			out.writeString(r.url);
			out.writeString(r.altText);
			out.writeString(r.label);
			out.writeInt(b.x);
			out.writeInt(b.y);
			out.writeInt(b.width);
			out.writeInt(b.height);
			out.writeInt(r.width);
			out.writeInt(r.height);
			out.writeFloat(r.angle);
		}
	}

	public static final Parcelable.Creator<HashTableParcel> CREATOR = new HashTableParcelCreator();

}
