/*
 * Turns downloaded help JSON into ArticleList and Article models. isArticle reads the "type" field
 * to choose the parser. parseList reads the version, language and each "articlelist" entry.
 * parseArticle reads the "info" block, then maps each "content" entry to an ArticleItem with a
 * numeric id and a string payload. On a JSONException, which is logged and reported, parsing stops
 * and the partly filled object is returned. The caller then gets whatever was read before the
 * first missing or mistyped key.
 */
package com.app.help;

import android.content.Context;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleParser {
	
	private Context context;
	/**
	 * A missing "type" key throws, is reported, and yields false; only a case-insensitive
	 * "article" yields true.
	 */
	public boolean isArticle (JSONObject json){
		boolean result = false;
		try {
			String type = json.getString("type");
			if(type.equalsIgnoreCase("article")) result = true;
		
		} catch (JSONException e) {
			e.printStackTrace();
			MyApp.reportException(e);
		}
		return result;
	}
	/**
	 * Each entry needs id, name, description, version and vip. The first entry lacking one ends
	 * the loop, keeping the earlier entries.
	 */
	public ArticleList parseList(JSONObject json){
		ArticleList list = new ArticleList();
		try {
			list.setVersion(json.getInt("version"));
			list.setLanguage(json.getString("lang"));	
			JSONArray articles = json.getJSONArray("articlelist");
			for (int i = 0; i < articles.length(); i++) {
				ArticleSmall article = new ArticleSmall();
				JSONObject json_data = articles.getJSONObject(i);
				article.setId(json_data.getInt("id"));
				article.setName(json_data.getString("name"));
				article.setDescription(json_data.getString("description"));
				article.setVersion(json_data.getInt("version"));
				article.setVip(json_data.getBoolean("vip"));
				list.addArticle(article);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			sLog.log("ParcerMyLog", "Err " + e);
			MyApp.reportException(e);
		}
		sLog.log("ParcerMyLog", "Finish parsing list.");
		sLog.log("ParcerMyLog", list.toString());
		return list;
	}
	/**
	 * Header fields are logged, then read again for the article, so a missing header key stops
	 * before any item is parsed.
	 */
	public Article parseArticle(JSONObject json, Context context) {
		this.context = context;
		Article article = new Article();
		sLog.log("ParcerMyLog", "Start parsing article.");
		try {
			JSONObject info = json.getJSONObject("info");
			sLog.log("ParcerMyLog", Integer.toString(info.getInt("id")));
			sLog.log("ParcerMyLog", info.getString("name"));
			sLog.log("ParcerMyLog", Integer.toString(info.getInt("version")));
			sLog.log("ParcerMyLog", info.getString("lang"));
			sLog.log("ParcerMyLog", Boolean.toString(info.getBoolean("vip")));			
			
			article.setId(info.getInt("id"));
			article.setTitle(info.getString("name"));
			article.setVersion(info.getInt("version"));
			article.setLanguage(info.getString("lang"));
			article.setPublished(info.getBoolean("vip"));
			
			JSONArray content = json.getJSONArray("content");
			sLog.log("ParcerMyLog", "num of items: " + content.length());
			for(int i = 0; i < content.length(); i++){
				JSONObject json_data = content.getJSONObject(i);
				String id = json_data.getString("type") ;
				
				// A type matching none of the branches still adds an item, with its id and data
				// left as ArticleItem's defaults.
				ArticleItem item = new ArticleItem();
				sLog.log("ParcerMyLog", "item type: " + id);
				if (id.equalsIgnoreCase("h1")){
					// Item ids encode the kind: 0 to 2 for h1 to h3, 3 monogram, 4 img, 5 flist, 6
					// text, 7 link.
					item.setId(0);	
					item.setData(json_data.getString("content"));
				}
				else if (id.equalsIgnoreCase("h2")){
					item.setId(1);	
					item.setData(json_data.getString("content"));
				}
				else if (id.equalsIgnoreCase("h3")){
					item.setId(2);	
					item.setData(json_data.getString("content") );	
				}
				else if (id.equalsIgnoreCase("monogram")){
					item.setId(3);
					item.setData("empty");				
				}
				else if (id.equalsIgnoreCase("img")){
					item.setId(4);
					//NOTE for img the data holds name, align, size and url separated by ';'
					String name = Integer.toString(article.getId()) + Integer.toString(i); 
					String data = name + 
							      ";" + 
							      json_data.getString("align") + 
							      ";" + 
							      json_data.getString("size") +
							      ";" +
							      json_data.getString("url");
						            
									item.setData(data );	
				}
				else if (id.equalsIgnoreCase("flist")){
					item.setId(5);
					//NOTE for flist the data holds all item names separated by ','
					String data = "";						
						JSONArray items = json_data.getJSONArray("content");
						
						// Items are joined with commas and no trailing comma, so ["a","b","c"]
						// gives "a,b,c" and an empty array gives "".
						for (int j = 0; j < items.length(); j++){
							data += items.getString(j);
							if(j != items.length() -1)
							data += ",";
						}
						sLog.log("ParcerMyLog", "flist=" + data);
						item.setData(data);
				}
				else if (id.equalsIgnoreCase("text")){
					item.setId(6);	
					//NOTE for text the data is html; "style" may ask for italic, bold or a line break, "color" sets the font color
					String data = json_data.getString("content");	
					// Style matches by substring and wraps in a fixed order: italic innermost,
					// then bold, then br prepended. Style "bold italic br" on "Hi" gives "<br
					// /><b><i>Hi</i></b>".
					if(json_data.has("style")){
						if (json_data.getString("style").contains("italic")){
							data = "<i>" + data;
							data += "</i>"; 
						}
						if (json_data.getString("style").contains("bold")){
							data = "<b>" + data;
							data += "</b>"; 
						}
						if (json_data.getString("style").contains("br")){
							data = "<br />" + data;
						}
					}
					if(json_data.has("color")){
						// Color wraps everything else, so color red on the example gives "<font
						// color=red><br /><b><i>Hi</i></b></font>".
						data = "<font color=" + json_data.getString("color") + ">" + data;
						data += "</font>";
					}
					
					item.setData(data);
				}	
				else if (id.equalsIgnoreCase("link")){
					item.setId(7);
					item.setData(json_data.getString("content")); 
				}	

				article.addItem(item);				
			}			
		} catch (JSONException e) {
			e.printStackTrace();
			
			sLog.log("ParcerMyLog", "Err " + e);
			MyApp.reportException(e);
		}
		sLog.log("ParcerMyLog", "Finish parsing article.");
		sLog.log("ParcerMyLog", article.toString());
		return article;
	}
}
