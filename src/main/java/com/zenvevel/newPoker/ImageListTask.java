/*
 * Builds the full download list for a set of directory names. For each name it fetches an
 * images.list text file from the server, turns its comma-separated entries into download items,
 * and adds one hash_table.bin item for that directory. Progress goes to the service after each
 * directory that loads. On completion the list is handed to the service, its progressCount is
 * reset, and its second phase is started.
 */
package com.zenvevel.newPoker;

import android.os.AsyncTask;

import com.app.main.sLog;
import com.app.loader.DownloadItem;
import com.app.server.ServerUrls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class ImageListTask extends AsyncTask<String, Integer, ArrayList<DownloadItem>>{

    final LoadService service;
    ImageListTask(LoadService service){
        this.service = service;
    }

    @Override
    protected ArrayList<DownloadItem> doInBackground(String... strings) {
        return buildDownloadList(strings);
    }

    @Override
    protected void onPostExecute(ArrayList<DownloadItem> items) {
        onListLoaded(items);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onLoadProgress(values);
    }

    protected ArrayList<DownloadItem> buildDownloadList(String... dirlist) {
        int i;
        ArrayList<DownloadItem> list = new ArrayList<DownloadItem>();
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        Boolean work;

        // On the first pass the index moves to service.progressCount, so directories before that
        // count are skipped. A directory that fails is only logged and left out; it is not
        // retried.
        for (i = 0; i < dirlist.length; i++) {
            builder = new StringBuilder();
            work = true;
            if (i == 0) i = service.progressCount;
            String url = ServerUrls.getServerUrl()+"/download/ports/versions/v1/800x480/"+ dirlist[i]+"/images/images.list";
            HttpGet get = new HttpGet(url);
            HttpResponse response;
            try {
                response = client.execute(get);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                if (statusCode == 200){
                    HttpEntity entity = response.getEntity();
                    InputStream content = entity.getContent();
                    InputStreamReader isw = new InputStreamReader(content);
                    try (BufferedReader reader = new BufferedReader(isw)) {
                        String line;
                        // Lines are appended with no separator. A body of "a.png,b.png" on one
                        // line and ",c.png" on the next becomes "a.png,b.png,c.png". Names on
                        // separate lines with no comma between them run together into one entry.
                        while ((line = reader.readLine()) != null){
                            builder.append(line);
                        }
                    }
                } else {
                    sLog.log("MyLog", "Err code " + statusCode + " url=\"" + url + "\"");
                    EntityUtils.consume(response.getEntity());
                    work=false;
                }
            } catch (IOException e){
                work=false;
                sLog.log("MyLog", "Err " + e + " url=\"" + dirlist[i] + "\"");
                MyApp.reportException(e);
            }
            if (work) {
                Integer[] progress = new Integer[2];
                progress[0] = i;
                progress[1] = dirlist.length;
                publishProgress(progress);
                String line = builder.toString();
                for (int j = 0; j < line.split(",").length; j++) {
                    // Entries of one character or fewer, such as the empty piece after a trailing
                    // comma, are dropped. For directory lobby, the entry a.png gives the URL
                    // .../lobby/images/a.png and is saved as lobby.a.png.
                    if (line.split(",")[j].length() > 1) {
                        list.add(new DownloadItem(ServerUrls.getServerUrl()+"/download/ports/versions/v1/800x480/" + dirlist[i] + "/images/" + line.split(",")[j], dirlist[i] + "." + line.split(",")[j]));
                    }
                }
                // This item is added even when images.list yields no entries, so every directory
                // that answered with status 200 contributes at least this one item, stored as
                // i<dir>.resource.html.htable.
                list.add(new DownloadItem(ServerUrls.getServerUrl()+"/download/ports/versions/v1/800x480/" + dirlist[i] + "/android_gen/hash_table.bin", "i" + dirlist[i] + ".resource.html.htable"));
            }
        }
        return list;
    }

    protected void onLoadProgress(Integer... progress) {
        sLog.log("MyLog", "loaded " + progress[0] + "of" + progress[1] + " " + service.progressCount);
        service.updateProgress();
        service.sendProgress(service.progressCount, progress[1]);
    }

    protected void onListLoaded(ArrayList<DownloadItem> pending) {
        int i;
        for (i = 0; i<pending.size(); i++) {
            sLog.log("LoadList", "item"+i+"="+pending.get(i).getUrl() + "|||");
            sLog.log("SaveList", "item"+i+"="+pending.get(i).getFileName() + "|||");
        }
        // The status is set with the old count before progressCount is zeroed. The new list is
        // stored before startSecondPhase runs, so that call sees a count of 0 and the new pending
        // list.
        service.loader.setStatus("fullloading " + service.progressCount);
        service.progressCount = 0;
        service.pending = pending;
        service.startSecondPhase();
    }
}
