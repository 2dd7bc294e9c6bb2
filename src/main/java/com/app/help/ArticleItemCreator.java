/*
 * Creator behind ArticleItem.CREATOR, which Article uses to read its item list: createFromParcel
 * builds an item through its Parcel constructor, and newArray returns an array of nulls.
 */
package com.app.help;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleItemCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return makeArticleItem(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return makeArticleItemArray(size);
    }

    public ArticleItem makeArticleItem(Parcel parcel)
    {
        return new ArticleItem(parcel);
    }

    public ArticleItem[] makeArticleItemArray(int size)
    {
        return new ArticleItem[size];
    }
}
