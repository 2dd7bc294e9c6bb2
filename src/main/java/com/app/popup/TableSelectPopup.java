/*
 * Popup for choosing a cash table. A stake scroller picks one of the cash table types, speed and
 * size buttons narrow the search, and a list shows the tables the server returns. Every change
 * goes through selectTable, which saves the stake index, sends a find-tables request and clears
 * the list. The reply reaches processPacket, which fills the list with clickable entries, or shows
 * a create-table label when no table was found. The listeners in this package read and write the
 * package-private size, speed, seat and flag fields directly, and they use the scroller and user
 * settings created in createRootLayout.
 */
package com.app.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.app.helper.ActivityLauncher;
import com.app.main.BuildSettings;
import com.app.main.DisplayBucket;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.scroller.RateScrollView;
import com.app.ui.scroller.TableInfoView;
import com.app.ui.scroller.TableSelectView;
import com.app.ui.sTextOutline;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simple_client.models.GameType;
import simple_client.models.TableSettings;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.tables.FindTablesInput;
import simple_client.paket.model.tables.FindTablesPacket;

public class TableSelectPopup extends PopupBase {

	/**
	 * Single instance that getInstance reuses when DisplayBucket reports no support; reset clears
	 * it.
	 */
	private static TableSelectPopup instance;

	/**
	 * Defaults only; createRootLayout replaces speed and size with the values stored in
	 * UserSettings.
	 */
	TableSpeed tableSpeed = TableSpeed.NORMAL;
	TableSize tableSize = TableSize.FIVE;
	/**
	 * Seat sent in the stand-up packet when the player confirms leaving.
	 */
	int seatIndex;
	/**
	 * When true, a click on a listed table asks the player to stand up instead of joining
	 * directly.
	 */
	boolean newTable;
	/**
	 * When true, the stand-up question adds the warning that the bet will be lost.
	 */
	boolean keepSeat;
	private Hashtable<String, ResourceItem> buttonsByName;
	/**
	 * Index into cashTypes of the chosen stake; it is loaded from preferences and rewritten by
	 * selectTable.
	 */
	int selectedIndex;
	/**
	 * Stake labels in the same order as cashTypes; the stake scroller displays them.
	 */
	private final String[] cashTypeNames;
	private final List<TableType> cashTypes;
	private TableSelectView tableList;
	RateScrollView tableSelector;
	UserSettings tableSettings;
	private Drawable normalDrawable;
	private Drawable pressedDrawable;

	/**
	 * Builds the stake list from the cash table types. If there are none, it reports an error and
	 * sends the player to the lobby, leaving an empty name list and selectedIndex at 0.
	 */
	private TableSelectPopup(boolean newTable, int seatIndex, boolean keepSeat) {

		this.seatIndex = seatIndex;
		this.newTable = newTable;
		this.keepSeat = keepSeat;

		cashTypes = TableType.getTypesByGameType(GameType.CASH);
		if (cashTypes.size() == 0) {
			cashTypeNames = new String[0];
			MyApp.reportException(new Error("size of tables="+TableType.getTypeCount()+" cash types=0"));
			ActivityLauncher.startLobby((BasePopupActivity) AppContextHolder.getContext(), false);

		} else {
			ArrayList<String> al = new ArrayList<String>();
			for (TableType t : cashTypes) {
				al.add(t.formatStake());
			}
			cashTypeNames = new String[al.size()];
			al.toArray(cashTypeNames);

			// The stored index is not range-checked here; selectTable sets an out-of-range index
			// to 0.
			selectedIndex = loadSelectedIndex();
		}

	}

	/**
	 * Returns a new popup when DisplayBucket reports support. Otherwise it reuses the single
	 * instance and updates only its seat and flags, so the stake, speed, size and views from the
	 * earlier opening stay in place.
	 */
	public static TableSelectPopup getInstance(boolean newTable, int seatIndex, boolean keepSeat) {
		if (DisplayBucket.isSupported()) {
			return new TableSelectPopup(newTable, seatIndex, keepSeat);
		} else {
			if (instance == null) {
				instance = new TableSelectPopup(newTable, seatIndex, keepSeat);
			} else {
				instance.seatIndex = seatIndex;
				instance.keepSeat = keepSeat;
				instance.newTable = newTable;
			}
			return instance;
		}
	}

	@SuppressWarnings("unused")
	public static void reset() {
		instance = null;
	}

	/**
	 * Each time the popup opens, the saved stake index is reloaded and a new search is sent.
	 */
	@Override
	public void onOpen(BasePopupActivity activity) {
		selectTable(loadSelectedIndex());
	}

	@Override
	public void onClose() {

	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public ProcessResult processPacket(PacketInput packet) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder
				.getContext();
		switch (packet.getType()) {
		case PACKET_FIND_TABLES:
			int maxHeight = 300;
			int maxWidth = 200;

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.outWidth = maxWidth;
			opts.outHeight = maxHeight;
			BitmapFactory.decodeFile("path", opts);

			// Rebuilds the list. Each returned table gets a view showing its stake, limits, unit
			// code, timestamp, speed, size, id and count, and a click listener bound to that
			// table. The list is cleared before the loop, and the growing view list is passed to
			// it on every pass.
			ArrayList<TableInfoView> tv = new ArrayList<TableInfoView>();
			tableList.clearTables();
			tableList.setWait(false);
			for (TableSettings t : ((FindTablesInput) packet).getTables()) {
				TableInfoView ti = new TableInfoView(
						activity,
						t.getTableType().formatStake(),
						t.getTableType().getStake(),
						t.getTableType().getMaxStake(),
						t.getUnitCode(),
						t.getTimestamp(),
						t.getSpeed().getLocalisedStringForTable(activity),
						t.getSize(),
						normalDrawable,
						pressedDrawable,
						t.getTableId(),
						t.getCount());

				ti.setOnClickListener(new TableClickListener(this, t));
				tv.add(ti);
				this.tableList.setTables(tv);
			}

			// When no table is found, the create button is labelled with the search criteria in
			// this order: the with-stack text, the max stake and the stake in short form joined by
			// "/", then the size, then the speed.
			if (((FindTablesInput) packet).getTables().size() == 0){

				String withStack=" "+activity.getResources().getString(R.string.with_stack);

				String s = withStack + " $"
						+ TextFormatter.formatShortAmount(getSelectedGameType().getMaxStake()) + "/"
						+ TextFormatter.formatShortAmount(getSelectedGameType().getStake());
				s += ", " + tableSize.getLocalizedString(activity);
				s += ", " + tableSpeed.getLocalisedStringForTable(activity);
				tableList.setCreateButtonText(s);
			}
			else{
				// An empty text clears the create label whenever at least one table was found.
				tableList.setCreateButtonText("");
			}
			break;
		}
		return null;
	}

	@SuppressWarnings("unused")
	public boolean isNewTable() {
		return newTable;
	}

	@SuppressWarnings("unused")
	public TableSize getTableSize() {
		return tableSize;
	}

	@SuppressWarnings("unused")
	public TableSpeed getTableSpeed() {
		return tableSpeed;
	}

	/**
	 * Replaces the open popups with a leave-game message. Its yes button stands the player up and
	 * then joins t, or opens a new table of type tt when t is null; its no button only removes the
	 * popups. When keepSeat is true, the lost-bet warning is appended to the question.
	 */
	public void confirmStandUp(TableSettings t, TableType tt, boolean keepSeat) {
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		ArrayList<ButtonInfo> a = new ArrayList<ButtonInfo>();

		a.add(new ButtonInfo( activity.getString(R.string.yes),
						ButtonInfo.buttonType.RED,
						new StandUpConfirmListener(this, t, tt)));

		a.add(new ButtonInfo( activity.getString(R.string.no),
						ButtonInfo.buttonType.BLUE, new CancelLeaveListener(this)));
		activity.removePopups(false);
		String text = activity.getString(R.string.do_you_want_to_stand_up);
		if (keepSeat) {
			text += " " + activity.getString(R.string.you_will_lose_your_bet);
		}
		activity.addPopup(PopupMessage.create(activity.getString(R.string.leave_game),
				IconInfo.iconExitConfirm, text, true, a));
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity) {
		tableSettings = new UserSettings(activity);
		tableSpeed = tableSettings.getTableSpeed();
		tableSize = tableSettings.getTableSize();
		// Scale passed to the stake scroller; below it is set to 4 with the chip flag and to 2
		// without.
		float tableRatingSizeMultiplier = 2;

		normalDrawable = ResourceLoader.loadPopupDrawable(activity,
				"/Tables/images/table_select_button.png");
		pressedDrawable = ResourceLoader.loadPopupDrawable(activity,
				"/Tables/images/table_select_button_prs.png");

		// The background bitmap is loaded only for its width and height, which size the popup.
		Bitmap helper = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(activity,
				"/Tables/images/tableselect_ground.png")).getBitmap();

		RelativeLayout layout = createPopup(activity,
				helper.getWidth(),
				helper.getHeight(),
				false,
				true,
				activity.getString(R.string.tableselect));

		sLog.logTagged("MyLog", "create popup tables...");
		RelativeLayout formContener = this.getActiveLayout();

		String backgroundPath = "/Tables/images/tableselect_ground.png";

		ResourceLoader.setPopupBackground(formContener, backgroundPath,
				activity);

		buttonsByName = ResourceLoader.getScreenResources(activity, ActivityID.iTables);

		ResourceItem button = null;

		// The chip flag selects the big stake bar. The same flag later selects the big rate zone
		// and hides the speed and size buttons.
		String picPath = "";
		if (BuildSettings.hasChipFlag(activity)) {
			button = buttonsByName.get("big_stake_bar");
			picPath = "/Tables/images/big_stake_bar.png";
			tableRatingSizeMultiplier = 4;
		} else {
			button = buttonsByName.get("stake_bar");
			picPath = "/Tables/images/stake_bar.png";
			tableRatingSizeMultiplier = 2;
		}

		// Resource items are read by name with no null check, so every name used here must exist
		// in the table screen's resources.
		Bounds b = button.image;

		RelativeLayout buttonContener = new RelativeLayout(activity);

		LayoutParams buttonContenerLayoutParams = new LayoutParams(b.width,
				b.height);

		buttonContenerLayoutParams.setMargins(b.x, b.y, 0, 0);

		buttonContener.setLayoutParams(buttonContenerLayoutParams);

	    ResourceLoader.setPopupBackground(buttonContener,picPath,activity);

		formContener.addView(buttonContener);

		ResourceItem subImage = buttonsByName.get("table_select_headers_and_buttons_zone");
		Bounds subImageBounds = subImage.image;

		// The table list receives this popup and the two table button drawables, which are also
		// passed to each entry built in processPacket.
		tableList = new TableSelectView(activity, buttonsByName,
				TableSelectPopup.this, normalDrawable, pressedDrawable);
		LayoutParams listViewThings = new LayoutParams(
				subImageBounds.width + 10, subImageBounds.height);
		listViewThings.setMargins(subImageBounds.x, subImageBounds.y, 0, 0);
		tableList.setLayoutParams(listViewThings);

		formContener.addView(tableList);

		ResourceItem rateButton = null;

		if (BuildSettings.hasChipFlag(activity)) {
			rateButton = buttonsByName.get("table_select_rate_big_zone");
		} else {
			rateButton = buttonsByName.get("table_select_rate_zone");
		}
		Bounds rateBounds = rateButton.image;
		// The scroller starts at the index loaded in the constructor and receives this popup.
		tableSelector = new RateScrollView(activity, cashTypeNames,
				selectedIndex, TableSelectPopup.this,
				tableRatingSizeMultiplier);

		LayoutParams selectorLayout = new LayoutParams(rateBounds.width,
				rateBounds.height);
		selectorLayout.setMargins(rateBounds.x, rateBounds.y, 0, 0);

		tableSelector.setLayoutParams(selectorLayout);

		formContener.addView(tableSelector);

		// speed
		Bounds speedBounds = (buttonsByName.get("selct_table_game_speed_button_zone")).image;
		RelativeLayout speedButtonContenere = new RelativeLayout(activity);

		LayoutParams butonConParam = new LayoutParams(speedBounds.width,
				speedBounds.height);
		butonConParam.setMargins(speedBounds.x, speedBounds.y, 0, 0);
		speedButtonContenere.setLayoutParams(butonConParam);

		StateListDrawable speedsld = new StateListDrawable();
		// The button shows the pressed image while touched and the normal image otherwise; the
		// size button uses the same pair.
		speedsld.addState(new int[] { -android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable(activity, "/Tables/images/select_table_top_button.png"));
		speedsld.addState(new int[] { android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable(activity, "/Tables/images/select_table_top_button_prs.png"));

		ResourceLoader.applyBackground(speedButtonContenere, speedsld);

		formContener.addView(speedButtonContenere);

		// The labels start from the speed and size just loaded from settings; the toggle listeners
		// update them after that.
		String speedStr = tableSpeed.getLocalisedStringForTables(activity);
		Bounds b1 = new Bounds(0, 0, speedBounds.width, speedBounds.height);

		Typeface font = FontCache.getCalibriBold(activity);

		OutlinedText text1 = new OutlinedText(speedButtonContenere, activity,
				speedStr, b1, PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_8,
				Color.WHITE, Color.BLACK, font, Gravity.CENTER,
				false);

		// players count
		Bounds sizeBounds = (buttonsByName.get("selct_table_player_count_button_zone")).image;
		RelativeLayout sizeButtonContenere = new RelativeLayout(activity);

		LayoutParams sizeButtonContenereP = new LayoutParams(sizeBounds.width,
				sizeBounds.height);
		sizeButtonContenereP.setMargins(sizeBounds.x, sizeBounds.y, 0, 0);
		sizeButtonContenere.setLayoutParams(sizeButtonContenereP);

		StateListDrawable sizeSld = new StateListDrawable();
		sizeSld.addState(new int[] { -android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable(activity,
						"/Tables/images/select_table_top_button.png"));
		sizeSld.addState(new int[] { android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable(activity,
						"/Tables/images/select_table_top_button_prs.png"));

		ResourceLoader.applyBackground(sizeButtonContenere, sizeSld);

		formContener.addView(sizeButtonContenere);

		String sizeStr = tableSize.getLocalizedString(activity);
		Bounds b2 = new Bounds(0, 0, sizeBounds.width, sizeBounds.height);

		Typeface sizeFont = FontCache.getCalibriBold(activity);

		OutlinedText sizeText = new OutlinedText(sizeButtonContenere, activity,
				sizeStr, b2, PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_8,
				Color.WHITE, Color.BLACK, sizeFont, Gravity.CENTER,
				false);

		// The listeners are attached in both modes; only the buttons' visibility depends on the
		// chip flag.
		speedButtonContenere.setOnClickListener(new SpeedToggleListener(this, text1));
		sizeButtonContenere.setOnClickListener(new SizeToggleListener(this, activity, sizeText));
		if (BuildSettings.hasChipFlag(activity)) {
			speedButtonContenere.setVisibility(View.GONE);
			sizeButtonContenere.setVisibility(View.GONE);

		} else {
			speedButtonContenere.setVisibility(View.VISIBLE);
			sizeButtonContenere.setVisibility(View.VISIBLE);
		}

		return layout;
	}

	@Override
	protected ButtonClickResult processButtonClick(int id, BasePopupActivity activity) {
		return null;
	}

	@SuppressWarnings("MalformedFormatString")
	public void selectTable(int index) {

		if (index >= cashTypes.size()) {
			index = 0;
		}
		saveSelectedIndex(index);
		this.selectedIndex = index;
		SocketConnection.writePacket(new FindTablesPacket((short) 10,
				tableSize, cashTypes.get(index),
				tableSpeed));
		// The list is emptied at once, so old results do not remain while the reply is pending.
		tableList.clearTables();
	}

	/**
	 * Stake type at selectedIndex; processPacket uses it to label the create button when a search
	 * finds nothing.
	 */
	public TableType getSelectedGameType() {
		return cashTypes.get(selectedIndex);
	}

	/**
	 * Stores the index under "index" in one of two private preference files chosen by the chip
	 * flag, so the two modes keep separate stake choices; commit writes the value synchronously.
	 */
	private void saveSelectedIndex(int index) {
		sLog.logTagged(TableSelectPopup.class.getName(), "setLastSelectedTableIndex "
				+ index);
		SharedPreferences.Editor e;
		if (BuildSettings.hasChipFlag(AppContextHolder.getContext()))
			e = ((BasePopupActivity) AppContextHolder.getContext())
					.getSharedPreferences("LastSelectedTableIndexAlt",
							Context.MODE_PRIVATE).edit();
		else
			e = ((BasePopupActivity) AppContextHolder.getContext())
					.getSharedPreferences("LastSelectedTableIndex",
							Context.MODE_PRIVATE).edit();
		e.putInt("index", index);
		e.commit();
	}

	/**
	 * Reads from the same flag-chosen file as saveSelectedIndex and returns 2 when nothing is
	 * stored.
	 */
	public int loadSelectedIndex() {
		SharedPreferences pfs;
		if (BuildSettings.hasChipFlag(AppContextHolder.getContext()))
			pfs = AppContextHolder.getContext().getSharedPreferences(
					"LastSelectedTableIndexAlt", Context.MODE_PRIVATE);
		else
			pfs = AppContextHolder.getContext().getSharedPreferences(
					"LastSelectedTableIndex", Context.MODE_PRIVATE);
		return pfs.getInt("index", 2);
	}

	public boolean isKeepSeat() {
		return keepSeat;
	}
}
