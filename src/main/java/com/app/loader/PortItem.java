package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One graphics folder to download. Built from the versions JSON or from a Parcel, reading folder
 * and then version; writeToParcel writes them back in the same order.
 */
public class PortItem implements Parcelable {

    private String folder;
    private int version;

    public PortItem(String folder, int version) {
        this.folder = folder;
        this.version = version;
    }

    public PortItem(Parcel parcel) {
        folder = parcel.readString();
        version = parcel.readInt();
    }

    public String getFolder() {
        return folder;
    }

    @Override
    public String toString() {
        // With folder "a" and version 3 this gives "Graph folder a-v3".
        return "Graph folder " + folder + "-v" + version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcelOut, int flags) {
        parcelOut.writeString(folder);
        parcelOut.writeInt(version);
    }

    public static final Parcelable.Creator<PortItem> CREATOR = new PortItemCreator();
}
