/*
 * Friend context menu popup. It shows the friend's avatar and name, plus balance and rank outside
 * the alternate build, with buttons to write a message, send a friendship invite and, when the
 * friend has points, go to their table. createRootLayout stores the activity and places every view
 * using the iPlayer screen resource bounds. The button listeners and showFriendLeftPopup read
 * tablePacket and activity back from this popup, so createRootLayout must run before any of them.
 * processPacket completes the go-to-table flow by handling PACKET_CHECK_USER_TABLE.
 */
package com.app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.helper.ActivityLauncher;
import com.app.helper.GameStartType;
import com.app.main.BuildSettings;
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
import com.app.ui.checkable.CheckableButton;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.PacketCheckUserTableInput;
import simple_client.paket.model.social.PacketFriendsGetRequest;

public class PlayerMenuPopup extends PopupBase {

    /**
     * Layout variant passed to createPlayerMenu: 3 by default, dropped to 2 in the constructor
     * when the friend has no points, which is also when the go-to-table button is left out.
     */
    private int layoutMode = 3;
    private Hashtable<String, ResourceItem> resources;

    /**
     * The friend this menu is about; the button listeners read its id, name, tables and points
     * from here.
     */
    Friend tablePacket;

    /**
     * Set only in createRootLayout and null until then; showFriendLeftPopup and
     * PlayerMenuCloseListener both use it.
     */
    BasePopupActivity activity;

    public PlayerMenuPopup(Friend rp) {
        this.tablePacket = rp;
        if (!rp.hasPoints()) layoutMode = 2;
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public ProcessResult processPacket(PacketInput data) {
        Log.e("PACKET_CHECK_USER_TABLE", "PACKET_CHECK_USER_TABLE");
        // Only PACKET_CHECK_USER_TABLE is acted on, and every packet type, handled or not, returns
        // null.
        switch (data.getType()) {

            case PACKET_CHECK_USER_TABLE: {
                handleCheckUserTable((PacketCheckUserTableInput) data);
                return null;
            }
        }
        return null;
    }

    private void handleCheckUserTable(PacketCheckUserTableInput data) {
        // ALL_OK starts the game table as watcher or reconnect, using the table type, size, speed,
        // id and timeout from the reply. Any other result is shown as the friend having left.
        if (data.getResult() == PacketCheckUserTableInput.CheckUserTableResult.ALL_OK) {
            ActivityLauncher.startGameTableAddToWatcherOrReconnect(
                    GameStartType.game_type_manual,
                    data.getTableType(),
                    data.getSize(),
                    data.getSpeed(),
                    data.getTableId(),
                    activity,
                    data.getTimeout());
        } else {
            showFriendLeftPopup();
        }
    }

    final void showFriendLeftPopup() {

        activity.removePopups(true);
        SocketConnection.writePacket(new PacketFriendsGetRequest()); //refresh friend list

        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
        // The message's only button closes popups; no retry is offered.
        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new PlayerMenuCloseListener(this)));
        activity.addPopup(new PopupMessage(activity.getString(R.string.your_friend_has_left_table),
                IconInfo.iconFriendBreaked,
                activity.getString(R.string.sorry_your_friend_has_left_table_please_try_again),
                true,
                buttons));
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity activity) {
        this.activity = activity;
        // The views below are added to the layout getActiveLayout returns after createPlayerMenu,
        // not to main directly.
        RelativeLayout main = createPlayerMenu(activity, layoutMode);
        RelativeLayout inmain = getActiveLayout();
        sLog.log("MyLog", "create lobby user popup...");
        Bounds count = new Bounds();
        // Every position and size below comes from these bounds. A missing key makes get return
        // null, and the following .image access throws.
        resources = ResourceLoader.getScreenResources(activity, ActivityID.iPlayer);
        Bounds base = resources.get("player_menu_button_zone").image;
        ResourceItem menuGround = resources.get("player_menu_button_merge");
        count.height = base.height;
        count.width = base.width;
        count.x = base.x;
        Drawable topLayer = ResourceLoader.loadPopupDrawable(activity, "/PlayerMenu/images/player_menu_ground_top.png");
        // The first button starts below the top image, at its bitmap height minus the top-overlay
        // height. For example, a 200 px top image with a 30 px overlay puts the first button at y
        // 170.
        count.y = ((BitmapDrawable) topLayer).getBitmap().getHeight() - resources.get("player_menu_button_top_overlay").image.height;

        String str = activity.getString(R.string.write);
        CheckableButton b = new CheckableButton(activity, false, str);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(count.width, count.height);
        lparams.setMargins(count.x, count.y, 0, 0);
        b.setLayoutParams(lparams);
        b.setOnClickListener(new PlayerMenuWriteListener(this));
        inmain.addView(b);
        // Each following button moves down by one button-zone height plus the merge strip height.
        // With 60 and 4, the second button lands at y 234 in the example above.
        count.y += base.height + menuGround.image.height;

        str = activity.getString(R.string.friendoff);
        b = new CheckableButton(activity, false, str);
        lparams = new RelativeLayout.LayoutParams(count.width, count.height);
        lparams.setMargins(count.x, count.y, 0, 0);
        b.setLayoutParams(lparams);
        b.setOnClickListener(new FriendInviteListener(this));
        inmain.addView(b);
        count.y += base.height + menuGround.image.height;

        str = activity.getString(R.string.gototable);
        b = new CheckableButton(activity, false, str);
        lparams = new RelativeLayout.LayoutParams(count.width, count.height);
        lparams.setMargins(count.x, count.y, 0, 0);
        b.setLayoutParams(lparams);
        // The go-to-table button is always built and wired, but it is added only when the friend
        // has points, matching layoutMode 2.
        b.setOnClickListener(new GoToFriendTableListener(this));
        if (this.tablePacket.hasPoints()) {
            inmain.addView(b);
        }
        ImageView imageView;

        {// avatar
            Bounds re = resources.get("user_base_avatar").image;
            imageView = new ImageView(activity);
            lparams = new RelativeLayout.LayoutParams(re.width, re.height);
            lparams.setMargins(re.x, re.y, 0, 0);
            imageView.setLayoutParams(lparams);
            ResourceLoader.setPopupBackground(imageView, "/PlayerMenu/images/user_base_avatar.png", activity);
            inmain.addView(imageView);
            // The friend's image is requested by id for the avatar view, and the lobby top-bar
            // avatar bitmap is passed in as well.
            MyApp.getInstance().loadImage(imageView, tablePacket.getId(), ((BitmapDrawable) ResourceLoader.loadPopupDrawable(activity, "/Lobby/images/top_bar_avatar.png")).getBitmap(), activity);
        }
        {// stroke
            Bounds re = resources.get("user_standart_stroke").image;
            imageView = new ImageView(activity);
            lparams = new RelativeLayout.LayoutParams(re.width, re.height);
            lparams.setMargins(re.x, re.y, 0, 0);
            imageView.setLayoutParams(lparams);
            ResourceLoader.setPopupBackground(imageView, "/PlayerMenu/images/user_standart_stroke.png", activity);
            inmain.addView(imageView);
        }
        {// level icon
            Bounds re = resources.get("user_menu_level_icon").image;
            imageView = new ImageView(activity);
            lparams = new RelativeLayout.LayoutParams(re.width, re.height);
            lparams.setMargins(re.x, re.y, 0, 0);
            imageView.setLayoutParams(lparams);
            ResourceLoader.setPopupBackground(imageView, "/PlayerMenu/images/user_menu_level_icon.png", activity);
            inmain.addView(imageView);
        }

        // The balance and level texts are left out entirely in the alternate build; only the name
        // is drawn there.
        if (!BuildSettings.isAltVersion()) {
            {// текст баланса
                Bounds balanceBound = resources.get("player_menu_ballance_text_zone").image;

                Context context = inmain.getContext();
                // The balance text is a dollar sign, a space and the formatted value of the
                // friend's getTimestamp, scaled for dp22.
                SpannableString cS = TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(tablePacket.getTimestamp()), PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp22), false);
                // OutlinedText receives inmain and the balance bound; the instance itself is not
                // kept.
                new OutlinedText(inmain, context, cS, balanceBound, PokerTextSize.TextSize.dp22, sTextOutline.StrokeType.type_4, Color.WHITE, Color.BLACK, FontCache.getCalibriBold(activity), Gravity.LEFT, false);
            }

            {// текст уровня
                Bounds levelBound = resources.get("player_menu_level_text_zone").image;

                Context context = inmain.getContext();
                String cS = String.valueOf(tablePacket.getRank());
                new OutlinedText(inmain, context, cS, levelBound, PokerTextSize.TextSize.dp22, sTextOutline.StrokeType.type_4, Color.WHITE, Color.BLACK, FontCache.getCalibriBold(activity), Gravity.RIGHT, false);
            }

        }

        {// текст имени
            Bounds nameBound = resources.get("player_menu_name_text_zone").image;

            Context context = inmain.getContext();
            // Three leading spaces shift the centred name text.
            String cS = "   " + tablePacket.getName();
            new OutlinedText(inmain, context, cS, nameBound, PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_8, 0xffaaccaa, Color.BLACK, FontCache.getCalibriBold(activity), Gravity.CENTER, false);
        }

        return main;
    }

    @Override
    protected ButtonClickResult processButtonClick(int reqCode, BasePopupActivity activity) {

        return null;
    }
}
