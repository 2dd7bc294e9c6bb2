package com.facebook.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class FacebookBaseApi {
	
	/**
	 * Both fields are static, so one user and one session are shared across the whole process.
	 */
	private static GraphUser user = null;	
	private static Session session = null;
	
	/**
	 * @return the user
	 */
	public static GraphUser getUser() {
		return user;
	}
	
	
	/**
	 * @param puser the user to set
	 */
	public static void setUser(GraphUser puser) {
		user = puser;
	}
	
	/**
	 * @return the session
	 */
	public static Session getSession() {
		return session;
	}
	
	
	/**
	 * @param psession the session to set
	 */
	public static void setSession(Session psession) {
		session = psession;
	}
	

	/**
	 * Check if the session is opened
	 */
	public static boolean isOpenedSession(){
		// A missing session counts as not opened.
		return (session!=null) ? session.isOpened() : false;
	}

	/**
	 * Get Authorize token to use any facebook requests (e.g get friend list, get news from wall etc)
	 */
	public static String getAccessToken(){
		// Returns null until a session has been set.
		return (session!=null) ? session.getAccessToken() : null;
	}
	
	/**
	 * Does network I/O on the calling thread; returns null when the image cannot be read or
	 * decoded.
	 */
	public static Bitmap getUserAvatar(String UserId){
		URL img_value = null;
		try {
			img_value = new URL("http://graph.facebook.com/"+UserId+"/picture?type=large");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		Bitmap img = null;
		try (InputStream in = img_value.openConnection().getInputStream()) {
			img = BitmapFactory.decodeStream(in);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return img;
	}

}
