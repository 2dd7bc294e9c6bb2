/*
 * Shows a help browser inside a parent layout that the caller supplies: either the article list or
 * a single article fills a content area, a wait spinner is layered above it, and a back button's
 * visibility follows a history stack. ArticleReader serves the list and articles when it has them
 * locally; otherwise an ArticleDownloader is started, and the wait layer stays visible until
 * showView runs. history records each shown page as a string, with "-1" meaning the list, and
 * goBack pops it and shows the new top. The context must be a BasePopupActivity, because setup
 * casts it.
 */
package com.app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.animation.LoaderAnimation;
import com.app.help.Article;
import com.app.help.ArticleDownloader;
import com.app.help.ArticleList;
import com.app.help.ArticleReader;
import com.app.help.ArticleSmall;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.user.UserSettings;

import java.util.ArrayList;
import java.util.Hashtable;

public class HelpView extends RelativeLayout {

	private RelativeLayout contentLayout;
	private RelativeLayout parentLayout;
	
	private Hashtable<String, ResourceItem> resources;
	private RelativeLayout waitLayout;
	private Button backButton;
	
	/**
	 * Holds decimal article ids, with "-1" standing for the article list; pushHistory never stores
	 * the same value twice in a row.
	 */
	private ArrayList<String> history;
	/**
	 * This initializer runs after super(context) and before the constructor body, so getContext()
	 * is already available; the lowercased locale value is the language key for every local
	 * lookup.
	 */
	private String language = new UserSettings(getContext()).getLocale().getValue().toLowerCase();
	private int defaultSize = 25;
	
	/**
	 * Both fields are assigned before setup, which adds this view to parentLayout and hides
	 * backButton, so neither may be null.
	 */
	public HelpView(Context context, RelativeLayout parentLayout, Button backButton) {
		super(context);
		this.parentLayout = parentLayout;
		this.backButton = backButton;
		setup();
	}

	public void setWait(boolean yes)
	{
		if(yes==true)
			waitLayout.setVisibility(View.VISIBLE);
		else
			waitLayout.setVisibility(View.GONE);
	}

	public void setBackBut(Button backButton)
	{
		this.backButton = backButton;
		this.backButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Replaces whatever content was shown; within this class it is the only place that switches
	 * the wait layer off.
	 */
	public void showView( View v) {
		contentLayout.removeAllViews();
		contentLayout.addView(v);
		setWait(false);
	}

	/**
	 * The wait layer is shown and the id recorded before it is known whether a local copy exists;
	 * on the download branch nothing here calls showView, so the spinner stays up.
	 */
	public void setArticle( int id) {
		setWait(true);
		pushHistory(id);
		ArticleReader reader = new ArticleReader();
		reader.setContext(getContext());
		Article article = new Article();
		if(reader.hasArticle(id, language)) {
			ArticleView af = new ArticleView(contentLayout.getContext(), this);
			
			resources = ResourceLoader.getScreenResources(
				(Activity)getContext(), ActivityID.iHelp);
			Bounds content = resources.get("help_content_zone").image;
			RelativeLayout.LayoutParams afParams = 
				new RelativeLayout.LayoutParams(
		    		 content.width+10, 
		    		 content.height);
			afParams.setMargins(content.x, content.y, 0, 0);
			af.setLayoutParams(afParams);
			
			// The view is attached first and filled afterwards by readArticle and setArticle.
			showView(af);
			article = reader.readArticle(id, language, getContext());
 			af.setArticle(article);
		} else {	
			ArticleDownloader downloader = new ArticleDownloader(this);
			downloader.loadArticle(id);
		}
		
		
	}
	
	public void setArticle(Article a) {
		setWait(true);
		pushHistory(a.getId());
		ArticleView af = new ArticleView(contentLayout.getContext(), this);
		
	    resources = ResourceLoader.getScreenResources(
			(Activity)getContext(), ActivityID.iHelp);
		Bounds content = resources.get("help_content_zone").image;
		RelativeLayout.LayoutParams afParams = 
			new RelativeLayout.LayoutParams(
	    		 content.width+10, 
	    		 content.height);
		afParams.setMargins( content.x, content.y, 0, 0);
	    af.setLayoutParams(afParams);

		showView(af);
		af.setArticle(a);
	}
	
	public void showArticleList() {
		setWait(true);
		pushHistory(-1);
		ArticleReader reader = new ArticleReader();
		if(reader.hasArticleList(language, getContext())) {
			sLog.log("MyLog", "list exist");
			resources = ResourceLoader.getScreenResources(
					(Activity)getContext(), ActivityID.iHelp);
			Bounds content = resources.get("help_content_zone").image;
			sLog.log("MyLog", "s=" + content.x + " s=" + content.y );
			ArticleList list = reader.readArticleList(language,getContext());
			ArrayList<ArticleSmall> articles = list.getArticles();
			ArticleListView alv =  
				new ArticleListView(contentLayout.getContext(), articles, this);
			RelativeLayout.LayoutParams alvParams = 
				new RelativeLayout.LayoutParams(
						content.width+10, 
						content.height);
			alvParams.setMargins(content.x, content.y, 0, 0);
		    alv.setLayoutParams(alvParams);
			showView(alv);
		} else {
			ArticleDownloader downloader = new ArticleDownloader(this);
			downloader.loadArticleList();
		}
	}
	
	/**
	 * Calling this pushes "-1" onto history, and since pushHistory leaves the button unchanged for
	 * -1, the button is hidden here explicitly.
	 */
	public void setList(ArticleList list) {
		setWait(true);		
		pushHistory(-1);
		backButton.setVisibility(View.INVISIBLE);
		
		ArrayList<ArticleSmall> articles = list.getArticles();
		 
		ArticleListView alv =  
			new ArticleListView(contentLayout.getContext(), articles, this);
		resources = ResourceLoader.getScreenResources(
				(Activity)getContext(), ActivityID.iHelp);
		Bounds content = resources.get("help_content_zone").image;

		RelativeLayout.LayoutParams alvParams = 
			new RelativeLayout.LayoutParams(
					content.width + 10, 
					content.height);
		alvParams.setMargins(content.x, content.y, 0, 0);
	    alv.setLayoutParams(alvParams);
		showView(alv);
	}
	
	/**
	 * For example, with history ["-1","5","7"], "7" is removed and setArticle(5) runs; its
	 * pushHistory(5) sees "5" already on top and adds nothing, and with a single entry the method
	 * does nothing.
	 */
	public void goBack() {
		if(history.size()>1) {
			history.remove(history.size()-1);
			if(peekHistory()==-1) {
				showArticleList();
				backButton.setVisibility(View.INVISIBLE);
			} else {
				setArticle(peekHistory());
			}
		}
	}
	
	/**
	 * Compares against only the top entry, so revisiting an earlier page adds it again; any id
	 * other than -1 makes the back button visible.
	 */
	private void pushHistory(int id) {
		String sId = Integer.toString(id);
		if(history.size()>0) {
			if(!history.get(history.size()-1).equalsIgnoreCase(sId))
				history.add(sId);
		} else {
			history.add(sId);
		}
		if(id != -1)
			backButton.setVisibility(View.VISIBLE);
	}
	
	private int peekHistory() {
		return Integer.parseInt(history.get(history.size()-1));
	}
	
	/**
	 * The background and full-size params are set and this view is added to the parent, then the
	 * content area and, above it, the centered wait area are added.
	 */
	private void setup() {
		//set background
		ResourceLoader.setBackgroundCached(
				this, "/Popup/images/popup_light_ground.png", 
				(Activity)getContext());
		setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT));
		parentLayout.addView(this);
		
		contentLayout = new RelativeLayout(getContext());
		contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT));
		addView(contentLayout);
		waitLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams mPlayerParams =
			new RelativeLayout.LayoutParams(
					LoaderAnimation.getRotorWidth((BasePopupActivity)getContext()),
					LoaderAnimation.getRotorHeight((BasePopupActivity)getContext()));
	    mPlayerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    waitLayout.setLayoutParams(mPlayerParams);
	    // Because waitLayout is added after contentLayout, it is drawn above the content.
	    addView(waitLayout);

	    new LoaderAnimation((BasePopupActivity)getContext(), waitLayout);
		// history has to exist before showArticleList, which pushes onto it.
		history = new ArrayList<String>();
		backButton.setVisibility(View.INVISIBLE);
		showArticleList();
	}

}
