/*
 * A plain mutable pair of a Bitmap and its name, plus a loaded flag that the constructor sets to
 * false.
 */
package com.app.help;

import android.graphics.Bitmap;

public class BitmapHolder
{
    private Bitmap bitmap;
    private String name;
    private boolean loaded;

    public BitmapHolder()
    {
        super();
        loaded = false;
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public String getName()
    {
        return name;
    }
}
