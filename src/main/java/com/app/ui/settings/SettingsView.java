/*
 * Builds a scrollable settings panel from a table of named layout resources, and binds each row's
 * ToggleSwitch to a listener that writes to a shared UserSettings instance. The constructor loads
 * the preferences before it builds the layout, so every switch starts at its stored value. The
 * listeners reach back into this view's package-private prefs and activity fields. The RMP row
 * instead goes through showGameTypePopup, whose confirm and cancel listeners either finish the
 * change or close the popup. Rows are stacked in a vertical LinearLayout inside a ScrollView, with
 * a spacer at the end.
 */
package com.app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.popup.PopupMessage;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline.StrokeType;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class SettingsView extends RelativeLayout {
	/**
	 * Named resource items. The layout code reads setting_top_margin, setting_margin,
	 * setting_element_zone and setting_switcher from this table; a missing key returns null and
	 * throws when its image is read.
	 */
	private Hashtable<String, ResourceItem> settings;
	/**
	 * Package-private so the click listeners can write new switch states straight into it.
	 */
	UserSettings prefs;
	/**
	 * The host lobby activity; GlobalChatListener uses it to reach the lobby's bottom tab bar.
	 */
	LobbyActivity activity;

	/**
	 * prefs must be assigned before buildLayout runs, because every row reads its initial state
	 * from it.
	 */
	public SettingsView(Context context, Hashtable<String, ResourceItem> settings, LobbyActivity activity) {
		super(context);
		this.settings = settings;
		prefs = new UserSettings(this.getContext());
        this.activity=activity;
		buildLayout();
	}

	/**
	 * Shows a two-button confirmation for the game-mode change; the view argument is not used. The
	 * popup is added through AppContextHolder's context cast to BasePopupActivity, so that context
	 * must be such an activity, or the cast throws.
	 */
	public void showGameTypePopup(View v)
	{
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		// OK is handled by GameTypeConfirmListener, which flips the mode and restarts the lobby;
		// No is handled by GameTypeCancelListener, which only removes the popups.
		buttons.add(new ButtonInfo(AppContextHolder.getContext().getString(R.string.ok),buttonType.RED,new GameTypeConfirmListener(this)));
		buttons.add(new ButtonInfo(AppContextHolder.getContext().getString(R.string.no),buttonType.BLUE,new GameTypeCancelListener(this)));
		((BasePopupActivity)AppContextHolder.getContext()).addPopup(PopupMessage.create(AppContextHolder.getContext().getString(R.string.alert), IconInfo.iconBalanceUp,AppContextHolder.getContext().getString(R.string.changegametype),false, buttons));

	}

	/**
	 * Builds the whole panel once, in this order: background, a margined ScrollView, the sections
	 * and rows in display order, then a bottom spacer.
	 */
	private void buildLayout() {
		
		ResourceLoader.setPopupBackground(this, "/Settings/images/setting_ground.png", (Activity)getContext());
		
		// The y of setting_top_margin serves as both the top and the bottom margin of the scroll
		// area, and its height later sizes the end spacer.
		Bounds _marginBounds = settings.get("setting_top_margin").image;
		ResourceItem _zoneRes = settings.get("setting_margin");
		ScrollView content = new ScrollView(getContext());
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
		lparams.setMargins(0, _marginBounds.y, 0, _marginBounds.y);
		content.setLayoutParams(lparams);
		addView(content);
		LinearLayout content_layout = new LinearLayout(getContext());
	
		FrameLayout.LayoutParams lparams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The x of setting_margin is used as equal left and right padding, so rows are inset
		// symmetrically.
		content_layout.setPadding(_zoneRes.image.x, 0, _zoneRes.image.x, 0);
		content_layout.setLayoutParams(lparams2);		
		content_layout.setOrientation(LinearLayout.VERTICAL);
		
		
		content.addView(content_layout);
		
		// These are loaded once and passed to every section header and switch row, rather than
		// loaded again for each row.
		Drawable zoneHeaderBG = ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Settings/images/setting_header_ground.png");
		Drawable swBG = ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Settings/images/setting_switcher.png");
		Bitmap swBallRes = ResourceLoader.loadPopupBitmap((Activity) getContext(), "/Settings/images/setting_switcher_ball.png");

		//RMP
		if (BuildSettings.isAltVersion())
		{
	    	// The game-mode section appears only when BuildSettings.isAltVersion() is true, and
	    	// its listener opens a popup instead of saving directly.
	    	content_layout.addView(addSectionTitle(getContext().getString(R.string.gamemode) , zoneHeaderBG));
	    	content_layout.addView(addSwitchRow(getContext().getString(R.string.rmg),prefs.getRmp(), new RmgClickListener(this),swBG, swBallRes));
		}
		
		//EFFECTS
		content_layout.addView(addSectionTitle(getContext().getString(R.string.effects), zoneHeaderBG));
		// Each switch row pairs a label, the stored preference as its initial state, and a
		// listener that saves that same preference.
		content_layout.addView(addSwitchRow(getContext().getString(R.string.soundeff),prefs.getSound(), new SoundClickListener(this),swBG, swBallRes));
		content_layout.addView(addSwitchRow(getContext().getString(R.string.vibro),prefs.getVibration(), new VibroClickListener(this),swBG, swBallRes));
		content_layout.addView(addSwitchRow(getContext().getString(R.string.animationon),prefs.getAnimation(), new AnimationClickListener(this),swBG, swBallRes));
		
		//PUSHES
		content_layout.addView(addSectionTitle(getContext().getString(R.string.notifications), zoneHeaderBG));
		content_layout.addView(addSwitchRow(getContext().getString(R.string.sendpush),prefs.getNotifications(), new PushClickListener(this),swBG, swBallRes));
		content_layout.addView(addSwitchRow(getContext().getString(R.string.getinvites),prefs.getInvites(), new InvitesClickListener(this),swBG, swBallRes));
		
		//TRAFFIC
		content_layout.addView(addSectionTitle(getContext().getString(R.string.trafficeconomy), zoneHeaderBG));
		content_layout.addView(addSwitchRow(getContext().getString(R.string.loadplayerfoto),prefs.getPhotos(), new PhotoClickListener(this),swBG, swBallRes));
		content_layout.addView(addSwitchRow(getContext().getString(R.string.globalchat),prefs.getChat(), new GlobalChatListener(this),swBG, swBallRes));
		
		// This is the same item as _marginBounds; here its height sets the height of the spacer
		// appended after the last row.
		Bounds marginBouns =settings.get("setting_top_margin").image;
		
		RelativeLayout bottomMargin = new RelativeLayout(getContext());
		bottomMargin.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginBouns.height)); 
		content_layout.addView(bottomMargin);
	}	
	
	/**
	 * Builds a header row sized by setting_element_zone and offset downward by its y, with the
	 * title centred over the full row in outlined text.
	 */
	private RelativeLayout addSectionTitle(String title, Drawable bg) {
		Bounds zoneBouns =settings.get("setting_element_zone").image;
		RelativeLayout row = new RelativeLayout(getContext());
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(zoneBouns.width, zoneBouns.height);
		lparams.setMargins(0, zoneBouns.y, 0, 0);
		row.setLayoutParams(lparams);
		ResourceLoader.applyBackground(row, bg);
		Bounds textBouns = new Bounds(0, 0, zoneBouns.width, zoneBouns.height);
		new OutlinedText(row, (Activity)getContext(), title, textBouns, TextSize.dp36, StrokeType.type_8, 0xFFEFDECB, 0xFF000000, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		return row;
	}
	
	/**
	 * Builds one settings row: the switch sits at the left, sized by setting_switcher, and the
	 * label container sits to its right.
	 */
	private RelativeLayout addSwitchRow(String text, boolean state, View.OnClickListener onClickListener, Drawable swBG, Bitmap swBallRes) {
		Bounds zoneBouns =settings.get("setting_element_zone").image;

		RelativeLayout row = new RelativeLayout(getContext());
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(zoneBouns.width, zoneBouns.height);
		lparams.setMargins(0, zoneBouns.y, 0, 0);
		row.setLayoutParams(lparams);
		
		Bounds swBouns =settings.get("setting_switcher").image;
		// The switch's on/off label uses 24sp, converted to pixels for this context.
		ToggleSwitch sw = new ToggleSwitch(this.getContext(), state, PokerTextSize.pxFromSp(getContext(),24), swBG,swBallRes);
		RelativeLayout.LayoutParams rparams;
		rparams = new RelativeLayout.LayoutParams(swBouns.width, swBouns.height);
		rparams.addRule(ALIGN_PARENT_LEFT);
		sw.setLayoutParams(rparams);
		// The id lets the label's RIGHT_OF rule find the switch; RelativeLayout resolves rules
		// among siblings, so the same id in every row does not clash.
		sw.setId(1);
		row.addView(sw);
		sw.setOnClickListener(onClickListener);

		RelativeLayout textLayout = new RelativeLayout(getContext());
		rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rparams.addRule(RIGHT_OF, sw.getId());
		rparams.addRule(CENTER_VERTICAL);
		// Raw 15 px horizontal margins keep the label clear of the switch and of the row's right
		// edge.
		rparams.setMargins(15, 0, 15, 0);
		textLayout.setLayoutParams(rparams);
		row.addView(textLayout);

		ResourceItem rowRes = settings.get("setting_element_zone");
		
		// The label width is the zone width minus the switch width; for example, a 600-wide zone
		// and a 150-wide switch leave 450. The height matches the switch.
		Bounds textBouns = new Bounds(0, 0, rowRes.image.width-swBouns.width, swBouns.height);
		new OutlinedText(textLayout, (Activity)getContext(), text, textBouns, TextSize.dp24, StrokeType.type_4, 0xFFFFFFFF, 0xFF000000, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER_VERTICAL, false);
		return row;
	}
	
	
	
}
