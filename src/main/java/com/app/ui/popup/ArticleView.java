/*
 * Renders one help article as a vertical stack of views inside a ScrollView, choosing each view by
 * the numeric id of an ArticleItem: headers, decoration, image, comma list, HTML text or link
 * button. setArticle rebuilds only when the article id changes. buildArticle first adds a
 * font-size button and a back-to-list button, then each item, with decor images after the first
 * and last items. Text views are recorded in scalableViews, so FontSizeListener can reload sizes
 * from UserSettings and reapply them. Images come from local storage through BitmapLoadTask or
 * through ArticleDownloader, and setBitmap swaps them in for the loading animation.
 */
package com.app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.animation.LoaderAnimation;
import com.app.help.Article;
import com.app.help.ArticleDownloader;
import com.app.help.ArticleItem;
import com.app.help.ArticleReader;
import com.app.help.BitmapInfo;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class ArticleView extends ScrollView {

	private LinearLayout contentLayout;
	/**
	 * Is null until the first buildArticle and is recreated by each one, so refreshFontSizes
	 * relies on an article having been built.
	 */
	private ArrayList<TextSizeScaler> scalableViews;
	private Hashtable<String, ResourceItem> resources;
	private Article article;
	/**
	 * spacing is the smallest font size in px, truncated to int, and serves as the unit for
	 * vertical margins. An articleId of -1 means no article has been shown yet.
	 */
	private int spacing = 0, articleId = -1;
	/**
	 * Holds four sizes in ascending order: index 0 for body text and lists, 1 for small headers, 2
	 * for subheaders, 3 for the big header.
	 */
	private float[] fontSizes = new float[4];
	private int textColor = Color.BLACK;
	HelpView controller;

	public ArticleView(Context context, HelpView controller) {
		super(context);
		this.controller = controller;
		initContentLayout();
		loadFontSizes();
	}

	/**
	 * Compares by id only, so passing a different Article object with the same id keeps the
	 * current views. Calling twice with id 5 builds once.
	 */
	public void setArticle(Article article) {
		if (articleId != article.getId()) {
			articleId = article.getId();
			this.article = article;
			buildArticle(article);
		}
	}

	/**
	 * Maps help font settings 0, 1 and 2 to three size sets. Any other value falls back to set 0
	 * and stores 0. So FontSizeListener's increment cycles the setting 2 to 3, which resets to 0.
	 */
	final void loadFontSizes() {
		UserSettings s = new UserSettings(getContext());
		switch (s.getHelpFont()) {
		case 0:
			fontSizes = new float[4];
			fontSizes[0] = PokerTextSize.pxFromSp(getContext(), 20);
			fontSizes[1] = PokerTextSize.pxFromSp(getContext(), 26);
			fontSizes[2] = PokerTextSize.pxFromSp(getContext(), 32);
			fontSizes[3] = PokerTextSize.pxFromSp(getContext(), 40);
			break;
		case 1:
			fontSizes = new float[4];
			fontSizes[0] = PokerTextSize.pxFromSp(getContext(), 24);
			fontSizes[1] = PokerTextSize.pxFromSp(getContext(), 28);
			fontSizes[2] = PokerTextSize.pxFromSp(getContext(), 36);
			fontSizes[3] = PokerTextSize.pxFromSp(getContext(), 44);
			break;
		case 2:
			fontSizes = new float[4];
			fontSizes[0] = PokerTextSize.pxFromSp(getContext(), 28);
			fontSizes[1] = PokerTextSize.pxFromSp(getContext(), 32);
			fontSizes[2] = PokerTextSize.pxFromSp(getContext(), 40);
			fontSizes[3] = PokerTextSize.pxFromSp(getContext(), 50);
			break;
		default:
			fontSizes = new float[4];
			fontSizes[0] = PokerTextSize.pxFromSp(getContext(), 20);
			fontSizes[1] = PokerTextSize.pxFromSp(getContext(), 26);
			fontSizes[2] = PokerTextSize.pxFromSp(getContext(), 32);
			fontSizes[3] = PokerTextSize.pxFromSp(getContext(), 40);
			s.setHelpFont(0);
		}
		// With the smallest set, spacing equals pxFromSp(20) cut to an int.
		spacing = (int) fontSizes[0];
	}

	/**
	 * Pushes the current fontSizes array to every view recorded by the last buildArticle. Views
	 * from earlier builds are no longer in the list.
	 */
	final void refreshFontSizes() {
		for (int i = 0; i < scalableViews.size(); i++) {
			scalableViews.get(i).applyTextSize(fontSizes);
		}
	}

	/**
	 * Clears the content and rebuilds it from the article. The merge step below changes the
	 * Article itself by removing the items it joins.
	 */
	private void buildArticle(Article article) {
		contentLayout.removeAllViews();
		scalableViews = new ArrayList<TextSizeScaler>();
		// Holds the header controls, each placed by the margins of its own resource zone.
		RelativeLayout rl = new RelativeLayout(contentLayout.getContext());
		rl.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		contentLayout.addView(rl);
		resources = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iHelp);
		Bounds fontButtonZone = resources.get("help_fontsize_btn").image;
		Button fontSizeButton = new Button(rl.getContext());
		{
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
					fontButtonZone.width, fontButtonZone.height);
			lparams.setMargins(fontButtonZone.x, fontButtonZone.y, 0, 0);
			fontSizeButton.setLayoutParams(lparams);
		}
		ResourceLoader.setPopupBackground(fontSizeButton,
				"/Help/images/help_fontsize_btn.png",
				(Activity) getContext());
		fontSizeButton.setOnClickListener(new FontSizeListener(this));
		rl.addView(fontSizeButton);
		Bounds contentButtonZone = resources.get("help_content_btn").image;
		TextView backButton = new TextView(rl.getContext());
		{
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
					contentButtonZone.width, contentButtonZone.height);
			lparams.setMargins(contentButtonZone.x, contentButtonZone.y, 0, 0);
			backButton.setLayoutParams(lparams);
		}
		backButton.setGravity(Gravity.CENTER);
		backButton.setTextColor(textColor);
		backButton.setTextSize(PokerTextSize.pxFromSp(getContext(), 18));
		backButton.setText(R.string.backtolist);
		backButton.setTypeface(FontCache.getCalibriBold(
				(Activity) getContext()), Typeface.BOLD);
		ResourceLoader.setPopupBackground(backButton,
				"/Help/images/help_content_btn.png",
				(Activity) getContext());
		backButton.setOnClickListener(new BackListener(this));
		rl.addView(backButton);
		for (int i = 0; i < article.getItemCount(); i++) {
			ArticleItem item = article.getItem(i);

			// merge consecutive text items into the current one
			if (i != article.getItemCount() - 1) {
				// While the next item is also text (id 6), its data is appended and the item
				// removed, so a run becomes one view. The check below stops the loop once the
				// merged item is last. Example: [6 "a", 6 "b", 6 "c", 1] at i=0 becomes [6 "abc",
				// 1].
				if (item.getId() == 6) {
					while (article.getItem((i + 1)).getId() == 6) {
						ArticleItem nextItem = article.getItem((i + 1));
						if (nextItem.getId() == 6) {
							String altDesc = item.getData() + nextItem.getData();
							article.removeItem(i + 1);
							item.setData(altDesc);
						}
						if (i == article.getItemCount() - 1)
							break;
					}
				}
			}
			addItem(item);
			// An article with a single item gets both the subheader decor and the end decor after
			// it.
			if (i == 0) {
				setMonogram("/Help/images/article_subheader_decor.png");
			}
			if (i == article.getItemCount() - 1) {
				setMonogram("/Help/images/article_end_decor.png");
			}

		}
	}

	/**
	 * Adds the view for one item by its id. Ids outside 0 to 7 add nothing.
	 */
	private void addItem(ArticleItem item) {
		{
			switch (item.getId()) {
			case 0:// big header
				TextView bigHeader = new TextView(getContext());
				{
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					// The margin is one spacing above and one and a half below; with spacing 20 px
					// that is 20 above and 30 below.
					lparams.setMargins(0, spacing, 0, (int) (spacing * 1.5));
					bigHeader.setLayoutParams(lparams);
				}
				bigHeader.setGravity(Gravity.CENTER);
				bigHeader.setTextSize(fontSizes[3]);
				bigHeader.setTextColor(textColor);
				bigHeader.setText(item.getData());
				bigHeader.setTypeface(FontCache.getCalibriBold(
						(Activity) getContext()), Typeface.BOLD);
				contentLayout.addView(bigHeader);
				scalableViews.add(new TextSizeScaler(bigHeader, 0));
				break;
			case 1:// subheader
				TextView subHeader = new TextView(contentLayout.getContext());
				{
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					lparams.setMargins(0, 0, 0, spacing);
					subHeader.setLayoutParams(lparams);
				}
				subHeader.setTextSize(fontSizes[2]);
				subHeader.setTextColor(textColor);
				subHeader.setText(item.getData());
				subHeader.setGravity(Gravity.CENTER);
				subHeader.setTypeface(FontCache.getCalibriBold(
						(Activity) getContext()), Typeface.BOLD);
				contentLayout.addView(subHeader);
				scalableViews.add(new TextSizeScaler(subHeader, 1));
				break;
			case 2:// smaller Header
				TextView smallHeader = new TextView(contentLayout.getContext());
				{
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					lparams.setMargins(0, 0, 0, spacing);
					smallHeader.setLayoutParams(lparams);
				}
				smallHeader.setTextSize(fontSizes[1]);
				smallHeader.setTextColor(textColor);
				smallHeader.setText(item.getData());
				smallHeader.setGravity(Gravity.CENTER);
				smallHeader.setTypeface(FontCache.getCalibriBold(
						(Activity) getContext()), Typeface.BOLD);
				contentLayout.addView(smallHeader);
				scalableViews.add(new TextSizeScaler(smallHeader, 2));
				break;
			case 3:// monogram
				setMonogram("/Help/images/article_subheader_decor.png");
				break;
			case 4:// image
				// item's first - image ID/name, second-position, third int -
				// empty space
				RelativeLayout imgLayout = new RelativeLayout(
						contentLayout.getContext());
				imgLayout
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
				// The third int reserves the image's height before the bitmap arrives.
				imgLayout.setMinimumHeight(item.getThirdInt());
				contentLayout.addView(imgLayout);
				RelativeLayout holder = new RelativeLayout(
						imgLayout.getContext());
				{
					// The placeholder is sized to the loader rotor and centred. setBitmap later
					// clears imgLayout, which removes this holder and its animation.
					RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
							LoaderAnimation.getRotorWidth((Activity) getContext()),
							LoaderAnimation
									.getRotorHeight((Activity) getContext()));
					lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
					holder.setLayoutParams(lparams);
				}
				imgLayout.addView(holder);
				new LoaderAnimation((Activity) getContext(), holder);
				ArticleReader reader = new ArticleReader();
				reader.setContext(getContext());
				// A locally stored file is decoded in BitmapLoadTask. Otherwise ArticleDownloader
				// loads it. Both paths pass the first int as the name, plus the layout, location
				// and url.
				if (reader.hasFile(item.getFirstInt())) {
					BitmapInfo ninfo = new BitmapInfo();
					ninfo.setName(Integer.toString(item.getFirstInt()));
					ninfo.setLayout(imgLayout);
					ninfo.setLocation(item.getSecondField());
					ninfo.setUrl(item.getFourthField());
					BitmapLoadTask task = new BitmapLoadTask(this);
					task.execute(ninfo);
				} else {
					BitmapInfo ninfo = new BitmapInfo();
					ninfo.setName(Integer.toString(item.getFirstInt()));
					ninfo.setLayout(imgLayout);
					ninfo.setUrl(item.getFourthField());
					ninfo.setLocation(item.getSecondField());
					ArticleDownloader task = new ArticleDownloader(getContext());
					task.loadBitmap(ninfo);
				}
				break;
			case 5:// list
				TextView list = new TextView(contentLayout.getContext());
				{
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					lparams.setMargins(0, spacing, 0, spacing);
					list.setLayoutParams(lparams);
				}
				list.setTextSize(fontSizes[0]);
				list.setTextColor(textColor);
				list.setTypeface(FontCache.getCalibri((Activity) getContext()));
				// Each comma-separated entry becomes its own " * entry \n" line. "a,b" gives " * a
				// \n * b \n", ending in a newline.
				String[] items = item.getData().split(",");
				String listItems = "";
				for (int i = 0; i < items.length; i++) {
					listItems += " * " + items[i] + " \n";
				}
				list.setText(listItems);
				contentLayout.addView(list);
				scalableViews.add(new TextSizeScaler(list, 5));
				break;
			case 6:// text
				TextView textRow = new TextView(contentLayout.getContext());
				{
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					lparams.setMargins(0, 0, 0, spacing * 2);
					textRow.setLayoutParams(lparams);
				}
				textRow.setTextSize(fontSizes[0]);
				textRow.setTextColor(textColor);
				// Text items are parsed as HTML, so their markup is shown as styled text.
				textRow.setText(Html.fromHtml(item.getData()));
				textRow.setTypeface(FontCache.getCalibri((Activity) getContext()));
				contentLayout.addView(textRow);
				scalableViews.add(new TextSizeScaler(textRow, 6));
				break;
			// The data must be a decimal integer, or parseInt throws. It becomes the button's view
			// id, and ArticleImageListener opens the article with that id. This button is not
			// recorded in scalableViews.
			case 7:
				resources = ResourceLoader.getScreenResources(
						(Activity) getContext(), ActivityID.iHelp);
				ResourceItem btnImg = resources.get("help_article_btn_img");
				Bounds bulletZone = btnImg.image;
				int buttonId = Integer.parseInt(item.getData());
				Button sButton = new Button(contentLayout.getContext());
				{
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
							bulletZone.width, bulletZone.height);
					lparams.setMargins(bulletZone.x, bulletZone.y, 0,
							bulletZone.y);
					sButton.setLayoutParams(lparams);
				}
				sButton.setId(buttonId);
				ResourceLoader.setPopupBackground(sButton, btnImg.url,
						(Activity) getContext());
				sButton.setOnClickListener(new ArticleImageListener(this));
				contentLayout.addView(sButton);
				break;
			}
		}
	}

	/**
	 * Adds a full-width row with the given image centred in it, followed by a bottom margin of one
	 * and a half spacing.
	 */
	private void setMonogram(String img) {
		RelativeLayout monogramLayout = new RelativeLayout(
				contentLayout.getContext());
		{
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lparams.setMargins(0, 0, 0, (int) (spacing * 1.5f));
			monogramLayout.setLayoutParams(lparams);
		}
		contentLayout.addView(monogramLayout);
		ImageView monogram = new ImageView(monogramLayout.getContext());
		{
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			monogram.setLayoutParams(lparams);
		}
		monogram.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity) getContext(),
				img));
		monogramLayout.addView(monogram);
	}

	/**
	 * Runs on the UI thread from BitmapLoadTask.onPostExecute. "left" and "right" are matched
	 * ignoring case, and any other location centres the image horizontally.
	 */
	final void setBitmap(BitmapInfo info) {
		// Removes the loading animation holder so the image replaces it.
		info.getLayout().removeAllViews();
		ImageView img = new ImageView(info.getLayout().getContext());
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (info.getLocation().equalsIgnoreCase("left")) {
			lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (info.getLocation().equalsIgnoreCase("right")) {
			lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		img.setLayoutParams(lparams);
		img.setImageBitmap(info.getBitmap());
		info.getLayout().addView(img);
	}

	/**
	 * Creates the single vertical child of the ScrollView, fixed to the help content zone's width;
	 * buildArticle refills it.
	 */
	private void initContentLayout() {
		resources = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iHelp);
		Bounds contentZone = resources.get("help_content_zone").image;
		contentLayout = new LinearLayout(getContext());
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				contentZone.width,
				LayoutParams.MATCH_PARENT));
		sLog.log("MyLog", "w=" + contentLayout.getWidth());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(contentLayout);
	}
}
