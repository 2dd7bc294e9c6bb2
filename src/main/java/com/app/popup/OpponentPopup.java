/*
 * Builds the menu shown for another player at the table: gift and friendship buttons, an avatar
 * with a frame, an optional VIP icon, balance and level text, and a name line with a country code
 * in front. Positions come from the iPlayer screen resource map, kept in zoneMap. The gift button
 * passes this popup to GiftButtonListener, which reads scrollPosition. The friendship button
 * passes it, together with the friendship status, to FriendshipButtonListener, which reads
 * playerUserId and playerName. The popup handles no packets and no indexed button clicks.
 */
package com.app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.helper.CountryRegistry;
import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.checkable.CheckableButton;
import com.app.ui.sTextOutline.StrokeType;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.social.FriendshipStatus;

public class OpponentPopup extends PopupBase
{
	private short playerId;
	private long balance;
	private boolean isVip;
	private int level;
	private long profileCode;
	/**
	 * This field is package-visible so the friendship listeners can send invite actions for this
	 * user. It is also used to look up the friendship status and to load the avatar.
	 */
	int playerUserId;
	String playerName;
	/**
	 * Seat index handed to the gift menu when the gift button is pressed.
	 */
	int scrollPosition;
	/**
	 * When this is null, the default avatar image is used as the background instead.
	 */
	private Drawable avatarDrawable;
	private Hashtable<String,ResourceItem> zoneMap;

	public OpponentPopup(short playerId, String name, long balance, int level, boolean isVip, long profileCode, int playerUserId, int scrollPosition,  Drawable avatarDrawable)
	{
		this.playerId = playerId;
		this.playerName = name;
		this.balance = balance;
		this.level = level;
		this.isVip = isVip;
		this.profileCode = profileCode;
		this.playerUserId = playerUserId;
		this.scrollPosition = scrollPosition;
		this.avatarDrawable = avatarDrawable;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity arg0)
	{
	
		// The views below go into getActiveLayout(), which is read right after createPlayerMenu
		// builds the frame.
		RelativeLayout layout = createPlayerMenu(arg0, 2);

		RelativeLayout activeLayout = getActiveLayout();

		sLog.log("MyLog", "create opponent popup...");

		Bounds bounds;
		Bounds bg;
		bounds = new Bounds();
		zoneMap = ResourceLoader.getScreenResources(arg0, ActivityID.iPlayer);

		// Both buttons take their width, height and x from this zone; only y differs.
		bg = zoneMap.get("player_menu_button_zone").image;
		ResourceItem buttonMerge = zoneMap.get("player_menu_button_merge");
		bounds.height = bg.height;
		bounds.width = bg.width;
		bounds.x = bg.x;
		Drawable drawableGround = ResourceLoader.loadPopupDrawable(arg0, "/PlayerMenu/images/player_menu_ground_top.png");
		// The first button starts where the top ground image ends, raised by the height of the top
		// overlay so that the two overlap.
		bounds.y = ((BitmapDrawable)drawableGround).getBitmap().getHeight() - zoneMap.get("player_menu_button_top_overlay").image.height;

		String key = arg0.getString(R.string.dogift);
		CheckableButton giftMenu = new CheckableButton(arg0 , false, key);
		
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
		params3.setMargins(bounds.x, bounds.y, 0, 0);
		giftMenu.setLayoutParams(params3);
		giftMenu.setOnClickListener(new GiftButtonListener(this));

		activeLayout.addView(giftMenu);

		// the friendship button sits below the gift button
		bounds.y = bounds.y + (bg.height + buttonMerge.image.height);
		CheckableButton friendMenu;
		// The status is read once here and passed to the listener, which uses it to choose between
		// the removal prompt and the invite prompt.
		FriendshipStatus status = MyApp.getInstance().getFriendshipStatus(playerUserId);
		// Friends see the removal label. Any other status, including null, shows the add-friend
		// label.
		if(status==FriendshipStatus.YOU_ARE_FRIENDS)
		{
			key = arg0.getString(R.string.friendoff);
			friendMenu = new CheckableButton(arg0 , false, key);
		}
		else
		{
			key = arg0.getString(R.string.frindship);
			friendMenu = new CheckableButton(arg0 , false, key);
		}

		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
		params4.setMargins(bounds.x, bounds.y, 0, 0);
		friendMenu.setLayoutParams(params4);
		friendMenu.setOnClickListener(new FriendshipButtonListener(this, status));

		activeLayout.addView(friendMenu);

		Bounds avatarBounds = zoneMap.get("user_base_avatar").image;
		ImageView mAvatar = new ImageView(arg0);

			RelativeLayout.LayoutParams paramsAvatar = new RelativeLayout.LayoutParams(avatarBounds.width, avatarBounds.height);
			paramsAvatar.setMargins(avatarBounds.x, avatarBounds.y, 0, 0);
			mAvatar.setLayoutParams(paramsAvatar); 
			// Either the given drawable or the default image is shown first. Then loadImageById is
			// asked to fill the same view by user id, with the lobby top-bar avatar bitmap passed
			// along.
			if(avatarDrawable != null)ResourceLoader.applyBackground(mAvatar, avatarDrawable);
			else ResourceLoader.setPopupBackground(mAvatar, "/PlayerMenu/images/user_base_avatar.png", arg0);
			activeLayout.addView(mAvatar);
			MyApp.getInstance().loadImageById(mAvatar, playerUserId, ((BitmapDrawable)ResourceLoader.loadPopupDrawable(arg0, "/Lobby/images/top_bar_avatar.png")).getBitmap(), arg0);

		Bounds avatarFrame = zoneMap.get("user_standart_stroke").image;
		ImageView mStroke = new ImageView(arg0);
		RelativeLayout.LayoutParams paramsStroke = new RelativeLayout.LayoutParams(avatarFrame.width, avatarFrame.height);
		paramsStroke.setMargins(avatarFrame.x, avatarFrame.y, 0, 0);
		mStroke.setLayoutParams(paramsStroke);
		ResourceLoader.setPopupBackground(mStroke, "/PlayerMenu/images/user_standart_stroke.png", arg0);
		activeLayout.addView(mStroke);

		// The VIP icon appears only for VIP players, and only when the build's chip flag is off.
		if( isVip && !BuildSettings.hasChipFlag(arg0) )
		{
			Bounds vipBounds = zoneMap.get("user_menu_vip_icon").image;
			ImageView vipLogo = new ImageView(arg0);
			RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(vipBounds.width, vipBounds.height);
			params5.setMargins(vipBounds.x, vipBounds.y, 0, 0);
			vipLogo.setLayoutParams(params5);
			ResourceLoader.setPopupBackground(vipLogo, "/PlayerMenu/images/user_menu_vip_icon.png", arg0);
			activeLayout.addView(vipLogo);
		}

		Bounds lvlBounds = zoneMap.get("user_menu_level_icon").image;
		ImageView lvlLogo = new ImageView(arg0);

		RelativeLayout.LayoutParams paramsLvl = new RelativeLayout.LayoutParams(lvlBounds.width, lvlBounds.height);
		paramsLvl.setMargins(lvlBounds.x, lvlBounds.y, 0, 0);
		lvlLogo.setLayoutParams(paramsLvl);
		ResourceLoader.setPopupBackground(lvlLogo, "/PlayerMenu/images/user_menu_level_icon.png", arg0);
		activeLayout.addView(lvlLogo);

		Bounds chipsBox = zoneMap.get("player_menu_ballance_text_zone").image;

		// Balance and level text are left out in the alternative build, but the level icon above
		// is still drawn.
		if( !BuildSettings.isAltVersion() )
		{
			Context ctx = activeLayout.getContext();
			
			// addColon is passed to both the span builder and OutlinedText; widthInParts goes only
			// to OutlinedText.
			int widthInParts = 3; 
			boolean addColon = false; 
			// The balance is formatted, prefixed with "$ " and scaled to the dp22 text size before
			// it is outlined.
			SpannableString spanString = TextFormatter.buildChipSpannableByScale(
							 AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(balance), 
							 PokerTextSize.getTextSizePx(TextSize.dp22), addColon );
			new OutlinedText(activeLayout, ctx, spanString, chipsBox, TextSize.dp22, StrokeType.type_4, 
							 Color.WHITE, Color.BLACK, FontCache.getCalibriBold(arg0), widthInParts, addColon);
	
				
			Bounds levelBox= zoneMap.get("player_menu_level_text_zone").image;
			
			ctx = activeLayout.getContext();
			new OutlinedText(activeLayout, ctx, String.valueOf(level), levelBox, TextSize.dp22, StrokeType.type_4, 
							 Color.WHITE, Color.BLACK, FontCache.getCalibriBold(arg0), Gravity.RIGHT, false);
		}

		Bounds nameBox = zoneMap.get("player_menu_name_text_zone").image;
		
		int color = 0xFFAACCAA;
		// playerId is used as the country id for the lookup. The formatted code and three spaces
		// are placed before the player's name.
		String countryAbbr = CountryRegistry.formatCountryCode(CountryRegistry.findCountryById(playerId));
		String playerLinesName = countryAbbr+"   " + playerName;
		Context ctx = activeLayout.getContext();
		new OutlinedText(activeLayout, ctx, playerLinesName, nameBox, TextSize.dp24, StrokeType.type_8, 
						 color, Color.BLACK, FontCache.getCalibriBold(arg0), Gravity.CENTER, false);

		return layout;
	}

	@Override
	protected ButtonClickResult processButtonClick(int bType, final BasePopupActivity arg0)
	{
		// Returns null, because both buttons here carry their own click listeners.
		return null;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	@Override
	public void onClose()
	{
		
	}

	@Override
	public void onOpen(BasePopupActivity arg0)
	{
		
	}

	@Override
	public ProcessResult processPacket(PacketInput packet)
	{
		// No packet is handled, and null is returned for every packet.
		return null;
	}

};
