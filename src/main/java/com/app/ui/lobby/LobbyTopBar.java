/*
 * Builds the lobby's top bar in code and exposes setters that update its texts. The constructor
 * reads the screen width, then buildLayout fetches the lobby resource table and creates a
 * full-width strip of background tiles with a centered balance block, absolutely positioned
 * avatar, level and VIP badges, four tappable icons and five text views. Each tappable part gets
 * one of the package's listeners, and each of those pushes a popup onto the hosting
 * BasePopupActivity, so the context must be that activity. Before layout, setBalance reposts
 * itself through LobbyBalanceUpdater; after layout it shrinks the balance text to fit.
 */
package com.app.ui.lobby;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.ScreenConfig;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.TextFormatter;

import java.util.Hashtable;
import java.util.Locale;

public class LobbyTopBar extends RelativeLayout {
	private ImageView avatarImage;
	private TextView nameText, balanceText, levelText, vipText, mailCountText;
	/**
	 * Holds the screen width in pixels from ScreenConfig; the constructor sets it before
	 * buildLayout, which scales the icon x positions from it.
	 */
	private int displayScale = 0;

	public LobbyTopBar(Context context) {
		super(context);
		displayScale = ScreenConfig.getScreenWidth();
		buildLayout();
		sLog.log("bleat", "w=" + displayScale);
	}
/**
 * Text zones are drawn this many times taller than their resource bounds, so a 40px zone gives a
 * 64px view.
 */
private float textHeightScale=1.6f;
/**
 * Fraction of the zone height that a text view is shifted up by: with height 40 and y 20 the top
 * margin is 20 - 16 = 4. The balance text uses this value minus 0.1.
 */
private float textOffsetScale=0.4f;
	public void setName(String name) {
		
		TextFormatter.setTruncatedText(name, nameText);
	}

	public void setBalance(long balance) {
		// A width of 0 means the view is not measured yet, so fitting is deferred.
		if (balanceText.getWidth() > 0) {
			float ts = TextFormatter.measureTextWidth("$ "
					+ TextFormatter.formatAmount(balance),
					balanceText.getTextSize(), getContext());
			// The size only ever shrinks. It is scaled by width/measured: a 300px view and a 400px
			// string give c = 0.75, so a 40px size becomes 30px. Text that already fits keeps its
			// current size, so an earlier reduction is never undone.
			if (ts > balanceText.getWidth()) {
				float tsz = balanceText.getTextSize();
				float c = balanceText.getWidth() / ts;
				// Languages other than English get 3% extra margin, so c = 0.75 becomes 0.7275.
				if (!Locale.getDefault().getLanguage().equals("en"))
					c = (float) (c * 0.97);
				float newTextSize = tsz * c;
				// getTextSize returns pixels, so the new size is applied in the PX unit to stay
				// consistent.
				balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
				sLog.log("resizebalance", "ts=" + ts + " tv="
						+ balanceText.getWidth() + " c=" + c + " tsz=" + tsz
						+ "|" + balanceText.getTextSize() + "|" + newTextSize);
			}
		} else {
			// not laid out yet: retry once the view has a width
			sLog.log("resizebalance", "else");
			// The posted runnable calls setBalance again with the same amount after the current
			// pass; if the width is still zero it posts once more.
			post(new LobbyBalanceUpdater(this, balance));
		}
		// The text is set on every call, including the deferred branch, at the current and
		// possibly reduced size.
		balanceText.setText(TextFormatter.buildChipSpannableByScale(
				getContext(), "$ " + TextFormatter.formatAmount(balance),
				balanceText.getTextSize(), false));
	}

	public void setMailCount(int count) {
		// Counts above 999 are clamped to fit the three-digit zone; negative values pass through
		// unchanged.
		if (count > 999)
			count = 999;
		mailCountText.setText(String.valueOf(count));
	}

	public void setLVL(int lvl) {
		levelText.setText(String.valueOf(lvl));
	}

	public void setVIP(int vip) {
		vipText.setText(String.valueOf(vip));
	}

	public ImageView getAvatarView() {
		return avatarImage;
	}

	/**
	 * Lobby screen resources keyed by name. Every key read in buildLayout must be present: a
	 * missing key yields null, and the .bounds access then throws NullPointerException.
	 */
	private Hashtable<String, ResourceItem> resourceMap;

	/**
	 * Runs once from the constructor. Children added to this outer layout after the strip rl are
	 * drawn above it, so the avatar, badges and most texts overlay the tiles at their resource x
	 * and y margins.
	 */
	private void buildLayout() {
		// The context is cast to Activity here and throughout, so the bar must be created with an
		// Activity.
		resourceMap = ResourceLoader.getScreenResources(
				(Activity) getContext(), ActivityID.iLobby);
		ResourceItem ri;
		Bounds bs;

		// The strip rl takes the full width and the tile height; the grounds, tiles and icons all
		// live inside it.
		bs = resourceMap.get("top_bar_ground_tile").bounds;
		RelativeLayout rl = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, bs.height);
		rlp.setMargins(0, 0, 0, 0);
		rl.setLayoutParams(rlp);
		addView(rl);
		
		ri = resourceMap.get("top_bar_ground_avatar");
		bs = ri.bounds;

		RelativeLayout rl1 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		rl1.setLayoutParams(rlp1);
		ResourceLoader.setPopupBackground(rl1, ri.url, (Activity) getContext());
		// Ids 1 and 2 let rl3, ll and the later overlay anchor themselves with RIGHT_OF and
		// LEFT_OF rules.
		rl1.setId(1);
		rl.addView(rl1);

		ri = resourceMap.get("top_bar_ground_ballance");
		bs = ri.bounds;

		RelativeLayout rl2 = new RelativeLayout(getContext());
		rlp1 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		rlp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl2.setLayoutParams(rlp1);
		ResourceLoader.setPopupBackground(rl2, ri.url, (Activity) getContext());
		rl2.setId(2);
		rl.addView(rl2);
		// Tapping the balance block opens the shop popup.
		rl2.setOnClickListener(new BalanceClickListener(this));
		
		// free width on each side of the centered balance block
		int butw=((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// For example, a 1280px display with a 500px balance block leaves (1280 - 500) / 2 = 390px
		// on each side.
		butw=(butw-bs.width)/2;
		ri = resourceMap.get("top_bar_ground_tile");
		bs = ri.bounds;
		RelativeLayout rl3 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, bs.height);
		// rl3 fills the gap between the avatar ground and the balance block, and ll fills
		// everything to the right of the balance block; both use the tile image.
		rlp2.addRule(RelativeLayout.RIGHT_OF, rl1.getId());
		rlp2.addRule(RelativeLayout.LEFT_OF, rl2.getId());
		rl3.setLayoutParams(rlp2);
		ResourceLoader.setPopupBackground(rl3, ri.url, (Activity) getContext());
		rl.addView(rl3);
		LinearLayout ll = new LinearLayout(getContext());
		rlp2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,bs.height);
		rlp2.addRule(RelativeLayout.RIGHT_OF, rl2.getId());
		ll.setLayoutParams(rlp2);
		ResourceLoader.setPopupBackground(ll, ri.url, (Activity) getContext());
		rl.addView(ll);

		bs = resourceMap.get("top_bar_setting_icon").bounds;
		sLog.log("LTV","butW="+butw+" fwx4="+bs.width*4);
		// enough room for four icons: equal-weight slots; otherwise slots chained from the right edge
		if(butw>bs.width*4){
			RelativeLayout spacer1= new RelativeLayout(getContext());
			spacer1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1f));
			ll.addView(spacer1);
			RelativeLayout spacer2= new RelativeLayout(getContext());
			spacer2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1f));
			ll.addView(spacer2);
			RelativeLayout spacer3= new RelativeLayout(getContext());
			spacer3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1f));
			ll.addView(spacer3);
			RelativeLayout spacer4= new RelativeLayout(getContext());
			spacer4.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1f));
			ll.addView(spacer4);
			
		}else{
		
		// The first slot aligns to rl's right edge and gets id 3, and each following slot sits
		// left of the previous id (4, then 5). The last slot needs no id because nothing anchors
		// to it.
		RelativeLayout rl36 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rlp33= new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rlp33.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rl36.setLayoutParams(rlp33);
		rl36.setId(3);
		rl.addView(rl36);
		
		rl36 = new RelativeLayout(getContext());
		rlp33 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		rlp33.addRule(RelativeLayout.LEFT_OF, 3);
		rl36.setLayoutParams(rlp33);
		rl36.setId(4);
		rl.addView(rl36);

		rl36 = new RelativeLayout(getContext());
		rlp33 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		rlp33.addRule(RelativeLayout.LEFT_OF, 4);
		rl36.setLayoutParams(rlp33);
		rl36.setId(5);
		rl.addView(rl36);

		rl36 = new RelativeLayout(getContext());
		rlp33 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		rlp33.addRule(RelativeLayout.LEFT_OF, 5);
		rl36.setLayoutParams(rlp33);
		rl.addView(rl36);
		}
		ri = resourceMap.get("top_bar_avatar");
		bs = ri.bounds;
		avatarImage = new ImageView(getContext());
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		// The avatar and the level and VIP grounds go on the outer layout, offset by their
		// resource x and y.
		l.setMargins(bs.x, bs.y, 0, 0);
		avatarImage.setLayoutParams(l);
		ResourceLoader.setPopupBackground(avatarImage, ri.url,
				(Activity) getContext());
		addView(avatarImage);

		ri = resourceMap.get("top_bar_level_ground");
		bs = ri.bounds;
		RelativeLayout rl5 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		l5.setMargins(bs.x, bs.y, 0, 0);
		rl5.setLayoutParams(l5);
		ResourceLoader
				.setPopupBackground(rl5, ri.url, (Activity) getContext());
		addView(rl5);

		ri = resourceMap.get("top_bar_vip_ground");
		bs = ri.bounds;
		RelativeLayout rl6 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		l6.setMargins(bs.x, bs.y, 0, 0);
		rl6.setLayoutParams(l6);
		ResourceLoader
				.setPopupBackground(rl6, ri.url, (Activity) getContext());
		addView(rl6);

		// ----------------------shop------------------------------
		// icon x positions are scaled from a 1770px-wide layout
		ri = resourceMap.get("top_bar_stack_up_icon");
		bs = ri.bounds;
		Button rl7 = new Button(getContext());
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		// On a 1280px screen this gives 1280 * 1140 / 1770 = 824.4, truncated to 824. Only x is
		// scaled; y comes from the resource bounds.
		l7.setMargins((int)(displayScale*1140f/1770f),bs.y, 0,0);
		rl7.setLayoutParams(l7);
		ResourceLoader
				.setPopupBackground(rl7, ri.url, (Activity) getContext());
		rl7.setOnClickListener(new StackUpClickListener(this));
		rl.addView(rl7);
		// -------------------email + exit---------------------------

		ri = resourceMap.get("top_bar_mail_icon");
		bs = ri.bounds;
		RelativeLayout rl8 = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		// On the same 1280px screen this gives 1280 * 1324 / 1770 = 957.46, truncated to 957. The
		// int product is computed first and then divided as a float.
		l8.setMargins((int)(displayScale*1324/1770f),bs.y, 0, 0);// 1324
		rl8.setLayoutParams(l8);
		ResourceLoader
				.setPopupBackground(rl8, ri.url, (Activity) getContext());
		rl8.setOnClickListener(new MailClickListener(this));
		rl.addView(rl8);

		ri = resourceMap.get("top_bar_setting_icon");
		bs = ri.bounds;
		Button rl9 = new Button(getContext());

		RelativeLayout.LayoutParams l9 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		// On a 1280px screen the settings icon lands at 1068 and the logout icon (next) at 1171.
		l9.setMargins((int)(displayScale*1477/1770f), bs.y, 0, 0);// 1477
		rl9.setLayoutParams(l9);
		ResourceLoader
				.setPopupBackground(rl9, ri.url, (Activity) getContext());
		rl9.setOnClickListener(new SettingClickListener(this));
		rl.addView(rl9);

		ri = resourceMap.get("top_bar_profile_logout_icon");
		bs = ri.bounds;
		Button rl93 = new Button(getContext());
		RelativeLayout.LayoutParams l93 = new RelativeLayout.LayoutParams(
				bs.width, bs.height);
		l93.setMargins((int)(displayScale*1620/1770f), bs.y, 0, 0);// 1620
		rl93.setLayoutParams(l93);
		ResourceLoader.setPopupBackground(rl93, ri.url, (Activity) getContext());
		rl93.setOnClickListener(new LogoutClickListener(this));
		rl.addView(rl93);

		bs = resourceMap.get("top_bar_username_text_zone").bounds;

		nameText = new TextView(getContext());
		RelativeLayout.LayoutParams l51 = new RelativeLayout.LayoutParams(
				bs.width, (int)(bs.height*textHeightScale));
		l51.setMargins(bs.x, (int)(bs.y-(bs.height*textOffsetScale)), 0, 0);
		nameText.setLayoutParams(l51);
		nameText.setGravity(Gravity.CENTER_VERTICAL);
		nameText.setPadding(0, 0, 0, 0);
		nameText.setTextColor(Color.WHITE);
		nameText.setTextSize(PokerTextSize.pxFromSp(getContext(),
				23));
		nameText.setText("Your Name");
		nameText.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		// A left padding of 3.255% of the zone width replaces the zero padding set above; a 280px
		// zone gets 9px.
		nameText.setPadding((int) (bs.width * 0.03255f), 0, 0, 0);
		addView(nameText);

		bs = resourceMap.get("top_bar_ballance_text_zone").bounds;

		balanceText = new TextView(getContext());
		l51 = new RelativeLayout.LayoutParams(bs.width, (int)(bs.height*textHeightScale));
		// An offset of 0.3 instead of 0.4 places the balance text 10% of the zone height lower
		// than the other texts.
		l51.setMargins(bs.x, (int)(bs.y-(bs.height*(textOffsetScale-0.1f))), 0, 0);
		balanceText.setLayoutParams(l51);
		balanceText.setGravity(Gravity.CENTER);
		balanceText.setPadding(0, 0, 0, 0);
		balanceText.setTextColor(0xffffd008);
		balanceText.setTextSize(PokerTextSize.pxFromSp(getContext(),
				28));
		balanceText.setText("$ 0 000 000 000");
		balanceText
				.setTypeface(FontCache.getCalibriBold((Activity) getContext()));

		// The balance text lives inside the centered block rl2, so its margins are relative to
		// that block. It has no listener of its own, and taps on it reach rl2's shop listener.
		rl2.addView(balanceText);

		bs = resourceMap.get("top_bar_mailcount_text_zone").bounds;

		mailCountText = new TextView(getContext());
		l51 = new RelativeLayout.LayoutParams(bs.width, (int)(bs.height*textHeightScale));
		l51.setMargins(bs.x, (int)(bs.y-(bs.height*textOffsetScale)), 0, 0);
		mailCountText.setLayoutParams(l51);
		mailCountText.setGravity(Gravity.CENTER);
		mailCountText.setPadding(0, 0, 0, 0);
		mailCountText.setTextColor(Color.WHITE);
		mailCountText.setTextSize(PokerTextSize.pxFromSp(getContext(),
				23));
		mailCountText.setText("000");
		mailCountText.setTypeface(FontCache
				.getCalibriBold((Activity) getContext()));
		// The mail count is a child of the mail icon, so it moves with the icon's scaled position.
		rl8.addView(mailCountText);

		bs = resourceMap.get("top_bar_level_text_zone").bounds;

		levelText = new TextView(getContext());
		l51 = new RelativeLayout.LayoutParams(bs.width, (int)(bs.height*textHeightScale));
		l51.setMargins(bs.x, (int)(bs.y-(bs.height*textOffsetScale)), 0, 0);
		levelText.setLayoutParams(l51);
		levelText.setGravity(Gravity.CENTER);
		levelText.setPadding(0, 0, 0, 0);
		levelText.setTextColor(Color.WHITE);
		levelText.setTextSize(PokerTextSize.pxFromSp(getContext(),
				23));
		levelText.setText("0");
		levelText
				.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		addView(levelText);

		bs = resourceMap.get("top_bar_vip_text_zone").bounds;

		vipText = new TextView(getContext());
		l51 = new RelativeLayout.LayoutParams(bs.width, (int)(bs.height*textHeightScale));
		l51.setMargins(bs.x, (int)(bs.y-(bs.height*textOffsetScale)), 0, 0);
		vipText.setLayoutParams(l51);
		vipText.setGravity(Gravity.CENTER);
		vipText.setPadding(0, 0, 0, 0);
		vipText.setTextColor(Color.WHITE);
		vipText.setTextSize(PokerTextSize.pxFromSp(getContext(),
				23));
		vipText.setText("0");
		vipText.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		addView(vipText);

		// With the chip flag set, the level and VIP badges and their texts are hidden, but setLVL
		// and setVIP still update the hidden views.
		if (BuildSettings.hasChipFlag(getContext())) {
			rl5.setVisibility(View.GONE);
			rl6.setVisibility(View.GONE);
			levelText.setVisibility(View.GONE);
			vipText.setVisibility(View.GONE);
		}
		// A transparent area that covers everything left of the balance block. It is added last to
		// rl, so it lies above rl1 and rl3 and takes their taps, opening the profile popup.
		RelativeLayout rl36x = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rlp33x = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp33x.addRule(RelativeLayout.LEFT_OF, rl2.getId());
		rl36x.setLayoutParams(rlp33x);
		rl.addView(rl36x); 
		rl36x.setOnClickListener(new ShopClickListener(this));
	}
}
