/*
 * Builds the popup shown for a player at a table, with its views placed in one column. It has gift
 * buttons, plus stack-control and auto-stack buttons on cash tables, an avatar with frame,
 * optional VIP and level icons, and balance, level and name texts. The constructor only stores
 * player and table data, and createRootLayout does all view work. createRootLayout positions each
 * view from bounds in the player screen's resource table. Click listeners get this instance and
 * read its package-visible money, minStack, seatIndex, tableType and gameId fields. The popup
 * handles no packets or button ids itself.
 */
package com.app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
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

import simple_client.models.GameType;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;

public class PopupPlayerMenu extends PopupBase {

    /**
     * The VIP icon is shown only when this is set and the build has no chip flag.
     */
    private boolean isVip;

	private String playerName;
	private short playerId;
	private Hashtable<String, ResourceItem> layoutElements;

	/**
	 * Player balance: displayed with a "$ " prefix, and added to minStack by the stack-control
	 * listener.
	 */
	long money;
    /**
     * Initial checked state of the auto-stack button; toggling the button does not write back to
     * this field.
     */
    private boolean autoStack;

    int level;


	/**
	 * Seat passed through to TakeToTablePopup by the stack-control listener.
	 */
	int seatIndex;

	TableType tableType;
	int gameId;
	long minStack;

	/**
	 * Only stores its arguments; userpicDrawable is not kept. tableType must be non-null because
	 * the first line dereferences it.
	 */
	public PopupPlayerMenu(short playerId, String playerName, long money,
                           int level, boolean isVip, long minStack, int seatIndex, TableType tableType, int gameId,
                           boolean autoStack, Drawable userpicDrawable) {
		sLog.log("PopupPlayerMenu", "tableType.getGameType()=" + tableType.getGameType());

		this.playerId = playerId;
		this.playerName = playerName;
		this.money = money;
		this.level = level;
        this.isVip = isVip;
		this.minStack = minStack;
		this.seatIndex = seatIndex;
		this.tableType = tableType;
		this.gameId = gameId;
        this.autoStack = autoStack;

	}

	@Override
	public void onOpen(BasePopupActivity client) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public ProcessResult processPacket(PacketInput packetInput) {
		return null;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity client) {

		sLog.log("PopupPlayerMenu", "createPopupLayout tableType.getGameType()=" + tableType.getGameType());

		// cash tables show four menu buttons, other tables two
		RelativeLayout layout = tableType.getGameType() == GameType.CASH
				? createPlayerMenu(client, 4) : createPlayerMenu(client, 2);

		// Child views go into the active layout, fetched after createPlayerMenu, while the method
		// returns the layout createPlayerMenu built.
		RelativeLayout popup = getActiveLayout();
		Bounds popupResource = new Bounds();



		sLog.log("MyLog", "create player popup...");

		// All bounds below are looked up by key in this table; a missing key yields null and a
		// NullPointerException on .image.
		layoutElements = ResourceLoader.getScreenResources(client, ActivityID.iPlayer);

		Bounds mainZoneBounds = layoutElements.get("player_menu_button_zone").image;
		Bounds buttonMergeBounds = layoutElements.get("player_menu_button_merge").image;


		popupResource.height = mainZoneBounds.height;
		popupResource.width = mainZoneBounds.width;
		popupResource.x = mainZoneBounds.x;
		// The first button's top is the top background bitmap's height minus the top overlay's
		// height, e.g. 120 − 20 = 100 px.
		popupResource.y = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(client, "/PlayerMenu/images/player_menu_ground_top.png")).getBitmap().getHeight()
				- layoutElements.get("player_menu_button_top_overlay").image.height;

		{

			String caption = client.getString(R.string.giftme);
			CheckableButton button = new CheckableButton(client, false, caption);
			RelativeLayout.LayoutParams layoutParams =
					new RelativeLayout.LayoutParams(popupResource.width, popupResource.height);

			layoutParams.setMargins(popupResource.x,
					popupResource.y,
					0, 0);

			button.setLayoutParams(layoutParams);
			button.setOnClickListener(new GiftMeClickListener(this));
			popup.addView(button);
		}

		// Each button slot moves down by one zone height plus one merge gap; with zone 60 and
		// merge 10, the slots are at y = 100, 170, 240 and 310.
		popupResource.y += mainZoneBounds.height + buttonMergeBounds.height;

		{
			String caption = client.getString(R.string.giftall);
			CheckableButton button = new CheckableButton(client, false, caption);
			RelativeLayout.LayoutParams layoutParams =
					new RelativeLayout.LayoutParams(popupResource.width, popupResource.height);

			layoutParams.setMargins(popupResource.x,
					popupResource.y,
					0, 0);

			button.setLayoutParams(layoutParams);
			button.setOnClickListener(new GiftAllClickListener(this));
			popup.addView(button);
		}
		popupResource.y += mainZoneBounds.height + buttonMergeBounds.height;

		if (tableType.getGameType() == GameType.CASH) {
			String caption = client.getString(R.string.stackcontroll);
			CheckableButton button = new CheckableButton(client, false, caption);
			RelativeLayout.LayoutParams layoutParams =
					new RelativeLayout.LayoutParams(popupResource.width, popupResource.height);

			layoutParams.setMargins(popupResource.x,
					popupResource.y,
					0, 0);
			button.setLayoutParams(layoutParams);
			button.setOnClickListener(new StackControlClickListener(this));
			popup.addView(button);
		}
			// Advances even on non-cash tables, but there no later view reads y, so only the two
			// gift buttons appear.
			popupResource.y += mainZoneBounds.height + buttonMergeBounds.height;

		if (tableType.getGameType() == GameType.CASH)
        {
            String caption = client.getString(R.string.autostack);
            // The true argument makes this the one checkable button; its listener receives the
            // button itself so it can toggle it and read its state.
            CheckableButton button = new CheckableButton(client, true, caption);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(popupResource.width, popupResource.height);

            layoutParams.setMargins(popupResource.x,
                    popupResource.y,
                    0, 0);
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new AutoStackClickListener(this, button));
            popup.addView(button);
            // Sets the initial state from the constructor argument; the listener sends changes to
            // the server only on later clicks.
            button.setChecked(autoStack);


        }

		{

			ResourceItem resourceItemAvatar = layoutElements.get("user_base_avatar");
			Bounds avatarImage = resourceItemAvatar.image;
			ImageView image = new ImageView(client);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarImage.width,
					avatarImage.height);
			params.setMargins(avatarImage.x, avatarImage.y, 0, 0);
			image.setLayoutParams(params);

			// The avatar view gets the frame image as its background, then showAvatar fills it,
			// given the lobby top-bar avatar bitmap.
			ResourceLoader.setPopupBackground(image, resourceItemAvatar.url, client);

			popup.addView(image);
			MyApp.getInstance()
					.showAvatar(
							image,  ((BitmapDrawable) ResourceLoader.loadPopupDrawable(client, "/Lobby/images/top_bar_avatar.png")).getBitmap(),
							client);
		}

		{
			ResourceItem resourceItemAvatar = layoutElements.get("user_standart_stroke");
			Bounds avatarImageStroke = resourceItemAvatar.image;
			ImageView imageStroke = new ImageView(client);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarImageStroke.width, avatarImageStroke.height);
			params.setMargins(avatarImageStroke.x, avatarImageStroke.y, 0, 0);
			imageStroke.setLayoutParams(params);

			ResourceLoader.setPopupBackground(imageStroke, resourceItemAvatar.url, client);

			popup.addView(imageStroke);
		}



		// Builds with the chip flag skip the VIP icon; the same flag hides the level icon and
		// level text further down.
		if (isVip && !BuildSettings.hasChipFlag(client))
		{
			ResourceItem resourceItemAvatar = layoutElements.get("user_menu_vip_icon");
			Bounds vipIconBounds = resourceItemAvatar.image;
			ImageView image = new ImageView(client);
			RelativeLayout.LayoutParams params =
					new RelativeLayout.LayoutParams(vipIconBounds.width, vipIconBounds.height);
			params.setMargins(vipIconBounds.x, vipIconBounds.y, 0, 0);

			image.setLayoutParams(params);
			ResourceLoader.setPopupBackground(image, resourceItemAvatar.url, client);

			popup.addView(image);
		}

		ResourceItem resourceItemLevel = layoutElements.get("user_menu_level_icon");
		Bounds levelIconBounds = resourceItemLevel.image;
		ImageView levelIcon = new ImageView(client);
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(levelIconBounds.width, levelIconBounds.height);
		params.setMargins(levelIconBounds.x, levelIconBounds.y, 0, 0);

		levelIcon.setLayoutParams(params);
		ResourceLoader.setPopupBackground(levelIcon, resourceItemLevel.url, client);

		popup.addView(levelIcon);

		Bounds moneyBounds = layoutElements.get("player_menu_ballance_text_zone").image;

		Context context = popup.getContext();

		// Balance text: for money 12500 it is "$ " plus TextFormatter's formatting of 12500,
		// passed through buildChipSpannableByScale at the dp22 pixel size.
		SpannableString moneyText = TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ "
				+ TextFormatter.formatAmount(money), PokerTextSize.getTextSizePx(TextSize.dp22), false);
		new OutlinedText(popup, context, moneyText, moneyBounds,
                TextSize.dp22, StrokeType.type_4,
                Color.WHITE, Color.BLACK, FontCache.getCalibriBold(client), Gravity.LEFT,
                false);

		Bounds levelBounds = layoutElements.get("player_menu_level_text_zone").image;

		context = popup.getContext();
		// Kept in a variable, unlike the other texts, so it can be hidden together with the level
		// icon below.
		OutlinedText levels = new OutlinedText(popup, context, String.valueOf(level),
				levelBounds, TextSize.dp22, StrokeType.type_4,
                Color.WHITE, Color.BLACK, FontCache.getCalibriBold(client), Gravity.RIGHT, false);
        if (BuildSettings.hasChipFlag(client)){
            levelIcon.setVisibility(View.GONE);
            levels.setVisible(false);

        }



		Bounds nameBounds = layoutElements.get("player_menu_name_text_zone").image;

		context = popup.getContext();
		// The country comes from a lookup by player id, not from a stored field; its code precedes
		// the name, separated by three spaces.
		String countryName = CountryRegistry.formatCountryCode(CountryRegistry.findCountryById(playerId));
		new OutlinedText(popup, context, countryName + "   "
				+ playerName, nameBounds, TextSize.dp24, StrokeType.type_8,
                0xffaaccaa, Color.BLACK, FontCache.getCalibriBold(client), Gravity.CENTER,
                false);

		return layout;

	}


	@Override
	protected ButtonClickResult processButtonClick(int id, BasePopupActivity client) {

		return null;
	}

}
