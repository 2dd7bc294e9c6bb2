/*
 * Converts the server's JSON objects into app models: table types, version info, graphics folder
 * entries, gifts, emotions and shop items. Each public method builds its result inside one try
 * block and returns null if anything throws, reporting the exception through MyApp; JsonLoadTask
 * treats that null as code 2. The table type parser skips unknown game types and the shop parser
 * drops malformed entries through parseShopItem, while elsewhere a single bad entry voids the
 * whole result.
 */
package com.app.loader;

import android.content.Context;

import com.app.main.sLog;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.MyApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import simple_client.models.GameType;
import simple_client.models.ShootOutTableType;
import simple_client.models.SitAndGoTableType;
import simple_client.models.TableType;
import simple_client.paket.model.billing.PurchaseType;

public class JsonParser {

	private Context context;
	private UserSettings helper;
	
	public JsonParser(Context c){
		context = c;
	    helper = new UserSettings(c);
	}
	
	/**
	 * Reads the "types" array; gameType 1 gives a cash TableType, 2 a SitAndGoTableType and 3 a
	 * ShootOutTableType, each needing its own set of keys.
	 */
	public ArrayList<TableType> parseTableTypes(JSONObject json){
		ArrayList <TableType> items = new ArrayList <TableType>();
		JSONArray jItems;
		try {
			jItems = json.getJSONArray("types");
			for (int i = 0; i<jItems.length(); i++){
				JSONObject jItem = jItems.getJSONObject(i);
				sLog.log("tabletypes", jItem+"");
				switch(jItem.getInt("gameType")){
				case 1:
					// The id is narrowed to short, so a value beyond its range wraps: 70000
					// becomes 4464.
					items.add(new TableType((short) jItem.getInt("id"),
						jItem.getLong("max_stack"), 
						jItem.getLong("min_stack"), 
						jItem.getLong("smallBlind"), 
						GameType.CASH));
					break;
				case 2: 
					items.add(new SitAndGoTableType((short) jItem.getInt("id"), 
							jItem.getLong("max_stack"), 
							jItem.getLong("smallBlind"), 
							jItem.getLong("enterancePrice"), 
							jItem.getLong("enteranceRake")));
					break;
				case 3: 
					items.add(new ShootOutTableType((short) jItem.getInt("id"), 
							jItem.getLong("max_stack"), 
							jItem.getLong("min_stack"), 
							jItem.getLong("smallBlind"), 
							jItem.getLong("enterancePrice"), 
							jItem.getLong("enteranceRake"), 
							(byte)jItem.getInt("stageNumber")));
					break;
					
				// An unknown gameType is reported and skipped; the continue below applies to the
				// for loop, so the log line after the switch runs only for an item just added.
				default: {
					String errorStr = "new id="+jItem.getInt("gameType");
					Exception e = new Exception(errorStr);
					MyApp.reportException(e);
				}
				continue;
				}
				sLog.log("log", "i"+i+"="+items.get(items.size()-1).getId()+"|"+items.get(items.size()-1).getGameType()+"|");
			}
		}catch (Exception e) {
			sLog.log("json", "s="+json);
			e.printStackTrace();
			
			items = null;
			MyApp.reportException(e);
		}
		return items;
	}

	public VersionInfo parseVersionInfo(JSONObject json){
		VersionInfo versionInfo = null;					
		
		try{
			// All five keys are required; a missing or mistyped one yields null rather than a
			// partial VersionInfo.
			versionInfo = new VersionInfo(json.getInt("minappversion"), json.getInt("gifts"), json.getInt("emotions"), json.getString("current_graphic_version"),json.getInt("shop"));
		} catch (Exception e) {				
			MyApp.reportException(e);
			versionInfo = null;
		}
		return versionInfo;
	}
	
	/**
	 * The graphics folders listed under "ports", each with "folder" and "version"; one bad entry
	 * discards the whole list.
	 */
	public ArrayList<PortItem> parsePortItems(JSONObject json){
		ArrayList <PortItem> items = new ArrayList <PortItem>();
		try {
			JSONArray jItems = json.getJSONArray("ports");
			for (int i = 0; i<jItems.length(); i++){
				JSONObject item = jItems.getJSONObject(i);
				items.add(new PortItem(item.getString("folder"), item.getInt("version")));
			}
		} catch (Exception e) {
			MyApp.reportException(e);
			items = null;
		}
		return items;
	}

	public ArrayList<GiftItem> parseGiftItems(JSONObject json){
		ArrayList <GiftItem> items = new ArrayList <GiftItem>();
		JSONArray jItems;
		try {
			jItems = json.getJSONArray("gifts");
			for (int i = 0; i<jItems.length(); i++){	
				// The cast throws if an entry isn't an object, which, like any missing field,
				// voids the whole list.
				JSONObject item = (JSONObject) jItems.get(i);
												
				GiftItem giftItem = new GiftItem(
						item.getInt("id"),
						item.getInt("position"),
						item.getInt("group_id"),
						item.getLong("price"),
						item.getString("img_url"),
						item.getBoolean("is_deprecated"));

				items.add(giftItem);
			}
		} catch (Exception e) {				
			MyApp.reportException(e);
			items = null;			
		}
		return items;
	}	
	
	public ArrayList<EmotionItem> parseEmotionItems(JSONObject json){
		ArrayList <EmotionItem> items = new ArrayList <EmotionItem>();
		JSONArray jItems;
		try {
			jItems = json.getJSONArray("emotions");
			for (int i = 0; i<jItems.length(); i++){	
				JSONObject item = (JSONObject) jItems.get(i);
										
				// Same rule as gifts but without a price: five required fields per entry, and one
				// failure returns null for the list.
				EmotionItem emotionItem = new EmotionItem(
						item.getInt("id"),
						item.getInt("position"),
						item.getInt("group_id"),
						item.getString("img_url"),
						item.getBoolean("is_deprecated"));

				items.add(emotionItem);
			}
		} catch (Exception e) {				
			MyApp.reportException(e);
			items = null;			
		}
		return items;
	}	

	/**
	 * Reads seven arrays in a fixed order, decks, talismans, chips, vips, free, then the two
	 * shoot-out stages, tagging each item with the matching PurchaseType. Every array must be
	 * present: a missing one nulls the whole list, while a malformed entry only drops that item.
	 */
	public ShopItemList parseShopItems(JSONObject json){
		ShopItemList shopItemList = new ShopItemList();
		JSONArray jItems;
		try {
			jItems = json.getJSONArray("decks");
			for(int i = 0; i<jItems.length(); i++){				
				ShopItemParcel item = parseShopItem( (JSONObject) jItems.get(i), PurchaseType.DECK);
				if(item!=null){
					sLog.log("MyLog", " "+item.toString());
					shopItemList.addItem(item);
				}
			}			
			
			jItems = json.getJSONArray("talismans");
			for(int i = 0; i<jItems.length(); i++){				
				ShopItemParcel item = parseShopItem( (JSONObject) jItems.get(i), PurchaseType.TALISMAN);
				if(item!=null){
					sLog.log("MyLog", " "+item.toString());
					shopItemList.addItem(item);
				}
			}
			
			jItems = json.getJSONArray("chips");
			for(int i = 0; i<jItems.length(); i++){				
				ShopItemParcel item = parseShopItem( (JSONObject) jItems.get(i), PurchaseType.CHIPS);
				if(item!=null){
					sLog.log("MyLog", " "+item.toString());
					shopItemList.addItem(item);
				}
			}
			
			jItems = json.getJSONArray("vips");
			for(int i = 0; i<jItems.length(); i++){				
				ShopItemParcel item = parseShopItem( (JSONObject) jItems.get(i), PurchaseType.VIP);
				if(item!=null){
					sLog.log("MyLog", " "+item.toString());
					shopItemList.addItem(item);
				}
			}
			jItems = json.getJSONArray("free");
			for(int i = 0; i<jItems.length(); i++){				
				ShopItemParcel item = parseShopItem( (JSONObject) jItems.get(i), PurchaseType.FREE);
				if(item!=null){
					sLog.log("MyLog", " "+item.toString());
					shopItemList.addItem(item);
				}
			}
			jItems = json.getJSONArray("shout_out_stage_2");
			for(int i = 0; i<jItems.length(); i++){				
				ShopItemParcel item = parseShopItem( (JSONObject) jItems.get(i), PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_2);
				if(item!=null){
					sLog.log("shout_out_stage", " "+item.toString());
					shopItemList.addItem(item);
				}
			}
			
			jItems = json.getJSONArray("shout_out_stage_3");
			for(int i = 0; i<jItems.length(); i++){				
				ShopItemParcel item = parseShopItem( (JSONObject) jItems.get(i), PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_3);
				if(item!=null){
					sLog.log("shout_out_stage", " "+item.toString());
					shopItemList.addItem(item);
				}
			}
		} catch (Exception e) {
			shopItemList = null;				
			MyApp.reportException(e);			
		}		
		return shopItemList;
	}
	
	/**
	 * The keys through price are required; android_key is optional and main_value falls back to 0
	 * when absent.
	 */
	private ShopItemParcel parseShopItem(JSONObject json, PurchaseType type) {
		ShopItemParcel item = new ShopItemParcel();
		
		try{
			item.setPurchaseType(type);
			item.setName(json.getString("name"));
			item.setId(json.getInt("id"));
			item.setBonusName(json.getString("bonus_text"));			
			// bonus_type is narrowed to a byte before mapping, so only its low 8 bits reach
			// BonusTypeMapper.
			item.setBonusType(BonusTypeMapper.fromCode((byte)json.getInt("bonus_type")));
			item.setBonusValue(json.getInt("bonus_value"));
			item.setPrice(json.getLong("price"));
			item.setAndroidKey(json.optString("android_key"));
			
			if(json.has("main_value"))
				item.setMainValue(json.getInt("main_value"));		
			else
				item.setMainValue(0);
			
		} catch (Exception e){
			MyApp.reportException(e);
			item = null;
		}
				
		return item;
	}	
}
