/*
 * Creator behind ArticleList.CREATOR: createFromParcel builds a list through its Parcel
 * constructor, and newArray returns an array of nulls of the given size.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleListCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return makeArticleList(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return makeArticleListArray(size);
    }

    public ArticleList makeArticleList(Parcel parcel)
    {
        return new ArticleList(parcel);
    }

    public ArticleList[] makeArticleListArray(int size)
    {
        return new ArticleList[size];
    }
}
