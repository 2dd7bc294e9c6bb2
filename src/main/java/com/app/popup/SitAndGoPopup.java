/*
 * Builds and runs the sit-and-go table selection popup: a scrollable list of stake levels, a
 * buy-in and prize panel, a payout panel for places one to three, toggles for table speed and seat
 * count, and a play button. The constructor loads the sit-and-go table types and their stake
 * labels, and getInstance decides whether to reuse a cached popup. createRootLayout reads speed
 * and size from UserSettings, lays every view out from named resource zones, then calls
 * selectTable to fill the money texts. The speed and size listeners change this popup's
 * package-visible fields and call selectTable again, and the play listener calls startGame, so
 * createRootLayout must have run before any of them fire. The chosen stake index is kept in shared
 * preferences, so it carries over from one instance to the next.
 */
package com.app.popup;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.helper.ActivityLauncher;
import com.app.helper.GameStartType;
import com.app.main.DisplayBucket;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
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
import com.app.ui.scroller.RateScrollView;
import com.app.ui.sTextOutline.StrokeType;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simple_client.models.GameType;
import simple_client.models.PlayerState;
import simple_client.models.SitAndGoTableType;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;

/**
 * @brief Class controls the screen for SitAndGo tables.
 */
public class SitAndGoPopup extends PopupBase {
    
    /**
     * Cached popup, reused by getInstance only when forceNewInstance is true and
     * DisplayBucket.isSupported() is false.
     */
    private static SitAndGoPopup instance;
    /**
     * Layout zones for the tables screen, keyed by name; each ResourceItem's image supplies the x,
     * y, width and height used as view margins and size.
     */
    private Hashtable<String, ResourceItem> zones;
    /**
     * Value texts for the selected type; selectTable rewrites all five, so they must exist before
     * it is first called.
     */
    private OutlinedText buyInText;
    private OutlinedText prizeText;
    private OutlinedText firstPlaceText;
    private OutlinedText secondPlaceText;
    private OutlinedText thirdPlaceText;
    /**
     * Package-visible so that TableSpeedClickListener and TableSizeClickListener can rewrite the
     * speed and seat-count values directly.
     */
    OutlinedText tableSpeedText;
    OutlinedText playerCountText;
    /**
     * Sit-and-go types in the order returned by TableType; typeNames holds their stake labels at
     * the same indexes, so one scroller index selects the matching entry in both.
     */
    private List<SitAndGoTableType> sitAndGoTypes;
    private String[] typeNames;
    /**
     * Created in createRootLayout; the listeners write speed and size back through it, so it is
     * null until the layout has been built.
     */
    UserSettings settings;
    /**
     * Index into sitAndGoTypes of the chosen stake; it is read from shared preferences and written
     * back by selectTable.
     */
    int selectedIndex;
    /**
     * Defaults that apply only until createRootLayout replaces them with the stored stage speed
     * and size.
     */
    TableSpeed tableSpeed = TableSpeed.NORMAL;
    TableSize tableSize = TableSize.FIVE;

    /**
     * When false, getInstance always builds a new popup and the cached one is dropped.
     */
    private static boolean forceNewInstance = true;

    /**
     * Private constructor.
     */
    private SitAndGoPopup() {
        sitAndGoTypes = TableType.getTypesByGameType(GameType.SIT_AND_GO);

        final List<String> idList = new ArrayList<String>();
        // One label per type via formatStake, added in list order, which keeps typeNames parallel
        // to sitAndGoTypes.
        for (final TableType type : sitAndGoTypes) {
            idList.add(type.formatStake());
        }
        typeNames = new String[idList.size()];
        idList.toArray(typeNames);
        // Restores the last saved selection. The stored value can be at or past the end of the
        // list; selectTable resets such a value to 0 when the layout is built.
        selectedIndex = loadSelectedIndex();
    }

    /**
     * Turning reuse off also drops the cached popup at once, so switching back to true later
     * starts from a fresh instance.
     */
    public static void setForceNewInstance(boolean value) {
        forceNewInstance = value;
        if (!forceNewInstance) {
            instance = null;
        }
    }

    /**
     * If there is no created instance, will be created new instance. Otherwise old instance will be returned. If we hawe support display bucking will
     * be returned new instance
     *
     * @return SitAndGoPopup
     */
    public static SitAndGoPopup getInstance() {
        // Three cases are checked in order: reuse switched off, display bucket support, then the
        // cached path. With reuse off the cache is cleared and every call returns a fresh popup.
        // With display bucket support every call also returns a fresh popup, but the cache is left
        // untouched.
        SitAndGoPopup currentInstance;
        if (!forceNewInstance) {
            instance = null;
            currentInstance = new SitAndGoPopup();
        } else if (DisplayBucket.isSupported()) {
            // return copy if we have support display bucking
            currentInstance = new SitAndGoPopup();
        } else {
            if (instance == null) {
                instance = new SitAndGoPopup();
            }

            // A reused instance keeps its old fields, so the selection is reloaded from
            // preferences to match the last saved index.
            instance.selectedIndex = SitAndGoPopup.loadSelectedIndex();
            currentInstance = instance;
        }

        return currentInstance;
    }

    /**
     * Drops the cached popup, so the next call on the cached path of getInstance builds a new one.
     */
    public static void clearInstance() {
        instance = null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public ProcessResult processPacket(final PacketInput packet) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.app.popup.PopupBase#createRootLayout(com.app.server.BasePopupActivity)
     */
    @Override
    protected RelativeLayout createRootLayout(final BasePopupActivity parent) {
        // Speed and size must be read before selectTable runs below, because the payouts it shows
        // depend on tableSize.
        settings = new UserSettings(parent);
        tableSpeed = settings.getStageSpeed();
        tableSize = settings.getStageSize();
        // measure background of stake table
        final BitmapDrawable groundBitmapDrawable = (BitmapDrawable) ResourceLoader.loadPopupDrawable(parent, "/Tables/images/sng_tableselect_ground" +
                                                                                                              ".png");
        final Bitmap groundBitmap = groundBitmapDrawable.getBitmap();

        // The popup takes the ground image's width and height as its own size.
        final RelativeLayout root = createPopup(parent, groundBitmap.getWidth(), groundBitmap.getHeight(), false, true, parent.getString(R.string
                .tableselect));
        sLog.log("MyLog", "create popup tables...");
        final RelativeLayout popup = getActiveLayout();

        ResourceLoader.setPopupBackground(popup, "/Tables/images/sng_tableselect_ground.png", parent);
        zones = ResourceLoader.getScreenResources(parent, ActivityID.iTables);
        // Each zone lookup expects its key to be present; Hashtable.get returns null for an absent
        // key, and the z.image access that follows would then throw.
        ResourceItem z = zones.get("select_sitngo_button_zone");
        final Button play = new Button(parent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(z.image.width, z.image.height);
        params.setMargins(z.image.x, z.image.y, 0, 0);
        play.setLayoutParams(params);

        // The not-pressed and pressed states exclude each other, so each state shows either the
        // normal image or the _prs image.
        final StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] { -android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(parent, "/Tables/images/sitngo_play_button.png"));
        selector.addState(new int[] { android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(parent, "/Tables/images/sitngo_play_button_prs" +
                                                                                                              ".png"));
        ResourceLoader.applyBackground(play, selector);
        play.setTypeface(FontCache.getCalibriBold(parent), Typeface.BOLD);
        play.setTextColor(Color.WHITE);
        play.setTextSize(PokerTextSize.pxFromSp(parent, 24));
        play.setText(parent.getString(R.string.sitngobut));
        play.setId(2);
        popup.addView(play);
        // Clicks reach startGame through SitAndGoPlayClickListener.
        play.setOnClickListener(new SitAndGoPlayClickListener(this));

        z = zones.get("stake_bar");
        final RelativeLayout popup1 = new RelativeLayout(parent);
        params = new RelativeLayout.LayoutParams(z.image.width, z.image.height);
        params.setMargins(z.image.x, z.image.y, 0, 0);
        popup1.setLayoutParams(params);
        ResourceLoader.setPopupBackground(popup1, "/Tables/images/stake_bar.png", parent);

        popup.addView(popup1);

        final ResourceItem zone = zones.get("table_select_rate_zone");
        // The scroller receives the stake labels, the current selection and this popup; the speed
        // and size listeners later read the scroller's getIndex().
        final RateScrollView rateSelector = new RateScrollView(parent, typeNames, selectedIndex, this);
        final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(zone.image.width, zone.image.height);
        params1.setMargins(zone.image.x, zone.image.y, 0, 0);
        rateSelector.setLayoutParams(params1);
        popup.addView(rateSelector);

        ResourceItem textZone = zones.get("select_sitngo_header_text_zone");
        final String title = (parent.getResources().getString(R.string.sitngotitlerules));
        final OutlinedText introTitle = new OutlinedText(popup, parent, title, textZone.image, TextSize.dp36, StrokeType.type_8, 0xffdddd88, Color.BLACK,
                FontCache.getCalibriBold(parent), Gravity.CENTER, false);

        textZone = zones.get("select_sitngo_buyin_text_zone");
        // Buy-in panel. The top third of the zone holds the heading, and the rows below start at
        // height/3, each height/5 tall and spaced height/6 apart. For a zone 300 high: heading
        // from 0 to 100, then rows at y 100, 150, 200 and 250, each 60 high.
        final RelativeLayout distributionLayout = new RelativeLayout(parent);
        final RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(textZone.image.width, textZone.image.height);
        lparam.setMargins(textZone.image.x, textZone.image.y, 0, 0);
        distributionLayout.setLayoutParams(lparam);
        popup.addView(distributionLayout);

        Bounds paymentBounds = new Bounds(0, 0, textZone.image.width, ((textZone.image.height) / 3));
        final String payment = parent.getResources().getString(R.string.payment);
        OutlinedText paymentText = new OutlinedText(distributionLayout, parent, payment, paymentBounds, TextSize.dp36, StrokeType.type_8, 0xffdddd88,
                                                    Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        // The same Bounds instance is passed to every row, with its x and y moved between
        // constructions, so each OutlinedText is built from the values current at that moment.
        Bounds buyInBounds = new Bounds(0, 0, textZone.image.width, ((textZone.image.height) / 5));
        buyInBounds.y = (textZone.image.height) / 3;
        String buyIn = parent.getResources().getString(R.string.tobank);
        OutlinedText buyInTitle = new OutlinedText(distributionLayout, parent, buyIn, buyInBounds, TextSize.dp24, StrokeType.type_8, Color.WHITE,
                                                   Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        // The value text starts where the label ends, because the label's measured width becomes
        // x.
        buyInBounds.x = measureTextWidth(parent.getString(R.string.tobank));

        // Overwritten with the selected type's buy-in when selectTable runs below.
        String blindBet = " $ 1 000 000";
        buyInText = new OutlinedText(distributionLayout, parent, blindBet, buyInBounds, PokerTextSize.TextSize.dp24, StrokeType.type_8, 0xFFC2CB3B,
                                     Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        buyInBounds.x = 0;
        buyInBounds.y = (textZone.image.height) / 3 + (textZone.image.height) * 1 / 6;
        String forPlay = parent.getResources().getString(R.string.forplay);
        OutlinedText forPlayText = new OutlinedText(distributionLayout, parent, forPlay, buyInBounds, TextSize.dp24, StrokeType.type_8, Color.WHITE,
                                                    Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        buyInBounds.x = measureTextWidth(parent.getString(R.string.forplay));

        String blindRaise = " $ 10 000";
        prizeText = new OutlinedText(distributionLayout, parent, blindRaise, buyInBounds, TextSize.dp24, StrokeType.type_8, 0xFFC2CB3B, Color.BLACK,
                                     FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        buyInBounds.x = 0;
        buyInBounds.y = (textZone.image.height) / 3 + (textZone.image.height) * 2 / 6;
        // The ": " suffix is part of the measured string, so the value starts after the colon and
        // the space.
        String tableText = parent.getResources().getString(R.string.table) + ": ";
        OutlinedText tableTextText = new OutlinedText(distributionLayout, parent, tableText, buyInBounds, TextSize.dp24, StrokeType.type_8, Color.WHITE,
                                                      Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);
        buyInBounds.x = measureTextWidth(tableText);

        // Replaced with the localized speed name by setText2 further down.
        String tableTextValue = " fast";
        tableSpeedText = new OutlinedText(distributionLayout, parent, tableTextValue, buyInBounds, TextSize.dp24, StrokeType.type_8, 0xFFC2CB3B,
                                          Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        buyInBounds.x = 0;
        buyInBounds.y = (textZone.image.height) / 3 + (textZone.image.height) * 3 / 6;
        String placesText = parent.getResources().getString(R.string.places);
        OutlinedText placesTextText = new OutlinedText(distributionLayout, parent, placesText, buyInBounds, TextSize.dp24, StrokeType.type_8,
                                                       Color.WHITE, Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL,
                                                       false);
        buyInBounds.x = measureTextWidth(parent.getString(R.string.places));

        // Replaced with 5 or 9 once tableSize is checked further down.
        String placesTextValue = " 9";
        playerCountText = new OutlinedText(distributionLayout, parent, placesTextValue, buyInBounds, TextSize.dp24, StrokeType.type_8, 0xFFC2CB3B,
                                           Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        textZone = zones.get("select_sitngo_winner_text_zone");
        // Payout panel. The heading fills the top third, then three rows 2h/9 tall sit at h/3,
        // h/3+2h/9 and h/3+4h/9. For h = 270 the rows are at 90, 150 and 210, each 60 high, which
        // fills the zone to its bottom.
        final RelativeLayout winnerLayout = new RelativeLayout(parent);
        final RelativeLayout.LayoutParams lparam1 = new RelativeLayout.LayoutParams(textZone.image.width, textZone.image.height);
        lparam1.setMargins(textZone.image.x, textZone.image.y, 0, 0);
        winnerLayout.setLayoutParams(lparam1);
        popup.addView(winnerLayout);

        Bounds winnerBounds = new Bounds(0, 0, textZone.image.width, ((textZone.image.height) / 3));
        String winner = parent.getResources().getString(R.string.winners);
        OutlinedText winnerText = new OutlinedText(winnerLayout, parent, winner, winnerBounds, TextSize.dp36, StrokeType.type_8, 0xffdddd88, Color.BLACK,
                FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        winnerBounds.height = (textZone.image.height) * 2 / 9;
        winnerBounds.y = (textZone.image.height) / 3;
        String firstPlace = parent.getResources().getString(R.string.firstplace);
        // This local label has the same name as the field. The value text below is assigned
        // through this., so it is the one selectTable updates.
        OutlinedText firstPlaceText = new OutlinedText(winnerLayout, parent, firstPlace, winnerBounds, PokerTextSize.TextSize.dp28, StrokeType.type_8,
                                                       Color.WHITE,
                                                       Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL,
                                                       false);

        winnerBounds.x = measureTextWidth(parent.getString(R.string.firstplace));

        String firstMoney = " 70%";
        this.firstPlaceText = new OutlinedText(winnerLayout, parent, firstMoney, winnerBounds, PokerTextSize.TextSize.dp28, StrokeType.type_8,
                                               0xFFC2CB3B, Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        winnerBounds.x = 0;
        winnerBounds.y = (textZone.image.height) / 3 + (textZone.image.height) * 2 / 9;
        String secondPlace = parent.getResources().getString(R.string.secondplace);
        OutlinedText secondPlaceText = new OutlinedText(winnerLayout, parent, secondPlace, winnerBounds, TextSize.dp28, StrokeType.type_8, Color.WHITE,
                                                        Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        winnerBounds.x = measureTextWidth(parent.getString(R.string.secondplace));

        String secondMoney = " 30%";
        this.secondPlaceText = new OutlinedText(winnerLayout, parent, secondMoney, winnerBounds, PokerTextSize.TextSize.dp28, StrokeType.type_8,
                                                0xFFC2CB3B, Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        winnerBounds.x = 0;
        winnerBounds.y = (textZone.image.height) / 3 + (textZone.image.height) * 4 / 9;
        String thirdPlace = parent.getResources().getString(R.string.thirdplace);
        OutlinedText thirdPlaceText = new OutlinedText(winnerLayout, parent, thirdPlace, winnerBounds, TextSize.dp28, StrokeType.type_8, Color.WHITE,
                                                       Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        winnerBounds.x = measureTextWidth(parent.getString(R.string.thirdplace));

        String thirdMoney = " 0%";
        this.thirdPlaceText = new OutlinedText(winnerLayout, parent, thirdMoney, winnerBounds, TextSize.dp28, StrokeType.type_8, 0xFFC2CB3B, Color.BLACK,
                FontCache.getCalibriBold(parent), Gravity.CENTER_VERTICAL, false);

        // Runs only after all five value texts exist. It fills them from the saved index, or from
        // index 0 if that index is past the end, and saves the index it used.
        selectTable(selectedIndex);

        z = zones.get("selct_table_game_speed_button_zone");
        RelativeLayout speed = new RelativeLayout(parent);
        params = new RelativeLayout.LayoutParams(z.image.width, z.image.height);
        params.setMargins(z.image.x, z.image.y, 0, 0);
        speed.setLayoutParams(params);


        final StateListDrawable selectorTableSpeedSelect = new StateListDrawable();
        selectorTableSpeedSelect.addState(new int[] { -android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(parent, "/Tables/images/select_sitngo_top_button" +
                                                                                                                             ".png"));
        selectorTableSpeedSelect.addState(new int[] { android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(parent, "/Tables/images/select_sitngo_top_button_prs" +
                                                                                                                              ".png"));
        ResourceLoader.applyBackground(speed, selectorTableSpeedSelect);

        popup.addView(speed);
        // The same localized speed string feeds both the panel value, with a leading space, and
        // the speed button's own label.
        final String speedText =tableSpeed.getLocalisedStringForTableFirstUpperCase(parent);
        tableSpeedText.setText2(" " + speedText);

        Bounds speedBounds = new Bounds(0, 0, z.image.width, z.image.height);
        final OutlinedText speedText1 = new OutlinedText(speed, parent, speedText, speedBounds, TextSize.dp24, StrokeType.type_8, Color.WHITE,
                                                         Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER, false);

        z = zones.get("selct_table_player_count_button_zone");
        RelativeLayout playerCount = new RelativeLayout(parent);
        params = new RelativeLayout.LayoutParams(z.image.width, z.image.height);
        params.setMargins(z.image.x, z.image.y, 0, 0);
        playerCount.setLayoutParams(params);

        final StateListDrawable selectorPlayer = new StateListDrawable();
        selectorPlayer.addState(new int[] { -android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(parent, "/Tables/images/select_sitngo_top_button.png"));
        selectorPlayer.addState(new int[] { android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(parent, "/Tables/images/select_sitngo_top_button_prs" +
                                                                                                                    ".png"));
        ResourceLoader.applyBackground(playerCount, selectorPlayer);

        popup.addView(playerCount);

        // 5 or 9 seats symbol
        String speedCount;

        // Any size other than FIVE is shown as nine seats.
        if (tableSize == TableSize.FIVE) {
            speedCount = TableSize.FIVE.getLocalizedString(parent);
            playerCountText.setText2(" " + "5");
        } else {
            speedCount = TableSize.NINE.getLocalizedString(parent);
            playerCountText.setText2(" " + "9");
        }

        speedBounds = new Bounds(0, 0, z.image.width, z.image.height);
        final OutlinedText speedCountText = new OutlinedText(playerCount, parent, speedCount, speedBounds, TextSize.dp24, StrokeType.type_8, Color.WHITE,
                                                             Color.BLACK, FontCache.getCalibriBold(parent), Gravity.CENTER, false);

        // Listeners are attached last because they need the button labels and the scroller created
        // above.
        speed.setOnClickListener(new TableSpeedClickListener(this, speedText1,rateSelector));
        playerCount.setOnClickListener(new TableSizeClickListener(this, speedCountText, rateSelector));

        return root;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.app.popup.PopupBase#onOpen(com.app.server.BasePopupActivity)
     */
    @Override
    public void onOpen(final BasePopupActivity activity) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.app.popup.PopupBase#onClose()
     */
    @Override
    public void onClose() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.app.popup.PopupBase#processButtonClick(int, com.app.server.BasePopupActivity)
     */
    @Override
    protected ButtonClickResult processButtonClick(final int identifier, final BasePopupActivity parent) {
        return null;
    }

    /**
     * Makes index the current selection, saves it and refreshes the money texts. An index at or
     * past the end falls back to 0: with three types, index 5 becomes 0. When there are no types,
     * nothing changes and nothing is saved.
     */
    public void selectTable(int index) {
        // fall back to the first table when the index is out of range
        if (sitAndGoTypes.size() <= index) {
            index = 0;
        }
        if (sitAndGoTypes.size() != 0) {
            selectedIndex = index;
            saveSelectedIndex(index);

            final SitAndGoTableType type = sitAndGoTypes.get(index);
            // Payout structure for the current seat count; it is passed to getShareForPlace, so
            // the three place amounts change when the table size is toggled.
            long winnersCount = type.getPayout(tableSize.getSize());

            // Each amount is formatted as "$ " plus formatAmount, then turned into a chip
            // spannable scaled to that text's averageTextSize.
            buyInText.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(type.getBuyIn()),
                                                                       buyInText.averageTextSize(),
                                                                       false));
            prizeText.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(type.getPrize()),
                                                                       prizeText.averageTextSize(), false));
            firstPlaceText.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(type.getShareForPlace
                                                                                                                                              ((byte) 1, winnersCount)),
                                                                            firstPlaceText.averageTextSize(), false));
            secondPlaceText.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(type.getShareForPlace
                                                                                                                                                     ((byte) 2, winnersCount)),
                                                                             secondPlaceText.averageTextSize(), false));
            thirdPlaceText.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(type.getShareForPlace
                                                                                                                                                    ((byte) 3, winnersCount)),
                                                                            thirdPlaceText.averageTextSize(), false));
        }
    }

    /**
     * Start session.
     */
    final void startGame() {
        // With no types, selectedIndex refers to nothing, so a play click does nothing.
        if (sitAndGoTypes.isEmpty()) {
            return;
        }
        final long money = PlayerState.getInstance().getBankroll();

        // The bankroll must cover the selected type's buy-in plus prize. With a buy-in of 1000 and
        // a prize of 100 the player needs at least 1100; otherwise a no-money popup is added to
        // the current activity.
        if (money >= sitAndGoTypes.get(selectedIndex).getBuyIn() + sitAndGoTypes.get(selectedIndex).getPrize()) {
            // Launches an auto-seated table with the current type, seat count, speed and server
            // id.
            ActivityLauncher.startNewOrAutoTable(GameStartType.game_type_auto, sitAndGoTypes.get(selectedIndex), tableSize,
                                                 tableSpeed,
                                                 (BasePopupActivity) AppContextHolder.getContext(),
                                                 SocketConnection.getServerId());
        } else {
            ((BasePopupActivity) (AppContextHolder.getContext())).addPopup(PopupMessage.showNoMoneyTable((BasePopupActivity) (AppContextHolder
                    .getContext())));
        }
    }

    /**
     * Writes to the private preferences file "LastSelectedTableIndex" (mode 0 is MODE_PRIVATE)
     * under the key "indexSitAndGo"; commit writes synchronously and its result is ignored.
     */
    private void saveSelectedIndex(final int index) {
        final SharedPreferences pref = ((BasePopupActivity) (AppContextHolder.getContext())).getSharedPreferences("LastSelectedTableIndex", 0);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putInt("indexSitAndGo", index);
        editor.commit();
    }

    /**
     * Reads the same key and returns 0 when nothing has been saved; the value is not checked
     * against the list size here.
     */
    public static int loadSelectedIndex() {
        final SharedPreferences pref = AppContextHolder.getContext().getSharedPreferences("LastSelectedTableIndex", 0);
        return pref.getInt("indexSitAndGo", 0);
    }

    /**
     * Measures text at the dp28 size in Calibri bold and truncates the result to whole pixels.
     * Callers use it as the x offset for value texts, including rows that are drawn at dp24.
     */
    private int measureTextWidth(final String text) {
        final Paint textPaint = new Paint();
        final float fontSize = PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp28);
        textPaint.setTextSize(fontSize);
        textPaint.setTypeface(FontCache.getCalibriBold((BasePopupActivity) (AppContextHolder.getContext())));
        return (int) textPaint.measureText(text);
    }
}
