/*
 * Builds the lobby screen in code and exposes setters that forward player data to its parts. The
 * constructor runs setUI once, which stacks a top bar, a bottom tab container and, between them, a
 * horizontally scrolling row of chip buttons with a navigation spot bar under it. Each chip gets
 * one of the lobby click listeners, which keep this view only to reach its activity context. The
 * setters work only after construction, because they delegate to the topBar and tabContainer
 * fields that setUI fills.
 */
package com.app.ui.lobby;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.BuildSettings;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.chat.ChatPanel;
import com.app.ui.friends.FriendsPanel;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.social.Friend;

import java.util.ArrayList;
import java.util.Hashtable;

public class LobbyView extends RelativeLayout {

    /**
     * Filled in setUI from the lobby screen's resources; Hashtable.get returns null for a missing
     * key, so each height read below would then throw NullPointerException.
     */
    private Hashtable<String, ResourceItem> resourceMap;//hash table for resources items

    private LobbyTopBar topBar;

    private LobbyTabContainer tabContainer;

    private final boolean drawEnabled = false;

    private TextView tvDebug;

    private LobbyView self;

    public LobbyView(LobbyActivity pContext) {
        super(pContext);

        self = this;
        // Creates every child the setters below use, so no setter can run before this returns.
        setUI(pContext);
    }

    public void setPlayerName(String playerName) {
        topBar.setName(playerName);
    }

    public void setPlayerLvl(int pLVL) {
        topBar.setLVL(pLVL);
    }

    public void setPlayerVIP(int pVIP) {
        topBar.setVIP(pVIP);
    }

    public void setPlayerMoney(long pMoney) {
        topBar.setBalance(pMoney);
    }

    public void setPlayerMail(int pCount) {
        topBar.setMailCount(pCount);
    }

    public ImageView getAvatarView() {
        return topBar.getAvatarView();
    }

    public void setDraw(boolean draw) {
        tabContainer.setDrawing(draw);
    }

    public LobbyTabContainer getBot() {
        return tabContainer;
    }

    /**
     * The tab container holds the friends panel as its first tab, built in setUI.
     */
    public void setFriends(ArrayList<Friend> friends) {
        tabContainer.setFriends(friends);
    }

    /**
     * The annotation covers Display.getWidth, which the platform marks deprecated.
     */
    @SuppressWarnings("deprecation")
    private void setUI(LobbyActivity pThis) {
        // Width of the default display in pixels; the top bar, chip area, chip row and scroll view
        // are all sized with it.
        int screen_width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();//screen_width - get screen width
        int top_margin = 0;//top_margin - top margin for elements

        ResourceLoader.setPopupBackground(this, "/Lobby/images/lobby_ground.png", (Activity) getContext());

        //fill resources hash table
        resourceMap = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iLobby);

        //top panel
        int top_ground_height = resourceMap.get("top_bar_ground_tile").image.height;
        topBar = new LobbyTopBar(getContext());
        // Full screen width, and exactly as tall as the top bar ground tile image.
        RelativeLayout.LayoutParams top_lp = new RelativeLayout.LayoutParams(screen_width, top_ground_height);
        top_lp.setMargins(0, top_margin, 0, 0);
        topBar.setLayoutParams(top_lp);
        // Ids 1 and 2 let the chip area and debug text place themselves with BELOW and ABOVE
        // rules; they are set before those rules read getId().
        topBar.setId(1);
        addView(topBar);

        int bot_tab_panel_height = resourceMap.get("bottom_menu_body_zone").image.height;
        int bot_tab_selector_height = resourceMap.get("bottom_menu_tab_zone").image.height;

        ArrayList<LobbyTab> tabList = new ArrayList<LobbyTab>();

        FriendsPanel friendsPanel = new FriendsPanel(getContext());
        // The friends tab is always added; the chat tab follows only when the user's chat setting
        // is on, so the container gets one or two tabs.
        tabList.add(new LobbyTab(getContext().getString(R.string.myfriends), friendsPanel, false));

        UserSettings userSettings = new UserSettings(getContext());
        // The chat setting is read once here, when the view is built.
        if (userSettings.getChat()) {
            ChatPanel chatPanel = new ChatPanel(getContext());
            tabList.add(new LobbyTab(getContext().getString(R.string.chat), chatPanel, false));
        }

        tabContainer = new LobbyTabContainer(getContext(), tabList);
        // Height is the body zone image height plus the tab zone image height, e.g. a 300 px body
        // and a 60 px tab strip give 360 px.
        RelativeLayout.LayoutParams tabContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bot_tab_panel_height + bot_tab_selector_height);
        // Pinned to the bottom; the chip area fills what is left between it and the top bar.
        tabContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabContainer.setLayoutParams(tabContainerParams);
        tabContainer.setId(2);

        addView(tabContainer);

        //Layer with chips
        RelativeLayout chips_area = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams ca_params = new RelativeLayout.LayoutParams(screen_width, LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height combined with BELOW the top bar and ABOVE the tab container makes
        // the area span exactly the gap between them.
        ca_params.addRule(RelativeLayout.BELOW, topBar.getId());
        ca_params.addRule(RelativeLayout.ABOVE, tabContainer.getId());
        chips_area.setLayoutParams(ca_params);
        addView(chips_area);

        //populate chips list
        ArrayList<ChipButton> chips = new ArrayList<>();
        // ONELINE chips pass null as the second caption, TWOLINE chips pass a second line of text.
        ChipButton chip_quickGame = new ChipButton(pThis, ChipButton.Type.ONELINE, getContext().getString(R.string.fastgame), null, "/Lobby/images/lobby_big_icon_quickgame.png");
        chip_quickGame.setOnClickListener(new FastGameClickListener(this));
        chips.add(chip_quickGame);
        ChipButton chip_selectTable = new ChipButton(pThis, ChipButton.Type.ONELINE, getContext().getString(R.string.tableselect), null, "/Lobby/images/lobby_big_icon_select_table.png");
        chip_selectTable.setOnClickListener(new SelectTableClickListener(this));
        chips.add(chip_selectTable);
        ChipButton chip_SnG = new ChipButton(pThis, ChipButton.Type.TWOLINE, getContext().getString(R.string.tournaments), "SIT&GO", "/Lobby/images/lobby_big_icon_sng.png");
        chip_SnG.setOnClickListener(new SitAndGoClickListener(this));
        chips.add(chip_SnG);
        ChipButton chip_ShootOut = new ChipButton(pThis, ChipButton.Type.TWOLINE, getContext().getString(R.string.tournaments), "Shoot Out", "/Lobby/images/lobby_big_icon_shootout.png");
        chip_ShootOut.setOnClickListener(new ShootOutClickListener(this));
        // The Shoot Out chip gets its listener either way, but it is put in the row only when the
        // build's chip flag is off.
        if (!BuildSettings.hasChipFlag(getContext())) {
            chips.add(chip_ShootOut);
        }
        ChipButton chip_Shop = new ChipButton(pThis, ChipButton.Type.ONELINE, getResources().getString(R.string.shop), null, "/Lobby/images/lobby_big_icon_market.png");
        chip_Shop.setOnClickListener(new ShopClickListener2(this));
        chips.add(chip_Shop);
        ChipButton chip_Help = new ChipButton(pThis, ChipButton.Type.ONELINE, getContext().getString(R.string.help), null, "/Lobby/images/lobby_big_icon_help.png");
        chip_Help.setOnClickListener(new HelpClickListener(this));
        chips.add(chip_Help);
        ChipButton chip_Profile = new ChipButton(pThis, ChipButton.Type.ONELINE, getContext().getString(R.string.profile), null, "/Lobby/images/lobby_big_icon_profile.png");
        chip_Profile.setOnClickListener(new ProfileClickListener(this));
        chips.add(chip_Profile);
        ChipButton chip_Achievements = new ChipButton(pThis, ChipButton.Type.ONELINE, getContext().getString(R.string.achievements), null, "/Lobby/images/lobby_big_icon_anchivement.png");
        chip_Achievements.setOnClickListener(new AchievementsClickListener(this));
        ChipButton chip_RateLevel = new ChipButton(pThis, ChipButton.Type.TWOLINE, getResources().getString(R.string.starrate1), getResources().getString(R.string.starrate2), "/Lobby/images/lobby_big_icon_star_rating.png");
        chip_RateLevel.setOnClickListener(new RateLevelClickListener(this));
        ChipButton chip_RateMoney = new ChipButton(pThis, ChipButton.Type.TWOLINE, getResources().getString(R.string.moneyrate1), getResources().getString(R.string.moneyrate2), "/Lobby/images/lobby_big_icon_most_riches.png");
        chip_RateMoney.setOnClickListener(new RateMoneyClickListener(this));
        // Achievements and the two rating chips are built every time but listed only without the
        // chip flag: without it the row holds ten chips, with it six (quick game, select table,
        // Sit&Go, shop, help, profile).
        if (!BuildSettings.hasChipFlag(getContext())) {
            chips.add(chip_Achievements);
            chips.add(chip_RateLevel);
            chips.add(chip_RateMoney);
        }

        ChipButton testFormatter = new ChipButton(pThis, ChipButton.Type.TWOLINE, "test", "", "/Lobby/images/lobby_big_icon_anchivement.png");
        testFormatter.setOnClickListener(new FormatterTestClickListener(this));


        //size of Relative layout with chips
        int rl_height = ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/lobby_big_icon_quickgame.png")).getBitmap().getHeight() + 5 + ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/central_menu_navigation_spot_light.png")).getBitmap().getHeight();
        //relative layout with chips
        RelativeLayout rl_chips = new RelativeLayout(getContext());
        // rl_height is the quick game icon height plus 5 px plus the spot light image height, e.g.
        // 200 + 5 + 20 = 225 px, which holds the chip row above and the spot bar pinned to the
        // bottom.
        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(screen_width, rl_height);
        // Centered both ways inside the chip area.
        rl_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_chips.setLayoutParams(rl_params);
        chips_area.addView(rl_chips);

        ChipScrollView hsv = new ChipScrollView(getContext());//horizontal scroll view for chips and navigation spots
        // The scroll view is only as tall as the quick game icon, so the bottom 5 px gap and the
        // spot height of rl_chips stay free for the spot bar.
        hsv.setLayoutParams(new RelativeLayout.LayoutParams(screen_width, ((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/lobby_big_icon_quickgame.png")).getBitmap().getHeight()));
        // Scroll bar and fading edges are off; the spot bar passed in by setBar below shows the
        // position.
        hsv.setHorizontalScrollBarEnabled(false);
        hsv.setHorizontalFadingEdgeEnabled(false);
        rl_chips.addView(hsv);
        LinearLayout chipLayout = new LinearLayout(getContext());
        chipLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        chipLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Chips go into this horizontal layout, which is the scroll view's only child here, not
        // into the scroll view itself.
        hsv.addView(chipLayout);

        //layout with spot between chips
        NavigationSpotBar spotBar = new NavigationSpotBar(getContext(), chips.size());
        // The spot bar's count was taken from chips.size() just above, after the chip list was
        // final, so it matches the number of chips laid out below.
        RelativeLayout.LayoutParams spotBarParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        spotBarParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        spotBarParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        spotBar.setLayoutParams(spotBarParam);
        spotBar.setOrientation(LinearLayout.HORIZONTAL);
        rl_chips.addView(spotBar);
        // Links scrolling to the spot bar; this class makes no other connection between them.
        hsv.setBar(spotBar);

        //fill chip layout
        for (int i = 0; i < chips.size(); i++) {
            // Each chip keeps its own size from getW and getH, with 5 px margins on both sides, so
            // neighbouring chips sit 10 px apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chips.get(i).getW(), chips.get(i).getH());
            lp.setMargins(5, 0, 5, 0);
            chips.get(i).setLayoutParams(lp);
            chipLayout.addView(chips.get(i));
        }

        // The debug text view exists only in debug mode; otherwise tvDebug stays null and
        // getTvDebug returns null.
        if (BuildSettings.isDebugMode()) {
            tvDebug = new TextView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, topBar.getId());
            tvDebug.setLayoutParams(params);
            // ARGB colours: a partly transparent white background behind opaque reddish text.
            tvDebug.setBackgroundColor(0xaaffffff);
            tvDebug.setTextColor(0xffcc4444);
            tvDebug.setTextSize(PokerTextSize.pxFromSp(getContext(), 20));
            // Added last, so it is drawn above the earlier children, just under the top bar.
            addView(tvDebug);
        }
    }

    public TextView getTvDebug() {
        return tvDebug;
    }
}
