/*
 * Vertical scrolling grid of social accounts, four avatar tiles per row, used by PopupFriends to
 * pick someone to invite. setAccounts rebuilds every row from the given list, and each tile's
 * click goes to InviteClickListener with the tile's index into accounts. That listener either
 * invites at once or asks through showInviteConfirm, depending on inviteType. The accounts,
 * inviteType and popupFriends fields are package-visible so the listeners read them directly, and
 * an index only refers to the list that was set when its tile was built.
 */
package com.app.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.PopupFriends;
import com.app.popup.PopupMessage;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.paket.model.social.SocialAccount;

public class FriendsListView extends ScrollView {

    private Hashtable<String, ResourceItem> resources;
    ArrayList<SocialAccount> accounts;
    PopupFriends.InviteType inviteType;
    PopupFriends popupFriends;

    private LinearLayout container;
    private int height;
    /**
     * Index of the next account to place; addRow advances it and setAccounts resets it to zero.
     */
    private int shown = 0;

    public FriendsListView(Context context, ArrayList<SocialAccount> accounts, PopupFriends.InviteType inviteType,
                           PopupFriends popupFriends, int height) {
        super(context);

        this.accounts = accounts;
        this.popupFriends = popupFriends;
        this.inviteType = inviteType;
        this.height = height;

        buildLayout();
    }

	/**
	 * Requires the constructor's buildLayout to have created container and loaded resources. Rows
	 * are added as size / 4 + 1: 8 accounts give 3 rows with no tiles in the third, and an empty
	 * list gives one empty row followed by the no-friends text.
	 */
	public void setAccounts(final ArrayList<SocialAccount> accounts) {
        this.accounts = accounts;
        container.removeAllViews();
        shown = 0;
        sLog.log("friendsinvite","friends num="+accounts.size());
        for (int i = 0; i < accounts.size() / 4 + 1; i++) {
            addRow();
        }
        sLog.log("friendsinvite","llc="+container.getChildCount());
        if (accounts.size() == 0) {
            final TextView t = new TextView(this.getContext());
            t.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
            t.setTextColor(Color.WHITE);
            t.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
            t.setTypeface(FontCache.getCalibriBold((Activity) this.getContext()));
            t.setGravity(Gravity.CENTER);
            t.setText(R.string.havenofriends);
            container.addView(t);
        }
    }

    /**
     * Adds one horizontal row and fills up to four tiles from the shared shown cursor, stopping
     * when the accounts run out. The invite listener set here captures the current index.
     */
    private void addRow() {
        final LinearLayout llc = new LinearLayout(getContext());
        llc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        llc.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(llc);

        for (int i = 0; i < 4; i++) {
            if (shown < accounts.size()) {
                FriendAvatarView avatarView = new FriendAvatarView(getContext(), accounts.get(shown), resources);
                llc.addView(avatarView);
                if (!accounts.get(shown).isVerified())
                    avatarView.dim();

                avatarView.getClickable().setOnClickListener(new InviteClickListener(this, shown));
                shown++;
            }
        }
    }

    /**
     * Shows a confirmation popup naming the account's token; OK sends the invite through
     * InviteSendListener and No is handled by InviteCloseListener.
     */
    void showInviteConfirm(final int position) {
        ArrayList<ButtonInfo> list = new ArrayList<ButtonInfo>();
        list.add(new ButtonInfo(getContext().getString(R.string.ok), buttonType.BLUE,
                new InviteSendListener(this, position)));

        list.add(new ButtonInfo(getContext().getString(R.string.no), buttonType.RED,
                new InviteCloseListener(this)));


        ((BasePopupActivity) getContext())
                .addPopup(PopupMessage.createMessage(getContext().getString(R.string.invite),
                        IconInfo.iconInviteSend,
                        (getContext().getString(R.string.invitefriendfromsocial)+" " + accounts.get(position).getToken()+"?"), true, list));
    }

    private void buildLayout() {
        setVerticalScrollBarEnabled(false);

        // Resources come from the lobby screen table, so the host context must be a
        // BasePopupActivity; addRow passes them to every tile.
        resources = ResourceLoader.getScreenResources((BasePopupActivity) getContext(), ActivityID.iLobby);

        container = new LinearLayout(getContext());

        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container is kept at least 90 percent of the given height, so it fills most of the
        // view even with few rows.
        container.setMinimumHeight((int) (height * 0.9f));

        addView(container);
    }

}
