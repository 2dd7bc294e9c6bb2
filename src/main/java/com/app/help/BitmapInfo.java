/*
 * Describes an image by its Bitmap, name, location, URL, a RelativeLayout, and a height and width.
 * Only the bitmap, name, location, height and width are parcelled, in that order, so url and
 * layout come back null after a round trip. ArticleWriter.writeBitmapInfo takes only the bitmap
 * from it.
 */
package com.app.help;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RelativeLayout;

public class BitmapInfo implements Parcelable
{
    private Bitmap bitmap;
    private String name;
    private String location;
    private String url;
    private RelativeLayout layout;

    /**
     * height and width have no setters; they get values only from the Parcel constructor and
     * otherwise stay 0.
     */
    private int height;
    private int width;

    public BitmapInfo(Parcel parcel)

    {
        // The Bitmap must come first because it is read before the other fields.
        bitmap = Bitmap.CREATOR.createFromParcel(parcel);
        name = parcel.readString();
        location = parcel.readString();
        height = parcel.readInt();
        width = parcel.readInt();
    }

    public BitmapInfo()
    {

    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public String getName()
    {
        return name;
    }

    public String getLocation()
    {
        return location;
    }

    public String getUrl()
    {
        return url;
    }

    public RelativeLayout getLayout()
    {
        return layout;
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public void setLayout(RelativeLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public String toString()
    {
        return name + " at " + location + " url: " + url + " h " + height + " w " + width;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the bitmap first to match the constructor, and needs a non-null bitmap.
        bitmap.writeToParcel(dest,0);
        dest.writeString(name);
        dest.writeString(location);
        dest.writeInt(height);
        dest.writeInt(width);
    }

    public static final Parcelable.Creator<BitmapInfo> CREATOR = new BitmapInfoCreator();
}
