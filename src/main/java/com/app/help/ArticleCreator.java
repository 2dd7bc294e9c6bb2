/*
 * Creator behind Article.CREATOR: createFromParcel rebuilds an Article through its Parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return makeArticle(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return makeArticleArray(size);
    }

    public Article makeArticle(Parcel parcel)
    {
        return new Article(parcel);
    }

    public Article[] makeArticleArray(int size)
    {
        return new Article[size];
    }
}
