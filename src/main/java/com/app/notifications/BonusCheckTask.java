/*
 * Fetches a user's bonus flag over HTTP on an AsyncTask background thread, with the URL passed as
 * the first execute argument. It yields true only when the server answers status 200 and the first
 * line of the body equals "1", ignoring case. Every other outcome is logged and leaves the result
 * false, including a non-200 status and network errors.
 */
package com.app.notifications;

import android.os.AsyncTask;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;

class BonusCheckTask extends AsyncTask<String, Void, Boolean> {
	final BonusManager manager;

	BonusCheckTask(BonusManager manager) {
		this.manager = manager;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return fetchBonusStatus(params);
	}

	protected Boolean fetchBonusStatus(String... params) {
		final StringBuilder strBuilder = new StringBuilder();
		DefaultHttpClient client = new DefaultHttpClient();
		boolean result = false;
		try {

			// perform the HTTP GET request
			HttpResponse response;
			response = client.execute(new HttpGet(params[0]));
			int status = response.getStatusLine().getStatusCode();

			// analyze the result
			if (status == HttpStatus.SC_OK) {
				// read response
				HttpEntity httpEntity = response.getEntity();
				InputStream input = httpEntity.getContent();
				InputStreamReader inputReader = new InputStreamReader(input);
				BufferedReader reader = new BufferedReader(inputReader);
				// Only the first line is read before the reader is closed. An empty body gives
				// null here, and the NullPointerException from the comparison below is caught by
				// the last catch, so the result stays false.
				String line = reader.readLine();
				reader.close();

				sLog.log("notification", "bonus res=" + line + " link="
						+ params[0]);
				if (line.equalsIgnoreCase("1")) {
					result = true;
				} else {
					result = false;
				}

			} else {
				sLog.log("MyLog", "Err code " + status + " url=\"" + params[0]
						+ "\"");
			}
		} catch (HttpHostConnectException e) {
			sLog.log("notification", "Err " + e + " url=\"" + params[0] + "\"");
		} catch (UnknownHostException e) {
			sLog.log("notification", "Err " + e + " url=\"" + params[0] + "\"");
		} catch (IOException e) {
			sLog.log("notification", "Err " + e + " url=\"" + params[0] + "\"");
			MyApp.reportException(e);
		} catch (Exception e) {
			sLog.log("notification", "Err " + e + " url=\"" + params[0] + "\"");
			MyApp.reportException(e);
		} finally {
			// Shutting down the connection manager in finally releases the client's connections
			// whether the request succeeded, got an error status or threw.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
