/*
 * Downloads the captcha image on its own thread and hands the result to the UI thread. run issues
 * one HTTP GET for the popup's captchaUrl. A 200 response body is decoded into a bitmap. Any other
 * status becomes an IOException, which is logged and reported. In every case a CaptchaImageUpdater
 * is then posted with the bitmap, which is null after a failure. The constructor sets all three
 * fields before start, and run reads them.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.MyApp;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class CaptchaImageLoader extends Thread  {

	@Override
	public void run() {
		Bitmap img = null;
		
		DefaultHttpClient mHttpClient = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(popup.captchaUrl);

	        HttpResponse mHttpResponse = mHttpClient.execute(request);

	        StatusLine statusLine = mHttpResponse.getStatusLine();
	        int status = statusLine.getStatusCode();

	        if (status == 200) {
	        	byte[] imgData = EntityUtils.toByteArray(mHttpResponse.getEntity());
	        	// decodeByteArray returns null when the bytes are not an image, so img can still
	        	// be null after a 200 response.
	        	img = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
	        } else {
	        	throw new IOException("Download failed, HTTP response code " + status + " - " + statusLine.getReasonPhrase());
	        }
		}
		catch (IOException e) {
			sLog.log("MyLog", "Err " + e);
			MyApp.reportException(e);
		}
		finally {
			// This sits in finally so the client's connections are shut down on success and on
			// failure alike.
			mHttpClient.getConnectionManager().shutdown();
		}
		
		((BasePopupActivity) AppContextHolder.getContext()).runOnUiThread(
				new CaptchaImageUpdater(this, img));
	}
	
	final CaptchaPopup popup;
	final ImageView imageView;
	final RelativeLayout layout;
	
	CaptchaImageLoader(CaptchaPopup captchaPopup, ImageView imageView, RelativeLayout layout) {
		super();
		this.popup = captchaPopup;
		this.imageView = imageView;
		this.layout = layout;
	}

}
