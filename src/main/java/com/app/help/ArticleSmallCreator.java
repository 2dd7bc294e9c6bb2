/*
 * Creator behind ArticleSmall.CREATOR, which ArticleList uses for its summaries: createFromParcel
 * builds one through its Parcel constructor, and newArray returns an array of nulls.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleSmallCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return makeArticleSmall(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return makeArticleSmallArray(size);
    }

    public ArticleSmall makeArticleSmall(Parcel parcel)
    {
        return new ArticleSmall(parcel);
    }

    public ArticleSmall[] makeArticleSmallArray(int size)
    {
        return new ArticleSmall[size];
    }
}
