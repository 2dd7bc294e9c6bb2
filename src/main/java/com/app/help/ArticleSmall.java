/*
 * Summary of one article for a list: name, description, version, id and a VIP flag. It is
 * parcelled as two strings, two ints, and the flag as the text true or false. The Parcel
 * constructor must read these in that same order. Every instance built from a parcel logs its
 * values.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.sLog;

public class ArticleSmall implements Parcelable
{
    private String name;
    private String description;
    private int version;

    public int getId()
    {
        return id;
    }

    private int id;
    private boolean vip;

    public ArticleSmall(Parcel parcel)
    {
        name = parcel.readString();
        description = parcel.readString();
        version = parcel.readInt();
        id = parcel.readInt();
        // Any text other than true, ignoring case, gives false; a null string here would throw
        // NullPointerException.
        if (parcel.readString().equalsIgnoreCase("true")){
            vip = true;
        } else{
            vip = false;
        }
        sLog.log("MyLog", "creation n=" + name + " d=" + description + " v=" + version + " id=" + id + " vip=" + vip);
    }

    public ArticleSmall()
    {
        super();
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean isVip()
    {
        return vip;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setVip(boolean vip)
    {
        this.vip = vip;
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order must match the Parcel constructor: name, description, version, id, vip.
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(version);
        dest.writeInt(id);
        dest.writeString(Boolean.toString(vip));
    }

    public static final Parcelable.Creator<ArticleSmall>  CREATOR = new ArticleSmallCreator();
}
