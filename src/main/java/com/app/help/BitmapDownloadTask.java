/*
 * Downloads one help image off the UI thread and returns it to ArticleDownloader. The URL joins
 * the owner's imageUrl, the popup screen bucket's width and height, and the item's path: an
 * 800x480 bucket and "a.png" give imageUrl + "800x480/a.png". Only the first BitmapInfo passed to
 * execute is used. A failed request or undecodable body leaves its bitmap null. onBitmapDownloaded
 * then calls showError instead of saveBitmap.
 */
package com.app.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.app.main.DisplayBucket;
import com.app.main.ScreenConfig;
import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class BitmapDownloadTask extends AsyncTask<BitmapInfo, Void, BitmapInfo> {
	
	final private ArticleDownloader owner;
	
	BitmapDownloadTask(ArticleDownloader owner){
		this.owner = owner;
	}
	
	@Override
	final protected BitmapInfo doInBackground(BitmapInfo... urls) {
	   return downloadBitmap(urls);
	}
	protected void onProgressUpdate(Void... progress) {
      updateProgress(progress);
	}
	final protected void onPostExecute(BitmapInfo bitmapInfo) {
	   onBitmapDownloaded(bitmapInfo);
	}
	
	protected BitmapInfo downloadBitmap (BitmapInfo... urls){
		
		DisplayBucket bucket = ScreenConfig.getPopupConfig();
		
		String bitmapUrl =  owner.imageUrl +
	    		            bucket.getWidth() +  
	    		            "x"   + 
	    		            bucket.getHeight() + "/" +
	    		            urls[0].getUrl();
		Bitmap bitmap = null;
		HttpClient httpclient = new DefaultHttpClient();
		try { 
			
			// Create an HTTP request to the URL.
			HttpGet httpRequest = new HttpGet(bitmapUrl);
			
			// Execute the request and get the response
			HttpResponse response = httpclient.execute(httpRequest);
			// Check the response
			final int statusCode = response.getStatusLine().getStatusCode();
			// A non-200 status becomes an IOException, so the catch below handles it like a
			// network failure and the bitmap stays null.
			if (statusCode != HttpStatus.SC_OK) {
			  throw new IOException(
			    "Download failed, HTTP response code "
			        + statusCode + " - " + response.getStatusLine().getReasonPhrase());
			}			
			// get a byte array from the response
			byte[] byteArray = EntityUtils.toByteArray(response.getEntity());
			// decodeByteArray returns null for data it cannot decode, which also leads to
			// showError.
			bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);			
			
   	} catch (IOException e) {			
   		sLog.log("DownloaderMyLog", "Err " + bitmapUrl + " " + e);
   		MyApp.reportException(e);
		
   	}
		finally {
			// The client is created per task, so its connection manager is shut down whether or
			// not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}
		// The same BitmapInfo comes back with the bitmap set, so its layout, name and location
		// reach saveBitmap unchanged.
		urls[0].setBitmap(bitmap);
		sLog.log("DownloaderMyLog", urls[0].toString());
		return urls[0];
	   
		
	}
	protected void updateProgress(Void... progress) {
	}
	protected void onBitmapDownloaded(BitmapInfo bitmap){
		
		if (bitmap.getBitmap() != null) {
			owner.saveBitmap(bitmap);
		} else owner.showError();
	}
}
