/*
 * Downloads a list of files over HTTP in the background and saves each one in the service's
 * private file storage. After every saved file it reports progress to the service, and it calls
 * the service's finishLoading once the loop ends. The service's progressCount decides where the
 * loop starts, so a list can resume part way through. A failed item is retried after a 30 second
 * pause instead of being skipped.
 */
package com.zenvevel.newPoker;

import android.os.AsyncTask;

import com.app.main.sLog;
import com.app.loader.DownloadItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class ImageDownloadTask extends AsyncTask<ArrayList<DownloadItem>, Integer, Void> {

    final LoadService service;

    ImageDownloadTask(LoadService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(ArrayList<DownloadItem>... arrayLists) {
        return downloadImages(arrayLists);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onDownloadFinished(aVoid);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onDownloadProgress(values);
    }

    protected Void downloadImages(ArrayList<DownloadItem>... pending) {
        byte[] outData = null;
        int i;
        HttpClient client = new DefaultHttpClient();
        Boolean work;
        // Only the first list passed to execute is used.
        for (i = 0; i < pending[0].size(); i++) {
            work = true;
            // On the first pass i jumps to service.progressCount, so with progressCount 5 the
            // first request is for item 5. It jumps again whenever a retry at index 0 brings i
            // back to 0.
            if (i == 0) i = service.progressCount;
            HttpGet get = new HttpGet(pending[0].get(i).getUrl());
            HttpResponse response;
            try {
                response = client.execute(get);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                if (statusCode == 200) {
                    outData = EntityUtils.toByteArray(response.getEntity());
                } else {
                    sLog.log("MyLog", "Err code " + statusCode + " url=\"" + pending[0].get(i).getUrl() + "\"");
                    EntityUtils.consume(response.getEntity());
                    work=false;
                }
            } catch (IOException e) {
                outData=null;
                work=false;
                sLog.log("MyLog", "Err " + e + " url=\"" + pending[0].get(i).getUrl() + "\"");
                MyApp.reportException(e);
            }
            if (work) {
                String fileName = pending[0].get(i).getFileName();
                // Mode 0 opens the file privately and replaces any earlier content, so a retried
                // or resumed item is rewritten in full. The try-with-resources block closes the
                // stream even when the write fails.
                try (FileOutputStream outputStream = service.openFileOutput(fileName, 0)) {
                    outputStream.write(outData);
                    sLog.log("MyLog", "is size=" + service.fileList().length);
                } catch (IOException e) {
                    e.printStackTrace();
                    work=false;
                    sLog.log("MyLog", "write err: " + e);
                    MyApp.reportException(e);
                }
            }
            if (work)
                publishProgress(i, pending[0].size());
            else {
                sLog.log("MyLog", "err monoload. waiting");
                // Stepping i back cancels the loop's i++, so after the sleep the same item is
                // requested again. A failure at item 3 repeats item 3 until it succeeds.
                i--;
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                    sLog.log("MyLog", "err waiting");
                    e.printStackTrace();
                    MyApp.reportException(e);
                }
            }
        }
        return null;
    }

    protected void onDownloadProgress(Integer... progress) {
        sLog.log("MyLog", "loaded " + progress[0] + "of" + progress[1] + " " + service.progressCount);
        // The status text and the count sent both use service.progressCount, read around
        // updateProgress. The item index in progress[0] only reaches the log.
        service.loader.setStatus("fullloading " + service.progressCount);
        service.updateProgress();
        service.sendProgress(service.progressCount, progress[1]);
    }

    protected void onDownloadFinished(Void aVoid) {
        service.finishLoading();
    }
}
