/*
 * Downloads one JSON document over HTTP, parses it according to the JsonType given at construction
 * and stores the result through LocalDataStore or TableType. loadJson fetches the body, turns it
 * into a JSONObject, calls the matching JsonParser method and then the save step, recording the
 * outcome in errorCode. Codes in use are 0 for success, 1 for a network or HTTP failure, 2 for
 * unparsable or missing data, 3 for a failed save, 4 when the server requires a newer app and 5
 * when the package info can't be read.
 */
package com.app.loader;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.main.sLog;
import com.app.server.BasePopupActivity;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.MyApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import simple_client.models.TableType;

public class JsonLoadTask {
	private final BasePopupActivity server;
	private final JsonType type;
	/**
	 * Reset to 0 at the start of each loadJson call; later steps can overwrite it, so the last
	 * failure set is the one getErrorCode reports.
	 */
	private int errorCode = 0;
	
	public JsonLoadTask(BasePopupActivity server, JsonType type){
		this.server = server;
		this.type=type;
	}
	
	public int getErrorCode(){
		return errorCode;
	}
	
	/**
	 * Only params[0], the URL, is read; returns true only when errorCode ends at 0.
	 */
	protected Boolean loadJson(String... params) {
		errorCode=0;		
		JSONObject json = null;
		
		sLog.log("JSON load task", "start="+params[0]);
		
		StringBuilder builder = new StringBuilder(512);
	    HttpGet httpGet = new HttpGet(params[0]);
	    HttpClient client = createHttpClient();
	    		
		try{ 
			HttpResponse response = client.execute(httpGet);
	        StatusLine statusLine = response.getStatusLine();
	        int statusCode = statusLine.getStatusCode();
	        // Any status other than 200 counts as failure; on 200 the body is joined line by line
	        // with no separators.
	        if (statusCode == 200) {
	        	InputStream content = response.getEntity().getContent();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(content))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                }
	        } else {
	        	sLog.log("JSON load task", "Server or connection error Code: "+statusLine+"\n"+params[0]);
	        	errorCode = 1;
	        }
		}catch (ClientProtocolException e) {
			e.printStackTrace();
			errorCode = 1;
			MyApp.reportException(new Error(params[0]+new UserSettings(server).getLastStart(), e));
		}catch (HttpHostConnectException e) {
			//сеть не пашет 
			e.printStackTrace();
			errorCode = 1;
		} catch (IOException e) {		
			e.printStackTrace();
			errorCode = 1;		
		} 
		
		// Reached after success and after each caught exception, so the connection manager is
		// released before the method returns.
		client.getConnectionManager().shutdown();
		
		if(errorCode == 1)
			return false;
		
		String jsonString = builder.toString();
		sLog.log("JSON load task", "size "+jsonString.length()+" stop="+params[0]);
		
		// A body that isn't a JSON object leaves json null and sets code 2; the parse methods
		// below then catch the failure and return null. A parsed object without a "type" string
		// also sets 2, but its contents are still parsed and saved, so loadJson returns false even
		// though the save ran.
		try {
			json = new JSONObject(jsonString);
			json.getString("type");
		} catch (JSONException e) {
			sLog.log("JSON load task","Err: "+e);
			errorCode = 2;			
		}
		
		//Вызов парсера
		JsonParser parser = new JsonParser(server);		
		LocalDataStore localData = new LocalDataStore(server);		

		switch (type){
		case versions: 			
			VersionInfo versionInfo = parser.parseVersionInfo(json);			
			if (isMissing(versionInfo))
				break;
			
			// A server minimum above the installed versionCode sets code 4, yet the graphics check
			// below still runs and loadJson then returns false.
			checkVersion(versionInfo);			
			// A graphics version other than the stored one lists the folders to download; the
			// first one seen is stored as it is, the installed graphics being current.
			if (!versionInfo.getGraphVersion().equals(localData.getGraphVersion(versionInfo.getGraphVersion()))) {
				ArrayList<PortItem> ports = parser.parsePortItems(json);
				if (isMissing(ports))
					break;
				// A failed save breaks out before the new graphics version is stored, so the next
				// run finds the difference again and retries.
				if (!localData.savePorts(ports)) {
					this.errorCode = 3;
					break;
				}
				// Marks the installed graphics out of date through LocalDataStore's "update" flag.
				localData.setGraphicsCurrent(false);
			}
			localData.setGraphVersion(versionInfo.getGraphVersion());
			sLog.log("JSON load task", "ver pimp");
			break;
		
		case emotions: 
			ArrayList<EmotionItem> emotions = parser.parseEmotionItems(json);
			if(isMissing(emotions))
				break;
			
			if(!localData.saveEmotionItems(emotions))
				this.errorCode = 3;
			
			sLog.log("JSON load task", "emo pimp");
			break;
		
		case gifts: 
			ArrayList<GiftItem> gifts = parser.parseGiftItems(json);
			if(isMissing(gifts))
				break;
			
			if(!localData.saveGiftItems(gifts))
				this.errorCode = 3;
			
			sLog.log("JSON load task", "gifts pimp");
			break;
		
		case tabletypes:
			ArrayList<TableType> types = parser.parseTableTypes(json);
			if(isMissing(types))
				break;
			
			// Table types go to TableType's static list rather than to LocalDataStore, so nothing
			// is written to disk for them.
			TableType.setTypes(types);
			
			sLog.log("JSON load task", "table pimp");
			break;
		
		case shopitems:
			ShopItemList shopItemList = parser.parseShopItems(json);	
			if(isMissing(shopItemList))
				break;
			
			if(!localData.saveShopItems(shopItemList))
				this.errorCode = 3;
			
			sLog.log("JSON load task", "shop pimp");
			break;
		
		
		default: 
			sLog.log("JSON load task", "unknown type="+type);
			errorCode = 2;			
			return false;
		}		
		
		return (errorCode == 0)?true:false;
	}
	
	/**
	 * Both the connect timeout and the socket read timeout are 5000 ms, so a silent server fails
	 * the load with code 1 after about 5 seconds.
	 */
	private HttpClient createHttpClient(){
		HttpParams httpParameters = new BasicHttpParams();
		httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		int timeoutConnection = 5000; //5 sec
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutConnection);
		int timeoutSocket = 5000; //5 sec
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);		
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		
		return client;
	}
	
	/**
	 * Turns a null parse result into code 2 so each switch branch can break out with a single
	 * check.
	 */
	private boolean isMissing(Object o){
		if(o==null){
			errorCode = 2;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Compares the installed versionCode with the server's minimum: a minimum of 120 against an
	 * installed 118 gives code 4, while 118 against 120 passes.
	 */
	private boolean checkVersion(VersionInfo versionInfo){
		boolean verOK = true;
		PackageInfo packagInfo;
		try {
			packagInfo = server.getPackageManager().getPackageInfo(server.getPackageName(), 0);
			
			int vp = packagInfo.versionCode;
			int vl = versionInfo.getAppVersion();
			
			sLog.log("MyLog", "vl="+vl+" va="+vp);
			
			if(vl > vp){
				verOK = false;
				errorCode = 4;
			}
			
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			MyApp.reportException(e);
			errorCode = 5;
			verOK = false;
		}		
		
		return verOK;
	}		
}
