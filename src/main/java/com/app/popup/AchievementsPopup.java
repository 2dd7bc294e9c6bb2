/*
 * A lazily built singleton popup. createRootLayout sizes the frame from its background image and
 * puts a vertical list inside a scroll view. Each open clears that list and sends an achievements
 * request. The server's answer then fills the list with one text line per achievement. listView is
 * set only in createRootLayout, so onOpen and processPacket need the frame built first.
 */
package com.app.popup;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.ratings.Achievement;
import simple_client.paket.model.ratings.PacketUserAchievements;
import simple_client.paket.model.ratings.PacketUserAchievementsRequest;

/**
 * The player's achievements, one line each. Every open asks the server for the list again.
 */
public class AchievementsPopup extends PopupBase {

    private static AchievementsPopup instance;

    private LinearLayout listView;

    public static AchievementsPopup getInstance() {
        if (instance == null) {
            instance = new AchievementsPopup();
        }
        return instance;
    }

    /**
     * After this, the next getInstance builds a new popup with a fresh layout.
     */
    public static void clearInstance() {
        instance = null;
    }

    private AchievementsPopup() {
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
        // Old lines are dropped at once, so the previous list is not shown while the new answer is
        // pending.
        listView.removeAllViews();
        // The own user id is the value PlayerState keeps as bet, as in the other requests.
        SocketConnection.writePacket(new PacketUserAchievementsRequest(PlayerState.getInstance().getBet()));
    }

    @Override
    public void onClose() {
    }

    @Override
    public ProcessResult processPacket(PacketInput packet) {
        // Only PACKET_USER_ACHIEVEMENTS is handled. Any other packet is left for other handlers.
        switch (packet.getType()) {
            case PACKET_USER_ACHIEVEMENTS:
                // Clearing first makes a repeated answer replace the lines instead of adding to
                // them.
                listView.removeAllViews();
                for (Achievement achievement : ((PacketUserAchievements) packet).getAchievements()) {
                    TextView line = new TextView(listView.getContext());
                    // Each line reads as label, colon and amount, for example "Label: 5".
                    line.setText(achievement.getLabel(listView.getContext()) + ": " + achievement.getAmount());
                    line.setTextColor(Color.BLACK);
                    // 22 sp is converted to pixels for the screen's density.
                    line.setTextSize(PokerTextSize.pxFromSp(listView.getContext(), 22));
                    listView.addView(line);
                }
                return ProcessResult.WAS_PROCESSED;
        }
        return ProcessResult.WAS_NOT_PROCESSED;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity activity) {
        // The background image's bounds give the popup's width and height.
        Bounds bounds = ResourceLoader.loadPopup(activity, "/Popup/images/popup_light_ground.png");
        RelativeLayout root = createPopup(activity, bounds.getWidth(), bounds.getHeight(), false, true, activity.getString(R.string.achievements));
        ResourceLoader.setBackgroundCached(getActiveLayout(), "/Popup/images/popup_light_ground.png", activity);
        ScrollView scroll = new ScrollView(activity);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        listView = new LinearLayout(activity);
        listView.setOrientation(LinearLayout.VERTICAL);
        // The padding is 20 px left and right and 10 px top and bottom.
        listView.setPadding(20, 10, 20, 10);
        scroll.addView(listView);
        getActiveLayout().addView(scroll);
        return root;
    }

    @Override
    protected ButtonClickResult processButtonClick(int buttonIndex, BasePopupActivity activity) {
        return null;
    }
}
