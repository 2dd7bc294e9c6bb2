/*
 * Builds a player rating panel whose views are placed by absolute margins taken from a table of
 * named zones, so every key looked up must be present. Two checkbox tabs (friends on the left, all
 * players on the right) are kept opposite by their listeners, which both end in refreshVisibility
 * to show one of two stacked lists inside a shared scroll view. Outside code fills the lists
 * through clearList, addRatingRows and setSelectedPosition and toggles the loader with setWait.
 * The friends list is requested from the server only when it is shown while empty. The rating type
 * chooses the background art, the header label and how counts are formatted.
 */
package com.app.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.animation.LoaderAnimation;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline.StrokeType;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.models.PlayerState;
import simple_client.paket.model.ratings.PacketUserRatingRequest;
import simple_client.paket.model.ratings.RatingEntry;
import simple_client.paket.model.ratings.RatingType;

/** Панель рейтинга игроков. */
public class RatingPanel
	extends RelativeLayout
{
	/** Мой айди. */
	private OutlinedText myNameText;

	/** Моя позиция в рейтинге. */
	private OutlinedText myPositionText;

	/** Мои голды/уровень в рейтинге. */
	private OutlinedText myCountText;

	/** Вкладка - список друзей. */
	CheckBox leftTab;

	/** Вкладка - список всех плееров. */
	CheckBox rightTab;

	/**
	 * Holds both lists; it is scrolled back to the top whenever the shown list changes.
	 */
	private ScrollView listScroll;
	private LinearLayout allPlayersList;
	private LinearLayout friendsList;
	/**
	 * Sits on the same zone as the scroll view, so when visible its loader covers the list.
	 */
	private RelativeLayout waitOverlay;
	/**
	 * Read during createViews to pick art and formatting; changing it later affects only
	 * updateMyPlayer and rows added afterwards.
	 */
	public RatingType ratingType;

	/**
	 * Kept so updateMyPlayer can relabel the count column for the current rating type.
	 */
	private OutlinedText headerCountText;

	/** Таблица зон всей панели. */
	private Hashtable<String, ResourceItem> zones;

	/** Позиция в рейтинге у моих друзей. */
	private int friendsSelectedPos;

	/** Позиция в рейтинге у всех игроков. */
	private int allSelectedPos;

	/**
	 * The context must be a BasePopupActivity, since createViews casts it to Activity and to
	 * BasePopupActivity; createViews must run before setListeners because the listeners read both
	 * tabs.
	 */
	public RatingPanel(Context context, Hashtable<String, ResourceItem> zones, RatingType type)
	{
		super(context);
		this.zones = zones;
		this.ratingType = type;
		createViews();
		setListeners();
	}

	private void createViews()
	{
		{
			// A missing zone key would fail here with a NullPointerException on image.
			Bounds zone = zones.get("rating_left_closed_tab").image;

			leftTab = new CheckBox(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
			params.setMargins(zone.x, zone.y, 0, 0);
			leftTab.setLayoutParams(params);

			StateListDrawable background = new StateListDrawable();
			// The closed image is used while unchecked and the opened image while checked, so the
			// tab art follows the checked state.
			background.addState(new int[] { -android.R.attr.state_checked }, ResourceLoader.loadPopupDrawable((Activity) getContext(), "/StarRate/images/rating_left_closed_tab.png"));
			background.addState(new int[] { android.R.attr.state_checked }, ResourceLoader.loadPopupDrawable((Activity) getContext(), "/StarRate/images/rating_left_opened_tab.png"));
			ResourceLoader.applyBackground(leftTab, background);

			// A transparent button drawable hides the checkbox mark, leaving only the tab
			// background visible.
			leftTab.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
			addView(leftTab);
		}

		{
			Bounds zone = zones.get("rating_header_my_frends_text_zone").image;
			// This label never changes, so the OutlinedText is not stored; it is given this panel
			// as its first argument.
			new OutlinedText(this, getContext(), getContext().getResources().getString(R.string.myfriends), zone, TextSize.dp28, StrokeType.type_8, Color.WHITE, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		{
			Bounds zone = zones.get("rating_right_opened_tab").image;

			rightTab = new CheckBox(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
			params.setMargins(zone.x, zone.y, 0, 0);
			rightTab.setLayoutParams(params);

			StateListDrawable background = new StateListDrawable();
			background.addState(new int[] { -android.R.attr.state_checked }, ResourceLoader.loadPopupDrawable((Activity) getContext(), "/StarRate/images/rating_right_closed_tab.png"));
			background.addState(new int[] { android.R.attr.state_checked }, ResourceLoader.loadPopupDrawable((Activity) getContext(), "/StarRate/images/rating_right_opened_tab.png"));
			ResourceLoader.applyBackground(rightTab, background);

			rightTab.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
			addView(rightTab);
			// The right tab starts checked; listeners are not attached yet, so nothing is
			// refreshed or requested here.
			rightTab.setChecked(true);

		}

		{
			Bounds zone = zones.get("rating_header_other_player_text_zone").image;
			new OutlinedText(this, getContext(), getContext().getResources().getString(R.string.allplayers), zone, TextSize.dp28, StrokeType.type_8, Color.WHITE, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		{
			Bounds zone = zones.get("rating_1st_part_of_ground").image;
			RelativeLayout ground = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
			params.setMargins(zone.x, zone.y, 0, 0);
			ground.setLayoutParams(params);
			ResourceLoader.setPopupBackground(ground, "/StarRate/images/rating_1st_part_of_ground.png", (Activity) getContext());
			addView(ground);
		}

		{
			ResourceItem part_of_ground;
			// LEVEL uses the star art; every other rating type falls back to the dollar art.
			if (ratingType == RatingType.LEVEL)
				part_of_ground = zones.get("rating_star_part_of_ground");
			else
				part_of_ground = zones.get("rating_dollar_part_of_ground");

			Bounds zone = part_of_ground.image;
			RelativeLayout ground = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
			params.setMargins(zone.x, zone.y, 0, 0);
			ground.setLayoutParams(params);
			if (ratingType == RatingType.LEVEL)
				ResourceLoader.setPopupBackground(ground, "/StarRate/images/rating_star_part_of_ground.png", (Activity) getContext());
			else
				ResourceLoader.setPopupBackground(ground, "/StarRate/images/rating_dollar_part_of_ground.png", (Activity) getContext());
			addView(ground);
		}

		{
			Bounds zone = zones.get("rating_header_player_name_text_zone").image;
			new OutlinedText(this, getContext(), getContext().getResources().getString(R.string.playername), zone, TextSize.dp24, StrokeType.type_8, 0xFFFFCC00, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		{
			Bounds zone = zones.get("rating_header_position_text_zone").image;
			new OutlinedText(this, getContext(), getContext().getResources().getString(R.string.position), zone, TextSize.dp24, StrokeType.type_8, 0xFFFFCC00, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		{
			String s;
			if (ratingType == RatingType.LEVEL)
				s = getContext().getResources().getString(R.string.starscount);
			else
				s = getContext().getResources().getString(R.string.chipscount);

			Bounds zone = zones.get("rating_header_count_text_zone").image;
			// Stored, unlike the other header labels, because updateMyPlayer rewrites it.
			headerCountText = new OutlinedText(this, getContext(), s, zone, TextSize.dp24, StrokeType.type_8, 0xFFFFCC00, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		// The singleton is read once for the initial values; updateMyPlayer reads it again later.
		final PlayerState player = PlayerState.getInstance();

		{
			String s = player.getNickname();

			Bounds zone = zones.get("rating_myplayer_name_text_zone").image;
			myNameText = new OutlinedText(this, getContext(), s, zone, TextSize.dp24, StrokeType.type_8, 0xFFD6CB6D, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		{
			// Starts empty and is filled by setSelectedPosition or refreshVisibility.
			String s = "";
			Bounds zone = zones.get("rating_myplayer_position_text_zone").image;
			myPositionText = new OutlinedText(this, getContext(), s, zone, TextSize.dp24, StrokeType.type_8, 0xFFD6CB6D, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		if (ratingType == RatingType.LEVEL)
		{
			Bounds zone = zones.get("rating_myplayer_count_text_zone").image;

			Bitmap iconStar = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/StarRate/images/level_icon.png")).getBitmap();
			{
				ImageView image = new ImageView(getContext());
				LayoutParams params = new RelativeLayout.LayoutParams(iconStar.getWidth(), iconStar.getHeight());
				// The icon's right edge sits 10 px left of the zone's center and it is centered
				// vertically: for a zone at x=100, width 200, y=50, height 60 and a 40x40 icon,
				// the margins are 100+100-40-10=150 and 50+(60-40)/2=60, so the icon ends at 190
				// and the number starts at 200.
				params.setMargins(zone.x + zone.width / 2 - iconStar.getWidth() - 10, zone.y + (zone.height - iconStar.getHeight()) / 2, 0, 0);
				image.setLayoutParams(params);
				image.setImageBitmap(iconStar);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				addView(image);
			}

			{
				String s = Integer.toString(player.getTier());
				// The tier number takes the right half of the zone and is only vertically
				// centered, so it starts at the zone's midpoint.
				Bounds bounds = new Bounds(zone.x + zone.width / 2, zone.y, zone.width / 2, zone.height);
				myCountText = new OutlinedText(this, getContext(), s, bounds, TextSize.dp24, StrokeType.type_8, 0xFFD6CB6D, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER_VERTICAL, false);
			}
		}
		else
		{
			Bounds zone = zones.get("rating_myplayer_count_text_zone").image;

			// For non-LEVEL types the bankroll is shown as "$ " plus the formatted amount, built
			// at the dp24 pixel size.
			SpannableString text = TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(),
				"$ "
				+ TextFormatter.formatAmount(player.getBankroll()),
				PokerTextSize.getTextSizePx(TextSize.dp24), false);

			myCountText = new OutlinedText(this, getContext(), text, zone, TextSize.dp24, StrokeType.type_8, 0xFFD6CB6D, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
		}

		// Список, включающий оба других списка 
		{
			// The scroll view and the wait overlay share this zone so the overlay lies exactly
			// over the list.
			Bounds zone = zones.get("rating_other_player_list_zone").image;

			{
				listScroll = new ScrollView(getContext());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
				params.setMargins(zone.x, zone.y, 0, 0);
				listScroll.setLayoutParams(params);
				addView(listScroll);
			}

			{
				// Both lists fill the same RelativeLayout and overlap; refreshVisibility hides one
				// so only the other is seen.
				RelativeLayout layout = new RelativeLayout(getContext());
				layout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				listScroll.addView(layout);

				{
					allPlayersList = new LinearLayout(getContext());
					allPlayersList.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					allPlayersList.setOrientation(LinearLayout.VERTICAL);
					layout.addView(allPlayersList);
				}

				{
					friendsList = new LinearLayout(getContext());
					friendsList.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					friendsList.setOrientation(LinearLayout.VERTICAL);
					layout.addView(friendsList);
				}
			}

			{
				waitOverlay = new RelativeLayout(getContext());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
				params.setMargins(zone.x, zone.y, 0, 0);
				waitOverlay.setLayoutParams(params);
				addView(waitOverlay);

				{
					RelativeLayout rotor = new RelativeLayout(getContext());
					// The rotor takes its size from LoaderAnimation and is centered in the
					// overlay.
					RelativeLayout.LayoutParams rotorParams = new RelativeLayout.LayoutParams(LoaderAnimation.getRotorWidth((BasePopupActivity) getContext()), LoaderAnimation.getRotorHeight((BasePopupActivity) getContext()));
					rotorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					rotor.setLayoutParams(rotorParams);
					waitOverlay.addView(rotor);

					// The animation is bound to the rotor view; the instance itself is not kept.
					new LoaderAnimation((BasePopupActivity) getContext(), rotor);
				}
			}
		}
	}

	private void setListeners()
	{
		// Each listener sets the other tab to the opposite state, so a switch fires both listeners
		// and refreshVisibility runs from each of them.
		rightTab.setOnCheckedChangeListener(new RightTabListener(this));
		leftTab.setOnCheckedChangeListener(new LeftTabListener(this));
	}

	/** Обновляет панельку (мой уровень, амаунт, имя) в соответствии с информацией
	 * пользователя. */
	public void updateMyPlayer()
	{
		PlayerState player = PlayerState.getInstance();

		// A null nickname is treated as fatal and raises an Error rather than leaving the name
		// blank.
		String s = player.getNickname();
		if (s == null)
		{
			throw new Error("user.getLogin() == null");
		}
		myNameText.setText(s);

		// GOLD shows the bankroll as chips, reusing the label's current average text size; any
		// other type shows the tier.
		if (ratingType == RatingType.GOLD)
		{
			myCountText.setText(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(),
				"$ "
				+ TextFormatter.formatAmount(player.getBankroll()),
				myCountText.averageTextSize(), false));

			// The header is set again so it matches the rating type if that field changed after
			// construction.
			headerCountText.setText(getContext().getResources().getString(R.string.chipscount));
		}
		else
		{
			myCountText.setText(Integer.toString(player.getTier()));
			headerCountText.setText(getContext().getResources().getString(R.string.starscount));
		}
	}

	public void setWait(boolean val)
	{
		if (val)
		{
			// VISIBLE shows the loader over the list; GONE removes it from layout completely.
			waitOverlay.setVisibility(View.VISIBLE);
		}
		else
		{
			waitOverlay.setVisibility(View.GONE);
		}
	}

	public void setSelectedPosition(int pos, boolean isFriendsList)
	{
		sLog.log("rates", "pos=" + pos);
		// The position is stored per list so refreshVisibility can restore it when the tabs
		// switch.
		if (isFriendsList)
		{
			friendsSelectedPos = pos;
		}
		else
		{
			allSelectedPos = pos;
		}
		// The label is written even when the other tab is shown, e.g. storing 5 for friends while
		// all players is open shows 5 until the next tab switch restores allSelectedPos.
		myPositionText.setText(pos + "");
	}

	/** Очищает список рейтинга игроков. */
	public void clearList(boolean isFriendsList)
	{
		// Only the row views are removed; the stored selected position for that list stays.
		if (isFriendsList)
		{
			friendsList.removeAllViews();
		}
		else
		{
			allPlayersList.removeAllViews();
		}
	}

	/** Добавляет в список рейтинга игроков список. */
	public void addRatingRows(ArrayList<RatingEntry> rows, boolean isFriendsList)
	{
		// Rows are appended in the given order without sorting, after any rows already present, so
		// clearList must be called first to replace a list.
		for (int i = 0; i < rows.size(); i++)
		{
			RatingEntry row = rows.get(i);
			addRatingRow(row, isFriendsList);
		}
	}

	/** Добавляет одного плеера в список рейтинга. */
	public void addRatingRow(RatingEntry row, boolean isFriendsList)
	{
		// Only the x and size of each zone are used; rows stack vertically, so each row is as tall
		// as the name zone.
		Bounds nameZone = zones.get("rating_other_player_name_text_zone").image;

		RelativeLayout layout = new RelativeLayout(getContext());
		// -1 is MATCH_PARENT, so the row spans the list width with 2 px above and below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, nameZone.height);
		params.setMargins(0, 2, 0, 2);
		layout.setLayoutParams(params);

		TextView nameText;
		TextView positionText;
		TextView countText;

		// Имя
		{
			nameText = new TextView(getContext());
			RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(nameZone.width, nameZone.height);
			nameParams.setMargins(nameZone.x, 0, 0, 0);
			nameText.setLayoutParams(nameParams);
			nameText.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
			nameText.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			nameText.setTextColor(Color.WHITE);
			nameText.setText(row.getName());
			nameText.setGravity(Gravity.CENTER_VERTICAL);
			layout.addView(nameText);
		}

		{
			Bounds zone = zones.get("rating_other_player_position_text_zone").image;

			positionText = new TextView(getContext());
			RelativeLayout.LayoutParams positionParams = new RelativeLayout.LayoutParams(zone.width, zone.height);
			positionParams.setMargins(zone.x, 0, 0, 0);
			positionText.setLayoutParams(positionParams);
			positionText.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
			positionText.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			positionText.setTextColor(Color.WHITE);
			positionText.setText(row.getPosition() + "");
			positionText.setGravity(Gravity.CENTER);
			layout.addView(positionText);
		}

		{
			Bounds zone = zones.get("rating_other_player_count_text_zone").image;

			countText = new TextView(getContext());
			RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(zone.width, zone.height);
			countParams.setMargins(zone.x, 0, 0, 0);
			countText.setLayoutParams(countParams);
			countText.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
			countText.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			countText.setTextColor(Color.WHITE);

			// GOLD counts are formatted as amounts; any other type shows the count divided by 3
			// with integer division, e.g. 10 becomes 3.
			if (ratingType == RatingType.GOLD)
			{
				countText.setText(TextFormatter.formatAmount(row.getCount()));
			}
			else
			{
				countText.setText(row.getCount() / 3L + "");
			}
			countText.setGravity(Gravity.CENTER);
			layout.addView(countText);
		}

		// A row is highlighted when its position equals the stored selected position for its list;
		// rows added before setSelectedPosition are not recolored later.
		if (isFriendsList)
		{
			if (row.getPosition() == friendsSelectedPos)
			{
				nameText.setTextColor(0xFFD6CB6D);
				countText.setTextColor(0xFFD6CB6D);
				positionText.setTextColor(0xFFD6CB6D);
			}

			friendsList.addView(layout);
		}
		else
		{
			if (row.getPosition() == allSelectedPos)
			{
				nameText.setTextColor(0xFFD6CB6D);
				countText.setTextColor(0xFFD6CB6D);
				positionText.setTextColor(0xFFD6CB6D);
			}

			allPlayersList.addView(layout);
		}
	}

	final void refreshVisibility()
	{
		// Both lists share one scroll view, so the scroll is reset before switching to avoid
		// keeping the other list's offset.
		listScroll.scrollTo(0, 0);
		allPlayersList.setVisibility(View.GONE);
		friendsList.setVisibility(View.GONE);

		// The right tab being checked means all players; otherwise the friends list is shown.
		if (rightTab.isChecked())
		{
			myPositionText.setText(allSelectedPos + "");
			allPlayersList.setVisibility(View.VISIBLE);
		}
		else
		{
			// An empty friends list triggers a server request and shows the loader, which stays
			// until setWait(false) is called; a list that stays empty is requested again on every
			// switch to it.
			if (friendsList.getChildCount() == 0)
			{
				SocketConnection.writePacket(new PacketUserRatingRequest(ratingType, true));
				setWait(true);
			}

			// The label shows the stored friends position, 0 if none has been set yet.
			myPositionText.setText(friendsSelectedPos + "");
			friendsList.setVisibility(View.VISIBLE);
		}
	}

	public void openAllPlayersTab()
	{
		// performClick toggles the tab to checked, which fires both listeners; if it is already
		// checked nothing happens.
		if (!rightTab.isChecked())
		{
			rightTab.performClick();
		}
	}
}
