/*
 * Builds the scrollable help article list: one vertical LinearLayout inside the ScrollView, filled
 * with one pressable row per ArticleSmall. All sizes and offsets come from named Bounds zones in
 * the help screen's resource map. Each row's view id is its article id, so ArticleClickListener
 * can pass that id to the HelpView controller. VIP rows get an extra badge. When the player lacks
 * the needed status, showVipPopup offers a red decline button and a blue buy button.
 */
package com.app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.help.ArticleSmall;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class ArticleListView extends ScrollView {
	private LinearLayout listLayout;
	/**
	 * Points only to the most recently built row; each addArticle call overwrites it.
	 */
	public PressableLayout articleButton;
	private Hashtable<String, ResourceItem> resourceMap;
	private int margin = 10;
	/**
	 * Shared id counter for child views, so RelativeLayout RIGHT_OF rules can point at the bullet.
	 * It rises across all rows: a first plain row takes bullet 1 and title 2, and the next row's
	 * bullet takes 3.
	 */
	private int nextId = 1;
	HelpView controller;

	public ArticleListView(Context context,
			ArrayList<ArticleSmall> articleList, HelpView controller) {
		super(context);
		this.controller = controller;
		setUI(articleList);
	}

	/**
	 * Appends one row to listLayout, so listLayout must already exist; setUI creates it before
	 * calling here. The resource map is reloaded on every call.
	 */
	public void addArticle(ArticleSmall article) {
		resourceMap = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iHelp);
		Bounds mergebg = resourceMap.get("help_article_btn_merge_zone").image;
		Bounds articleZone = resourceMap.get("help_article_btn_zone").image;
		articleButton = new PressableLayout(
				listLayout.getContext(),
				((BitmapDrawable) ResourceLoader.loadPopupDrawable(
						(Activity) getContext(),
						"/Help/images/help_article_btn.png"))
								.getBitmap());
		{
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(articleZone.width,
					articleZone.height);
			// Left and top offsets come from the row zone. The bottom margin is the merge zone's
			// height, which sets the gap between consecutive rows.
			lparams.setMargins(articleZone.x, articleZone.y, 0, mergebg.height);
			articleButton.setLayoutParams(lparams);
		}
		// ArticleClickListener reads this id back as the article to open.
		articleButton.setId(article.getId());
		ResourceLoader.setPopupBackground(articleButton,
				"/Help/images/help_article_btn.png",
				(Activity) getContext());
		articleButton.setOnClickListener(new ArticleClickListener(this, article));
		Bounds bulletZone = resourceMap.get("help_article_btn_img_zone").image;
		ImageView bullet = new ImageView(getContext());
		{
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
					bulletZone.width, bulletZone.height);
			// The bullet uses the zone's x as both its left and right margin, so the text placed
			// to its right starts after that same gap.
			lparams.setMargins(bulletZone.x, bulletZone.y, bulletZone.x, 0);
			bullet.setLayoutParams(lparams);
		}
		bullet.setScaleType(ImageView.ScaleType.FIT_XY);
		bullet.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity) getContext(),
				"/Help/images/help_btn_spade.png"));
		// Must be set before the title's RIGHT_OF rule below reads bullet.getId().
		bullet.setId(nextId);
		nextId++;
		articleButton.addView(bullet);
		// A null or empty description gives a single 22 sp title centred beside the bullet.
		// Otherwise an 18 sp title and a grey 14 sp description are stacked in a vertical
		// LinearLayout. The description view gets no id from nextId.
		if (article.getDescription() == null || article.getDescription().length() <= 0) {
			TextView articleName = new TextView(articleButton.getContext());
			{
				RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lparams.addRule(RelativeLayout.RIGHT_OF, bullet.getId());
				lparams.addRule(RelativeLayout.CENTER_VERTICAL);
				lparams.setMargins(margin, 0, margin, 0);
				articleName.setLayoutParams(lparams);
			}
			articleName.setTextSize(PokerTextSize.pxFromSp(getContext(), 22));
			articleName.setTextColor(Color.BLACK);
			articleName.setText(article.getName());
			articleName.setTypeface(FontCache.getCalibriBold(
					(Activity) getContext()), Typeface.BOLD);
			articleName.setId(nextId);
			nextId++;
			articleButton.addView(articleName);
		} else {
			LinearLayout tl = new LinearLayout(articleButton.getContext());
			{
				RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lparams.addRule(RelativeLayout.RIGHT_OF, bullet.getId());
				lparams.addRule(RelativeLayout.CENTER_VERTICAL);
				tl.setLayoutParams(lparams);
			}
			tl.setGravity(Gravity.CENTER);
			tl.setOrientation(LinearLayout.VERTICAL);
			articleButton.addView(tl);
			TextView articleName = new TextView(articleButton.getContext());
			articleName.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			articleName.setTextSize(PokerTextSize.pxFromSp(getContext(), 18));
			articleName.setTextColor(Color.BLACK);
			articleName.setText(article.getName());
			articleName.setTypeface(FontCache.getCalibriBold(
					(Activity) getContext()), Typeface.BOLD);
			articleName.setId(nextId);
			nextId++;
			tl.addView(articleName);
			TextView articleDescription = new TextView(
					articleButton.getContext());
			articleDescription
					.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
			articleDescription.setTextSize(PokerTextSize.pxFromSp(getContext(), 14));
			articleDescription.setTextColor(Color.GRAY);
			articleDescription.setTypeface(FontCache.getCalibriBold(
					(Activity) getContext()), Typeface.BOLD);
			articleDescription.setText(article.getDescription());
			tl.addView(articleDescription);
		}

		// The VIP badge is placed at its own zone offsets inside the row, and its image path comes
		// from the resource item's url.
		if (article.isVip()) {
			ResourceItem vipItem = resourceMap.get("help_article_btn_vip");
			Bounds vipZone = vipItem.image;
			ImageView vipImg = new ImageView(articleButton.getContext());
			{
				RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
						vipZone.width, vipZone.height);
				lparams.setMargins(vipZone.x, vipZone.y, 0, 0);
				vipImg.setLayoutParams(lparams);
			}
			vipImg.setImageDrawable(ResourceLoader.loadPopupDrawable(
					(Activity) getContext(), vipItem.url));
			articleButton.addView(vipImg);
		}
		// The row joins the list only after all its children are attached.
		listLayout.addView(articleButton);
	}

	/**
	 * Resets the ScrollView and fills it from the given list. A null or empty list leaves an empty
	 * listLayout.
	 */
	private void setUI(ArrayList<ArticleSmall> articles) {
		sLog.log("MyLog", "start building list UI");
		resourceMap = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iHelp);
		Bounds contentZone = resourceMap.get("help_content_zone").image;
		// A ScrollView holds a single child, so any earlier listLayout must be removed before the
		// new one is added.
		removeAllViews();
		listLayout = new LinearLayout(getContext());
		// The width is fixed to the help content zone, and the height wraps the rows.
		listLayout.setLayoutParams(new LinearLayout.LayoutParams(
				contentZone.width,
				LayoutParams.WRAP_CONTENT));
		listLayout.setOrientation(LinearLayout.VERTICAL);
		addView(listLayout);
		sLog.log("MyLog", "articles size=" + (articles != null ? articles.size() : 0));
		if (articles != null && articles.size() > 0) {
			for (int i = 0; i < articles.size(); i++) {
				addArticle(articles.get(i));
			}
		}
	}

	/**
	 * Shows the only-for-VIP message popup with an empty title and the no-VIP icon. The buttons
	 * are added in order: red decline (NoBuyListener) first, then blue buy (BuyVipListener).
	 */
	final void showVipPopup() {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		String label = getContext().getString(
				R.string.popup_message_button_no_buy);
		buttonType btype = buttonType.RED;
		OnClickListener listener = new NoBuyListener(this);
		buttons.add(new ButtonInfo(label, btype, listener));
		label = getContext().getString(R.string.buyvipnovip);
		btype = buttonType.BLUE;
		listener = new BuyVipListener(this);
		buttons.add(new ButtonInfo(label, btype, listener));
		((BasePopupActivity) getContext())
				.addPopup(PopupMessage
						.create(
								"",
								IconInfo.iconNoVip,
								getContext().getString(
										R.string.onlyforvip),
								false, buttons));
	}
}
