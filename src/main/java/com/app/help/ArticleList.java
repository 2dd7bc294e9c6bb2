/*
 * Index of the articles available in one language: a version, the language and a list of
 * ArticleSmall summaries, parcelled as an int, a string, then a typed list. ArticleWriter stores
 * it under the name list-<language>, and ArticleReader reads it back through CREATOR.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArticleList implements Parcelable
{
    private int version;
    private String language;
    private ArrayList<ArticleSmall> articles = new ArrayList<ArticleSmall>();

    public ArticleList() {
        super();
    }

    public ArticleList(Parcel parcel)
    {
        // Same order as writeToParcel: version, language, then the summaries read with
        // ArticleSmall.CREATOR.
        version = parcel.readInt();
        language = parcel.readString();
        parcel.readTypedList(articles, ArticleSmall.CREATOR);
    }

    public ArrayList<ArticleSmall> getArticles()
    {
        // Returns the internal list itself, so any change the caller makes also changes this
        // object.
        return articles;
    }

    public String getLanguage()
    {
        return language;
    }

    public void addArticle(ArticleSmall articleSmall)
    {
        articles.add(articleSmall);
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    @Override
    public String toString()
    {
        return "List v-" + version + " lang-" + language + " consist " + articles.size() + " articles.";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(version);
        dest.writeString(language);
        dest.writeTypedList(articles);
    }

    public static final Parcelable.Creator<ArticleList>  CREATOR = new ArticleListCreator();
}
