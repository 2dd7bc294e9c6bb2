/*
 * Holds one help article (id, version, published flag, title, language and an ordered list of
 * ArticleItem entries) and converts it to and from an Android Parcel. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must handle the fields in the same order.
 * ArticleWriter writes articles through writeToParcel, and ArticleReader rebuilds them through
 * CREATOR.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Article implements Parcelable
{
    private int id;
    private int version;
    private boolean published;
    private String title;
    private String language;
    private ArrayList<ArticleItem> items = new ArrayList<ArticleItem>();

    public Article(Parcel parcel)
    {
        // Reads in the exact order writeToParcel writes. The published flag travels as the text
        // true or false, and any other text parses as false.
        id = parcel.readInt();
        version = parcel.readInt();
        published = Boolean.parseBoolean(parcel.readString());
        title = parcel.readString();
        language = parcel.readString();
        // Appends to the empty list created at field initialisation, building each entry with
        // ArticleItem.CREATOR.
        parcel.readTypedList(items, ArticleItem.CREATOR);
    }

    public Article() {
        super();
    }
    public int getId()
    {
        return id;
    }

    public String getLanguage()
    {
        return language;
    }

    public ArticleItem getItem(int i)
    {
        // Throws IndexOutOfBoundsException for i outside 0..getItemCount()-1.
        return items.get(i);
    }

    public int getItemCount()
    {
        return items.size();
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setPublished(boolean published)
    {
        this.published = published;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void addItem(ArticleItem articleItem)
    {
        items.add(articleItem);
    }

    public void removeItem(int index)
    {
        items.remove(index);
    }

    @Override
    public String toString()
    {
        return " name " + title + " l-" + language + " id=" + id + " v-" + version + " size=" + items.size();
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
        dest.writeInt(version);
        dest.writeString(Boolean.toString(published));
        dest.writeString(title);
        dest.writeString(language);
        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<Article>  CREATOR = new ArticleCreator();
}
