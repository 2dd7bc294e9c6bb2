/*
 * Parcelable record for one emotion holding its id, rate, group, image url and a flag, so it can
 * be passed between Android components.
 */
package com.app.loader;

import android.os.Parcel;
import android.os.Parcelable;

public class EmotionItem implements Parcelable {

    private int id = 0;
    private int rate = 0;
    private int group = 0;
    private String url;
    private int flag;

    public EmotionItem(int id, int rate, int group, String url, boolean flag) {
        this.id = id;
        this.rate = rate;
        this.group = group;
        this.url = url;
        // The flag is kept as 1 or 0 so it can be written to the parcel as a plain int.
        if (flag)
            this.flag = 1;
        else
            this.flag = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone garbles
     * every field after the change.
     */
    public EmotionItem(Parcel parcel) {
        id = parcel.readInt();
        rate = parcel.readInt();
        group = parcel.readInt();
        url = parcel.readString();
        flag = parcel.readInt();
    }

    public String toString() {
        return "Emotion(" + id + ")" + " rate " + rate + " in group " + group + ". " + "url=" + url;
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
        parcelOut.writeString(url);
        parcelOut.writeInt(flag);
    }

    /**
     * Android looks up this field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<EmotionItem> CREATOR = new EmotionItemCreator();
}
