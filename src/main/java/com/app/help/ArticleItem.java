/*
 * Stores one article entry as an id and a data string, parcelled as an int followed by a string.
 * The getters treat data as semicolon-separated text, parsing fields 0 and 2 as ints and returning
 * fields 1 and 3 as text.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleItem implements Parcelable
{
    private int id;
    private String data;

    public ArticleItem(Parcel parcel)
    {
        id = parcel.readInt();
        data = parcel.readString();
    }

    public ArticleItem()
    {

    }

    public int getId()
    {
        return id;
    }

    public String getData()
    {
        return data;
    }

    public int getFirstInt()
    {
        // For data "3;title;12;x" this returns 3. Fewer fields throw
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        return Integer.parseInt(data.split(";")[0]);
    }

    public String getSecondField()
    {
        return data.split(";")[1];
    }

    public int getThirdInt()
    {
        return Integer.parseInt(data.split(";")[2]);
    }

    public String getFourthField()
    {
        // String.split drops trailing empty fields, so data such as "3;a;4;" throws here instead
        // of returning an empty string.
        return data.split(";")[3];
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(data);
    }

    public static final Parcelable.Creator<ArticleItem>  CREATOR = new ArticleItemCreator();
}
