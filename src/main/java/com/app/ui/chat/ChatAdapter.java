/*
 * Polls a chat endpoint while at least one ChatLog listener is registered, and fans the replies
 * out to those listeners. Each timer tick leads to a background HTTP POST, and its reply returns
 * on the UI thread to onMessagesReceived. Every reply carries a time key that is sent with later
 * fetches and sends. Every reply is also kept so that a newly added listener can be replayed the
 * history.
 */
package com.app.ui.chat;

import com.app.main.sLog;
import com.app.server.ServerUrls;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.MyApp;
import simple_client.models.PlayerState;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ChatAdapter {
	private ArrayList<ChatLog> listeners;
	/**
	 * Every raw reply received, including empty ones, in arrival order. The list is replayed to
	 * each listener in addListener.
	 */
	private ArrayList<String> pendingMessages;
	private Timer pollTimer;
	/**
	 * Holds the time key from the first segment of the latest parsed reply. It starts at 0 and is
	 * sent as timeKeyValue.
	 */
	AtomicLong timeKey;
	private int pollIntervalSeconds;
	Runnable fetchRunnable = new ChatFetchTask(this);


	LobbyActivity context;
	public ChatAdapter(LobbyActivity context) {
		timeKey = new AtomicLong();
		pollIntervalSeconds = 3;
		listeners = new ArrayList<ChatLog>();
		pendingMessages = new ArrayList<String>();
		this.context = context;
		sLog.log("threadlog","adapter ="+ Thread.currentThread().getId());
	}

	public void release(){
		stopPolling();
		listeners.clear();
		pendingMessages.clear();
		context = null;
	}
	// CHAT LISTENERS

	public void addListener(ChatLog listener) {
		// The listener is cleared and then refilled from the stored replies, so adding it twice
		// shows the history once, not twice.
		listener.clearMessages();
		for (int i = 0; i < pendingMessages.size(); i++) {
			deliverMessages(pendingMessages.get(i), listener);
		}
		// Polling starts only with the first listener; later listeners share the running timer.
		if (listeners.size() == 0) {
			startPolling();
		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ChatLog listener) {
		listeners.remove(listener);
		if (listeners.size() == 0)
			stopPolling();
	}

	public void notifyListeners(String name, String message, int id, int colour) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).addPlayerMessage(colour, name, message, id);
		}
	}

	// POLLING

	private void startPolling() {
		if (pollTimer != null) {
			stopPolling();
		}
		// A cancelled Timer cannot schedule again, so each start creates a new one. The first poll
		// runs at once, then every 3000 ms with the default 3-second interval.
		pollTimer = new Timer();

		pollTimer.schedule(new ChatPollTask(this), 0, pollIntervalSeconds * 1000);

	}

	private void stopPolling() {
		try {
			if (pollTimer != null)
				pollTimer.cancel();
		} catch (Exception e) {
			MyApp.reportException(e);
		}
	}

	public void sendMessage(String message) {
		PlayerState playerState = PlayerState.getInstance();

		UserSettings userSettings = new UserSettings(context);

		String
				url = ServerUrls.getServerUrl() + "/MainChat?chat_method=add_message" + "&color="
				+ userSettings.getChatColor() + "&user_id="
				+ Integer.toString(playerState.getBet());
		url += "&timeKeyValue=" + timeKey.longValue();
		url += "&lang=" + userSettings.getLocale();

		// The nickname and message go in the UTF-8 form body rather than in the URL.
		postMessage(url, playerState.getNickname(), message);
	}

	private void postMessage(String url, String senderName, String message) {
		HttpPost request = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add((new BasicNameValuePair("user_name", senderName)));
		sLog.log("chat",new StringBuilder()
				.append("send=")
				.append(nameValuePairs.get(0).toString())
				.toString());
		nameValuePairs.add((new BasicNameValuePair("user_message", message)));
		sLog.log("chat",new StringBuilder()
				.append("send=")
				.append(nameValuePairs.get(1).toString())
				.toString());
		try {
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		executeRequest(request);
	}

	void postRequest(String url) {
		HttpPost request = new HttpPost(url);
		executeRequest(request);
	}

	private void executeRequest(HttpUriRequest request) {
        StringBuilder builder = new StringBuilder();
        // Starts one new thread per request. The builder collects its reply, which is read back on
        // the UI thread.
        new ChatRequestThread(this, request, builder).start();

	}

	final void onMessagesReceived(String output) {
		pendingMessages.add(output);
		sLog.log("updateChat",output);

		// Empty replies from failed requests were stored above but are skipped here.
		if (output != null && !output.equals("")) {
			try {
				// Reply format: segments are split by <br>. Segment 0 is the time key, and each
				// later segment split by <p> gives colour at 1, id at 2, name at 3 and text at 4.
				// For 42<br>x<p>5<p>9<p>Bob<p>hi, the key becomes 42 and listeners get colour 5,
				// Bob, hi and id 9.
				timeKey.set(Long.parseLong(output.split("<br>")[0]));
				for (int i = 1; i < output.split("<br>").length; i++) {
					notifyListeners(output.split("<br>")[i].split("<p>")[3], output.split("<br>")[i].split("<p>")[4],
							Integer.parseInt(output.split("<br>")[i].split("<p>")[2]),
							Integer.parseInt(output.split("<br>")[i].split("<p>")[1]));

				}
			} catch (Exception e) {
                // A malformed segment stops the loop. Earlier segments stay delivered, and the new
                // time key is kept.
                MyApp.reportException(e);
			}
		}

	}

	private void deliverMessages(String output, ChatLog listener) {

		if (output != null && !output.equals("")) {
			try {
				timeKey.set(Long.parseLong(output.split("<br>")[0]));
				for (int i = 1; i < output.split("<br>").length; i++) {
					listener.addPlayerMessage(Integer.parseInt(output.split("<br>")[i].split("<p>")[1]),
							output.split("<br>")[i].split("<p>")[3], output.split("<br>")[i].split("<p>")[4],
							Integer.parseInt(output.split("<br>")[i].split("<p>")[2]));

				}
			} catch (Exception e) {
                MyApp.reportException(e);
			}
		}

	}

}
