/*
 * Loads help content from the app's private files: article lists named list-<language>, articles
 * named <id>-<language>, and bitmaps by plain name, matching the names ArticleWriter uses. Each
 * public read first stores the given context. readParcel then turns the whole file into a Parcel,
 * which the matching CREATOR decodes. The stored context is shared by every method, so hasArticle
 * and hasFile need an earlier call that supplied a non-null context. IOExceptions while reading
 * are logged and reported through MyApp, not thrown.
 */
package com.app.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ArticleReader
{
    private Context context;

    public ArticleReader()
    {

    }

    public void setContext(Context context)
    {
        // A null context is ignored, and the context set earlier is kept.
        if (context != null) this.context = context;
    }

    public ArticleList readArticleList(String lang, Context context)
    {
        sLog.log("WriterMyLog", "start read article list");
        setContext(context);
        Parcel tmp = readParcel("list-" + lang);
        ArticleList list = ArticleList.CREATOR.createFromParcel(tmp);
        sLog.log("WriterMyLog", "finish read article list");
        sLog.log("WriterMyLog", list.toString());
        return list;
    }

    public Article readArticle(int id, String lang, Context context)
    {
        sLog.log("WriterMyLog", "start read article");
        setContext(context);
        Parcel tmp = readParcel(id + "-" + lang);
        Article article = Article.CREATOR.createFromParcel(tmp);
        sLog.log("WriterMyLog", article.toString());
        sLog.log("WriterMyLog", "finish read article");
        return article;
    }

    public Bitmap readBitmap(String bitmapName, Context context)
    {
        setContext(context);
        return decodeBitmap(bitmapName);
    }

    public boolean hasArticleList(String language, Context context)
    {
        // Uses the passed context directly, so unlike hasArticle it works before any context has
        // been stored.
        File file = context.getFileStreamPath("list-" + language); ///data/data/packageName/files/
        return file.exists();
    }

    public boolean hasArticle(int id, String language)
    {
        // Uses the stored context, and throws NullPointerException if no non-null context has been
        // set yet.
        File file = context.getFileStreamPath(Integer.toString(id) + "-" + language);
        return file.exists();
    }

    public boolean hasFile(int id)
    {
        File file = context.getFileStreamPath(Integer.toString(id)); ///data/data/packageName/files/
        return file.exists();
    }

    private Parcel readParcel(String name)
    {
        Parcel tmp = Parcel.obtain();

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[8192];

        // Copies the whole file in 8192-byte chunks, because unmarshall needs all the bytes in one
        // array.
        try (FileInputStream input = context.openFileInput(name))
        {
            while ((nRead = input.read(data, 0, data.length)) != -1)
            {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
        } catch (IOException ex)
        {
            ex.printStackTrace();
            sLog.log("WriterMyLog", "read err: " + ex);
            MyApp.reportException(ex);
        }
        // If opening or reading failed, whatever was buffered, possibly nothing, is still
        // unmarshalled.
        tmp.unmarshall(buffer.toByteArray(), 0, buffer.size());
        // Rewinds so the CREATOR starts reading at the first byte rather than where unmarshall
        // left the position.
        tmp.setDataPosition(0);
        return tmp;
    }

    private Bitmap decodeBitmap(String name)
    {
        Bitmap bmp = null;
        try
        {
            FileInputStream input = context.openFileInput(name);
            // The result stays null when the file cannot be opened or when BitmapFactory cannot
            // decode it.
            bmp = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException ex)
        {
            ex.printStackTrace();
            sLog.log("WriterMyLog", "read err: " + ex);
            MyApp.reportException(ex);
        }
        return bmp;
    }
}
