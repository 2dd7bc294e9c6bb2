/*
 * Downloads one image URL with a blocking HTTP GET on a background thread and decodes the body
 * into a Bitmap. It returns null when the download or decode fails, and the loader threads skip
 * delivery on null.
 */
package com.app.AsyncTasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.app.main.sLog;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class DownloadImageTask extends AsyncTask<String, Void, Bitmap>{
    final ImageLoader owner;

    DownloadImageTask(ImageLoader owner){
        this.owner = owner;
    }
    @Override
    protected Bitmap doInBackground(final String... args) {

        Bitmap bitmap;
        DefaultHttpClient client = new DefaultHttpClient();
        try{
            HttpGet request = new HttpGet(args[0]);
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Any status other than 200 is turned into an IOException, so it takes the same
            // null-and-log path as a network error.
            if (statusCode != 200) {
                throw new IOException("Download failed, HTTP response code " + statusCode + " - " + statusLine.getReasonPhrase());
            }
            byte[] data = EntityUtils.toByteArray(response.getEntity());
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }catch(IOException e){
            bitmap = null;
            sLog.log("AvatarLoader", "Err "+e+" "+args[0]);
        } catch (Exception e){
            // Failures other than IOException are rethrown as an Error carrying the URL instead of
            // returning null.
            throw new Error("url=" + args[0], e);
        } finally {
            // Runs on every path, so each download's client releases its connections.
            client.getConnectionManager().shutdown();
        }
        return (bitmap);
    }
}
