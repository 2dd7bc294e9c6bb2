/*
 * Downloads one JSON document off the UI thread and returns it to ArticleDownloader on the UI
 * thread. fetchJson sends an HTTP/1.1 GET to the first argument only and reads the body into a
 * string. It then parses that string, and any failure ends in a null result. handleJson sends a
 * non-null object to saveJson and a null to showError, so the caller gets exactly one of the two
 * callbacks.
 */
package com.app.help;

import android.os.AsyncTask;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

class JsonDownloadTask extends AsyncTask<String, Void, JSONObject> {

	final private ArticleDownloader owner;
	
	JsonDownloadTask(ArticleDownloader owner){
		this.owner = owner;
	}
	
	@Override
	final protected JSONObject doInBackground(String... urls) {
	   return fetchJson(urls);
	}
	protected void onProgressUpdate(Void... progress) {
			updateProgress(progress);
	}
	final protected void onPostExecute(JSONObject json) {
	   handleJson(json);
	}
	
	protected JSONObject fetchJson (String... urls) {	   
		StringBuilder builder = new StringBuilder();
		HttpParams httpParameters = new BasicHttpParams();

		httpParameters.setParameter(org.apache.http.params.CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

		HttpClient client = new DefaultHttpClient(httpParameters);

		HttpGet httpGet = new HttpGet(urls[0]);
		try {
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Only status 200 fills the builder; any other status leaves it empty, and parsing the
			// empty string throws, so the result is null.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();

				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String line;
				// readLine drops line breaks, so lines are joined directly; JSON treats those
				// breaks as whitespace, so the parse is unaffected.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
			} else {
				sLog.log("Server or connection error", "Code: " + statusLine);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			
			sLog.log("DownloaderMyLog", "Err " + urls[0] + e);
			MyApp.reportException(e);
			
		} catch (IOException e) {
			e.printStackTrace();
			
			sLog.log("DownloaderMyLog", "Err " + urls[0] + e);
			MyApp.reportException(e);
		} finally {
			// Shut down in finally because each task builds its own client.
			client.getConnectionManager().shutdown();
		}
		// Stays null when the body is empty or malformed, which handleJson turns into the error
		// popup.
		JSONObject json = null;
		try {
			String jsonString = builder.toString();
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			sLog.log("JSON read error", "Err: " + e);
			
			sLog.log("DownloaderMyLog", "Err " + urls[0] + e);
			MyApp.reportException(e);
		}
		return json;
	}
	protected void updateProgress(Void... progress) {
	}
	protected void handleJson(JSONObject json){
		if (json != null) {
			owner.saveJson(json);
		} else owner.showError();
	}
}
