/*
 * Fetches help content from the server and hands it to the help screen and to local storage.
 * Locale-based URLs go to JsonDownloadTask for the article list or one article, and BitmapInfo
 * requests go to BitmapDownloadTask. Both tasks call back on the UI thread: saveJson parses with
 * ArticleParser, shows the result through the HelpView listener when one is set, then writes it
 * with ArticleWriter. saveBitmap places the image and writes it, and showError shows a popup,
 * which needs the context to be a BasePopupActivity.
 */
package com.app.help;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.server.BasePopupActivity;
import com.app.server.ServerUrls;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.popup.HelpView;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleDownloader {
	
	//url
	private String serverUrl;
	/**
	 * Prefix of the list file; the lowercased locale and ".json" are appended per request.
	 */
	private String articleListUrl;
	/**
	 * Prefix of the per-locale article folder; combined with articlePath and the article id.
	 */
	private String articleUrl;
	private String articlePath;
	/**
	 * Null when built from a plain Context, in which case results are only written, never shown.
	 */
	private HelpView listener;
	Context context;
		
	/**
	 * Package-private so BitmapDownloadTask can prepend it to the screen-size folder and image
	 * path.
	 */
	String imageUrl;
	
	public ArticleDownloader(Context context){
		serverUrl = ServerUrls.getServerUrl() + "/";
		articleListUrl = serverUrl + "download/pokerHelp/articlelist_";
		articleUrl = serverUrl + "download/pokerHelp/articles_";		
		articlePath = "/article";	
		imageUrl = serverUrl + "download/pokerHelp/imgs/";
		
		this.context = context;
	}
	/**
	 * Context comes from the view, so showError casts the view's context to BasePopupActivity.
	 */
	public ArticleDownloader(HelpView listener) {
		super();
		serverUrl = ServerUrls.getServerUrl() + "/";
		articleListUrl = serverUrl + "download/pokerHelp/articlelist_";
		articleUrl = serverUrl + "download/pokerHelp/articles_";		
		articlePath = "/article";	
		imageUrl = serverUrl + "download/pokerHelp/imgs/";
		this.context = listener.getContext();
		this.listener = listener;
	}
	public void loadArticleList() {	
		// With a locale value of "EN" the URL becomes the server URL plus
		// "download/pokerHelp/articlelist_en.json".
		String locale = new UserSettings(context).getLocale().getValue().toLowerCase();
		String url = articleListUrl + locale + ".json";
		String id = "list";
		sLog.log("DownloaderMyLog", "start load list " + url);

		new JsonDownloadTask(this).execute(url, id);
	}
	public void loadArticle(int id) {
		String locale = new UserSettings(context).getLocale().getValue().toLowerCase();
		// For id 12 and locale "en" this gives the server URL plus
		// "download/pokerHelp/articles_en/article12.json".
		String url =  articleUrl + locale + articlePath + id + ".json";
		String info = Integer.toString(id);
		sLog.log("DownloaderMyLog", "start load article " + url);
		new JsonDownloadTask(this).execute(url, info);
	}
	public void loadBitmap (BitmapInfo bitmapInfo){
		sLog.log("DownloaderMyLog", "start load bitmap");
		new BitmapDownloadTask(this).execute(bitmapInfo);
	}
	/**
	 * Runs on the UI thread after a non-null download. A JSON with a missing or unreadable "type"
	 * makes isArticle false, so it is parsed as a list.
	 */
	void saveJson(JSONObject json) {
		sLog.log("DownloaderMyLog", "saving json");
		ArticleParser parser = new ArticleParser();
		if(parser.isArticle(json)){
			sLog.log("DownloaderMyLog", "its article");
			Article article = parser.parseArticle(json, context);
			// The article is shown before it is written, so the screen updates even if writing is
			// slow.
			showArticle(article);
			ArticleWriter writer = new ArticleWriter();
			writer.writeArticle(article, context);
			sLog.log("DownloaderMyLog", "article saved");
		}
		else{
			sLog.log("DownloaderMyLog", "its article list");
			ArticleList list = parser.parseList(json);	
			showList(list);
			ArticleWriter writer = new ArticleWriter();
			writer.writeArticleList(list, context);
			sLog.log("DownloaderMyLog", "article list saved");
		}
	}
	private void showList(ArticleList list) {
		if(listener != null){
			listener.setList(list);
		}
	}
	private void showArticle(Article article) {
		
		if(listener != null){
			listener.setArticle(article);
		}
	}
	/**
	 * Reached only with a non-null bitmap. A BitmapInfo without a layout is written but not
	 * displayed.
	 */
	final void saveBitmap(BitmapInfo bitmapInfo) {
		sLog.log("DownloaderMyLog", "saving bitmap");
		if(bitmapInfo.getLayout() != null)
		   addImageView(bitmapInfo);
		ArticleWriter writer = new ArticleWriter();
		writer.writeBitmapInfo(bitmapInfo, bitmapInfo.getName(), context);
	}
	/**
	 * Clearing the layout first keeps at most one image in it, even when the same layout gets
	 * several downloads.
	 */
	private void addImageView(BitmapInfo bitmapInfo) {
		//remove all images from layout
		bitmapInfo.getLayout().removeAllViews();	
		
		//create new
		ImageView image = new ImageView(bitmapInfo.getLayout().getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A location other than left, center or right adds no alignment rule, leaving the
		// RelativeLayout default position.
		if(bitmapInfo.getLocation().equalsIgnoreCase("left")) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}else if (bitmapInfo.getLocation().equalsIgnoreCase("center")){
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		else if (bitmapInfo.getLocation().equalsIgnoreCase("right")){
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		image.setLayoutParams(params);
		image.setImageBitmap(bitmapInfo.getBitmap());
		//add new
		bitmapInfo.getLayout().addView(image);

	}
	/**
	 * The OK button's listener dismisses popups through the same BasePopupActivity cast.
	 */
	final void showError() {
		ArrayList <ButtonInfo> buttonList = new ArrayList<ButtonInfo>();
		
		buttonList.add(new ButtonInfo(	context.getResources().getString(R.string.ok),  
				     					ButtonInfo.buttonType.BLUE, 
				     					new RetryClickListener(this)));
		((BasePopupActivity)context).addPopup(PopupMessage.create(context.getResources().getString(R.string.connectionerror),
						   IconInfo.iconNoServerConnection,
						   context.getResources().getString(R.string.serverjsonerror),
						   false,
						   buttonList));
	}
}
