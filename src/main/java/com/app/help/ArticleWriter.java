/*
 * Saves help content into the app's private files: an Article under <id>-<language>, an
 * ArticleList under list-<language>, and a bitmap as PNG under a name the caller gives. Articles
 * and lists are first written into a fresh Parcel, and writeParcel copies its raw bytes into the
 * file. Every public method stores the given context first, and the private writers then use it.
 * IOExceptions are logged and reported through MyApp, so callers get no signal that a write
 * failed.
 */
package com.app.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.FileOutputStream;
import java.io.IOException;

public class ArticleWriter
{
    private Context context;

    public ArticleWriter()
    {

    }

    public void setContext(Context context)
    {
        // A null context is ignored and the previous one kept; the private writers throw
        // NullPointerException if none was ever set.
        if (context != null) this.context = context;
    }

    public void writeArticle(Article article, Context context)
    {
        sLog.log("WriterMyLog", "start write article");
        setContext(context);
        Parcel tmp = Parcel.obtain();
        article.writeToParcel(tmp, 0);
        // The name must match what ArticleReader.readArticle opens, which is id + "-" + lang.
        writeParcel(tmp, article.getId() + "-" + article.getLanguage());
        sLog.log("WriterMyLog", "finish write article");
    }

    public void writeArticleList(ArticleList articleList, Context context)
    {
        sLog.log("WriterMyLog", "start write article list");
        setContext(context);
        Parcel tmp = Parcel.obtain();
        articleList.writeToParcel(tmp, 0);
        writeParcel(tmp, "list-" + articleList.getLanguage());
        sLog.log("WriterMyLog", "finish write article list");
    }

    public void writeBitmapInfo(BitmapInfo bitmapInfo, String fileName, Context context)
    {
        sLog.log("WriterMyLog", "start write bmp");
        setContext(context);
        writeBitmap(bitmapInfo.getBitmap(), fileName);
        sLog.log("WriterMyLog", "finish write bmp");
    }

    private void writeParcel(Parcel parcel, String name)
    {
        // MODE_PRIVATE replaces any existing file with the same name, so rewriting an article
        // overwrites the old copy.
        try (FileOutputStream output = context.openFileOutput(name, Context.MODE_PRIVATE)) //writes to private access : /data/data/package name/files/
        {
            sLog.log("WriterMyLog", "l1=" + parcel.marshall().length);
            // Writes every marshalled byte; ArticleReader later passes these same bytes to
            // unmarshall.
            output.write(parcel.marshall(), 0, parcel.marshall().length);
        } catch (IOException ex)
        {
            ex.printStackTrace();
            sLog.log("WriterMyLog", "write err: " + ex);
            MyApp.reportException(ex);
        }
    }

    private void writeBitmap(Bitmap bitmap, String fileName)
    {
        try
        {
            FileOutputStream output = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            // PNG keeps the pixels exactly, and ArticleReader.readBitmap can decode the file back
            // under the same name.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

            output.close();

        } catch (IOException ex)
        {
            ex.printStackTrace();
            sLog.log("WriterMyLog", "write err: " + ex);
            MyApp.reportException(ex);
        }
    }
}
