/*
 * Sends one avatar to the server: it compresses the holder's bitmap to JPEG, posts the bytes to
 * the URL stored as the holder's name, and returns true only on a 200 response. On any failure it
 * clears the holder's bitmap, logs, and returns false, which AvatarUploadThread turns into the
 * error popup.
 */
package com.app.AsyncTasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.app.help.BitmapHolder;
import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class UploadAvatarTask extends AsyncTask<BitmapHolder, Void, Boolean> {
    final ImageLoader owner;

    UploadAvatarTask(ImageLoader owner){
        this.owner = owner;
    }
    @Override
    protected Boolean doInBackground(final BitmapHolder... args) {

        boolean wasError = false;
        try{
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The image is encoded as quality-75 JPEG and buffered whole in memory before sending.
            args[0].getBitmap().compress(Bitmap.CompressFormat.JPEG, 75, bos);
            byte[] data = bos.toByteArray();
            ByteArrayInputStream bs = new ByteArrayInputStream(data);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(args[0].getName());
            InputStreamEntity entity;
            // A length of -1 means unknown, so the body is sent chunked instead of with a
            // Content-Length.
            entity = new InputStreamEntity(bs, -1);
            entity.setContentType("binary/octet-stream");
            entity.setChunked(true); // Send in multiple parts if needed
            httppost.setEntity(entity);
            HttpResponse response = httpclient.execute(httppost);
            // The body is read before the status is checked, so it can be logged on both paths.
            String responseText = EntityUtils.toString(response.getEntity(), "UTF-8");

            if (response.getStatusLine().getStatusCode()!=200){
                args[0].setBitmap(null);
                wasError = true;
                sLog.log("AvatarLoader", "Err code "+responseText);
            }else{
                sLog.log("AvatarLoader","response: "+response.getStatusLine().getStatusCode()+" "+response.getStatusLine().getReasonPhrase()+" "+responseText);
            }
        } catch (Exception e){
            // Exceptions are reported to MyApp as well as logged, while a non-200 reply is only
            // logged.
            args[0].setBitmap(null);
            wasError = true;
            sLog.log("AvatarLoader", "Err "+e);
            MyApp.reportException(e);
        }

        if (wasError){
            return false;
        }else{
            return true;
        }
    }
}
