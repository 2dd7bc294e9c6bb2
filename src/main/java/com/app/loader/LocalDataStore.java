/*
 * Persists loader state on the device in two ways: flags and version strings in one
 * SharedPreferences file, and item lists as marshalled Parcel bytes in private app files. Save
 * methods write a typed list and report whether the file write succeeded; load methods read the
 * bytes back and rebuild the list with the item type's CREATOR, so each load must match the format
 * its save wrote.
 */
package com.app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class LocalDataStore {
	private Context context;
	
	
	public LocalDataStore(Context context){
		this.context = context;
	}
	
	public String getStatus(){
		SharedPreferences shared = context.getSharedPreferences("QplazePokerVersions", 0);
		// Returns "empty" until setStatus has stored a value.
		String status = shared.getString("status", "empty");
		
		return status;
	}
	
	public void setStatus(String mode){
		SharedPreferences shared = context.getSharedPreferences("QplazePokerVersions", 0);
		SharedPreferences.Editor edit = shared.edit();
		edit.putString("status", mode);
		edit.commit();		
	}
	
	public boolean saveEmotionItems(ArrayList<EmotionItem> items){
		Parcel buff = Parcel.obtain();
		buff.writeTypedList(items);			
		return writeParcelFile(buff, "emotionsupdatelist");
	}
	
	public boolean saveGiftItems(ArrayList<GiftItem> items){
		boolean result = false; 
		
		Parcel buff = Parcel.obtain();
		buff.writeTypedList(items);			
		result = writeParcelFile(buff, "giftsupdatelist");
		return result;
	}
	
	public boolean savePorts(ArrayList<PortItem> items){
		Parcel buff = Parcel.obtain();
		buff.writeTypedList(items);
		return writeParcelFile(buff, "pupdatelist");
	}

	public ArrayList<PortItem> loadPorts(){
		Parcel p = readParcelFile("pupdatelist");
	    ArrayList<PortItem> l = new ArrayList<PortItem>();
	    // Rewinds to the start of the unmarshalled data before reading the typed list that
	    // savePorts wrote.
	    p.setDataPosition(0);
	    p.readTypedList(l, PortItem.CREATOR);
	    
		return l;
	}
	
	public boolean saveShopItems(ShopItemList shopItemList){
		boolean result = false; 
		
		Parcel buff = Parcel.obtain();
		buff.writeTypedList(shopItemList.getItems());			
		result = writeParcelFile(buff, "shopupdatelist");
		return result;
	}
	
	/**
	 * Wraps the stored items in a fresh ShopItemList; items written by saveShopItems come back in
	 * the same order.
	 */
	public ShopItemList loadShopItems(){
		ShopItemList result;
		Parcel p = readParcelFile("shopupdatelist");
	    ArrayList<ShopItemParcel> l = new ArrayList<ShopItemParcel>();
	    p.setDataPosition(0);
	    p.readTypedList(l, ShopItemParcel.CREATOR);
		result = new ShopItemList();
		result.setItems(l);
		return result;
	}
	
	public boolean isGraphicsCurrent(){
		SharedPreferences shared = context.getSharedPreferences("QplazePokerVersions", 0);
		// Defaults to true, so graphics count as current until JsonLoadTask marks them otherwise.
		return shared.getBoolean("update", true);
	}
	
	public void setGraphicsCurrent(boolean current){
		SharedPreferences shared = context.getSharedPreferences("QplazePokerVersions", 0);
		SharedPreferences.Editor edit = shared.edit();
		edit.putBoolean("update", current);
		edit.commit();		
	}

	/**
	 * The graphics version last seen in the versions JSON, or otherwise when none was stored.
	 */
	public String getGraphVersion(String otherwise){
		return context.getSharedPreferences("QplazePokerVersions", 0).getString("graph", otherwise);
	}

	public void setGraphVersion(String version){
		SharedPreferences.Editor edit = context.getSharedPreferences("QplazePokerVersions", 0).edit();
		edit.putString("graph", version);
		edit.commit();
	}

	public boolean isFirstStart(){
		SharedPreferences shared = context.getSharedPreferences("QplazePokerVersions", 0);
		// True until setFirstStart stores a value.
		return shared.getBoolean("fstart", true);
	}
	
	public void setFirstStart(boolean mode){
		SharedPreferences shared = context.getSharedPreferences("QplazePokerVersions", 0);
		SharedPreferences.Editor edit = shared.edit();
		edit.putBoolean("fstart", mode);
		edit.commit();		
	}
	
	
	//------ private methods
	private boolean writeParcelFile(Parcel buff, String path){
		// Returns false when opening or writing the file throws; MODE_PRIVATE replaces any earlier
		// content of the file.
		boolean result = true;
		
		try (FileOutputStream fop = context.openFileOutput(path, Context.MODE_PRIVATE)) {
			fop.write(buff.marshall(), 0, buff.marshall().length);
		}catch (IOException e) {
			e.printStackTrace();
			result = false;
			
			sLog.log("MyLog", "write err: "+e);
			MyApp.reportException(e);
		}
		
		return result;
	}
	
	/**
	 * An unreadable or absent file is reported, and the parcel is built from whatever bytes were
	 * read, possibly none, so callers get no error signal.
	 */
	private Parcel readParcelFile(String path){
	    Parcel buff = Parcel.obtain();
	    byte[] data;
		ByteArrayOutputStream ot	= new ByteArrayOutputStream();
		byte [] buffer = new byte[8*1024];
		
		try (FileInputStream fip = context.openFileInput(path)) {
			int n = 0;							
			while ((n = fip.read(buffer, 0, buffer.length)) != -1) {
				ot.write(buffer, 0, n);
			}	
			ot.flush();				
		} catch (IOException e) {
			e.printStackTrace();
			sLog.log("MyLog", "read err: "+e);	
			MyApp.reportException(e);
		}	
		
		data = ot.toByteArray();
		buff.unmarshall(data, 0, data.length);
		
		return buff;		
	}	
	
}
