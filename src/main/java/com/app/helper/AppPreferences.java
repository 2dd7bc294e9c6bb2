/*
 * Stores account credentials and the current table in SharedPreferences. Credentials live in two
 * files, one for Guest and one shared by every other profile type. A third file records which type
 * is active, and the save, log-off and active-load paths go through it. The "playingTableId" file
 * holds the table being played or watched: savePlayingTable and setWatcherFlag write it,
 * clearPlayingTable resets it and the getPlaying* getters read it. Every write uses commit, which
 * writes synchronously.
 */
package com.app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import simple_client.models.GameType;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.profile.ProfileType;

public final class AppPreferences {
	
	
	/**
	 * The default -1 means no type was ever stored, so null is returned; any other value is mapped
	 * through ProfileType.get.
	 */
	public static ProfileType getActiveAccountType(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("user_credentials_active_account",
				Context.MODE_PRIVATE);
		int profileType = preferences.getInt("active_account_type",-1);
		return profileType == -1 ? null : ProfileType.get((byte) profileType);
	}
	
	/**
	 * Reads only the guest file, whatever type is active. A missing userId (-1) yields null.
	 */
	public static UserCredentials loadUserCredentials(Context context) {
		SharedPreferences preferences = getAccountPreferences(context, ProfileType.Guest);
		int userid = preferences.getInt("userId", -1);
		if (userid != -1) {
			UserCredentials result = new UserCredentials();
			result.setPassword(preferences.getString("password", null));
			result.setUserId(userid);
			result.setProfileType(ProfileType.get((byte) preferences.getInt("profile_type", -1)));
			return result;
		} else {
			return null;
		}
	}
	
	/**
	 * pType must be non-null, because its id is written directly.
	 */
	private static void setActiveAccountType(ProfileType pType,Context context){
		sLog.log(AppPreferences.class.getName(), "setActiveAccount "+pType );
		SharedPreferences preferences = context.getSharedPreferences("user_credentials_active_account",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("active_account_type", pType.getId());
		editor.commit();
	}
	
	/**
	 * Guest is a no-op. Otherwise this removes the three credential keys from the non-guest file,
	 * makes Guest active and clears the avatar. The final check re-reads the active type and
	 * throws Error if it is not Guest.
	 */
	public static void logOff(Context context){
		if(getActiveAccountType(context) == ProfileType.Guest){
			sLog.log(AppPreferences.class.getName(), "Guest can't log off." );
			return;
		}
		SharedPreferences.Editor editor = getAccountPreferences(context,ProfileType.Email).edit();
		editor.remove("userId");
		editor.remove("password");
		editor.remove("profile_type");
		editor.commit();
		
		setActiveAccountType(ProfileType.Guest, context);
		MyApp.getInstance().setAvatar((Bitmap) null);
		if(getActiveAccountType(context) != ProfileType.Guest)
			throw new Error("You should remove guest account only if it is registration of it"+getActiveAccountType(context));

	}
	
	/**
	 * Only Guest gets its own file, and every other type maps to "user_credentials_not_guest", so
	 * all non-guest types share one slot. A null type returns null, and callers that call edit()
	 * on it would throw NullPointerException.
	 */
	private static SharedPreferences getAccountPreferences(Context context,ProfileType ptype){
		if(ptype == null){
			return null;
		}else if(ptype == ProfileType.Guest){
			return context.getSharedPreferences("user_credentials_guest",
					Context.MODE_PRIVATE);
		}else{
			return context.getSharedPreferences("user_credentials_not_guest",
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * clearGuestAccount is allowed only while Guest is active, otherwise Error is thrown. Example:
	 * with Guest active and an Email credential with the flag true, the guest keys are removed,
	 * Email becomes active and the credential is written to the non-guest file.
	 */
	public static void saveUserCredentials(UserCredentials c, Context context,boolean clearGuestAccount) {
		MyApp.getInstance().setAvatar((Bitmap) null);
		sLog.log(AppPreferences.class.getName(), "setUserCredentials "+c.getUserId()+" "+c.getProfileType()+" "+clearGuestAccount );
		if(getActiveAccountType(context) != ProfileType.Guest && clearGuestAccount == true)
			throw new Error("You should remove guest account only if it is registration of it "+getActiveAccountType(context));
		
		if(clearGuestAccount){
			SharedPreferences.Editor editor = getAccountPreferences(context,ProfileType.Guest).edit();
			editor.remove("userId");
			editor.remove("password");
			editor.remove("profile_type");
			editor.commit();
		}
		
		setActiveAccountType(c.getProfileType(), context);
		
		// Must follow setActiveAccountType, because the re-read active type picks the file for c's
		// profile type.
		SharedPreferences.Editor editor = getAccountPreferences(context,getActiveAccountType(context)).edit();
		editor.putInt("userId", c.getUserId());
		editor.putString("password", c.getPassword());
		editor.putInt("profile_type", c.getProfileType().getId());
		editor.commit();
	}
	
	
	/**
	 * Returns null when no active type is stored or when the active file has no userId.
	 */
	public static UserCredentials loadActiveUserCredentials(Context context){
		if(getActiveAccountType(context) == null)
			return null;
		
		SharedPreferences preferences = getAccountPreferences(context, getActiveAccountType(context));
		int userid = preferences.getInt("userId", -1);
		if (userid != -1) {
			UserCredentials result = new UserCredentials();
			result.setPassword(preferences.getString("password", null));
			result.setUserId(userid);
			result.setProfileType(ProfileType.get((byte)preferences.getInt("profile_type", -1)));
			return result;
		} else {
			return null;
		}
	}
	

		
	/**
	 * tableId -2 differs from the -1 read when nothing was ever saved. tableType -1 makes
	 * getPlayingTableType fall back to a cash table. Size, speed, time and tableServerId keep
	 * their old values.
	 */
	public static void clearPlayingTable(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("playingTableId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("tableId", -2);
		editor.putInt("tableType", -1);
		editor.putBoolean("isWatcher", false);
		editor.commit();

	}
	/**
	 * A negative id throws Error, while a null type, size or speed skips the save without notice.
	 * A save timestamp is stored, and serverId is stored as a long.
	 */
	public static void savePlayingTable(int id, TableType type,TableSize size,TableSpeed speed, boolean isWatcher, Context context, int serverId) {
		if(id<0)
			throw new Error("tableId="+id);
		if (type == null  || size == null|| speed == null)
			return;

		SharedPreferences preferences = context.getSharedPreferences("playingTableId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("tableId", id);
		editor.putInt("tableType", type.getId());
		editor.putInt("tableSize", size.getId());
		editor.putInt("tableSpeed", speed.getId());
		editor.putBoolean("isWatcher", isWatcher);
		editor.putLong("time", System.currentTimeMillis());
		editor.putLong("tableServerId", serverId);
		editor.commit();

	}

	
	
	/**
	 * Changes only the watcher flag and the timestamp; the table id and type stay as saved.
	 */
	public static void setWatcherFlag(boolean isWatcher, Context context) {
		SharedPreferences preferences = context.getSharedPreferences("playingTableId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isWatcher", isWatcher);
		editor.putLong("time", System.currentTimeMillis());
		editor.commit();
	}

	/**
	 * Kept in its own "lastServerId" file; returns -1 when unset.
	 */
	public static int getLastServerId(Context cntx) {

		SharedPreferences preferences = cntx.getSharedPreferences("lastServerId", Context.MODE_PRIVATE);
		return preferences.getInt("lastServerId", -1);
	}

	public static void setLastServerId(Context cntx, int lastServerId) {
		SharedPreferences preferences = cntx.getSharedPreferences("lastServerId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("lastServerId", lastServerId);

		editor.commit();

	}

	/**
	 * Returns -1 if no table was ever saved and -2 after clearPlayingTable.
	 */
	public static int getPlayingTableId(Context cntx) {
		SharedPreferences table = cntx.getSharedPreferences("playingTableId", Context.MODE_PRIVATE);
		int id = table.getInt("tableId", -1);
		long date = table.getLong("time", -1);
		return id;
	}

	/**
	 * The stored int is narrowed to short. A missing type (-1), or an id that findById does not
	 * resolve, falls back to the first CASH table type.
	 */
	public static TableType getPlayingTableType(Context cntx) {
		short type = (short) cntx.getSharedPreferences("playingTableId", Context.MODE_PRIVATE).getInt("tableType", -1);

		TableType tabletype = null;

		if (type != -1)
			tabletype = TableType.findById(type);

		if (tabletype != null)
			return tabletype;

		return TableType.findFirstByGameType(GameType.CASH);
	}

	/**
	 * Returns null when no size was stored; otherwise the byte-narrowed id goes through
	 * TableSize.get.
	 */
	public static TableSize getPlayingTableSize(Context cntx) {
		byte size = (byte) cntx.getSharedPreferences("playingTableId", Context.MODE_PRIVATE).getInt("tableSize", -1);

		TableSize tablesize = null;

		if (size != -1)
			tablesize = TableSize.get(size);
		else
			return null;

		return tablesize;
	}
	
	public static TableSpeed getPlayingTableSpeed(Context cntx) {
		byte speed = (byte) cntx.getSharedPreferences("playingTableId", Context.MODE_PRIVATE).getInt("tableSpeed", -1);

		TableSpeed tablespeed = null;

		if (speed != -1)
			tablespeed = TableSpeed.get(speed);
		else
			return null;

		return tablespeed;
	}

	

	/**
	 * Written as a long, read as a long and narrowed to short; -1 if no table was saved.
	 */
	public static short getTableServerId(Context cntx) {
		short id = (short) cntx.getSharedPreferences("playingTableId", Context.MODE_PRIVATE).getLong("tableServerId", -1);

		return id;

	}

	/**
	 * Defaults to false when nothing is stored.
	 */
	public static boolean isWatcher(Context cntx) {
		return cntx.getSharedPreferences("playingTableId", Context.MODE_PRIVATE).getBoolean("isWatcher", false);
	}

}
