/*
 * Builds one avatar tile: a bundled default picture, a remote picture loaded into the same
 * ImageView, a pressable cover frame on top, and an outlined caption. A tile is built from either
 * a Friend or a SocialAccount, and buildLayout branches on which of the two fields is set, so the
 * caller picks the constructor matching its data. All sizes and offsets come from the supplied
 * resource table, which must hold the frend_avatar_cover, frend_standart_avatar and
 * frend_avatar_text_zone entries. Callers attach their own click handling through getClickable().
 */
package com.app.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline.StrokeType;
import com.zenvevel.newPoker.MyApp;

import java.util.Hashtable;

import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.SocialAccount;

public class FriendAvatarView extends RelativeLayout {
    private Hashtable<String, ResourceItem> resources;
    private SocialAccount account;
    private Friend friend;
    private RelativeLayout clickable;

    /**
     * Offline friends are dimmed before the children exist; the alpha applies to the whole tile,
     * so every child added afterwards is dimmed too.
     */
    public FriendAvatarView(Context context, Friend friend,
                            Hashtable<String, ResourceItem> resources) {
        super(context);
        this.friend = friend;
        this.resources = resources;
        if (!friend.isOnline())
            dim();

        buildLayout();
    }

    /**
     * Account tiles are not dimmed here; FriendsListView dims unverified accounts itself after
     * building them.
     */
    public FriendAvatarView(Context context, SocialAccount account,
                            Hashtable<String, ResourceItem> resources) {
        super(context);
        this.account = account;
        this.resources = resources;

        buildLayout();
    }

    /**
     * Halves the tile's opacity. SDK levels above 10 have View.setAlpha; older levels get the same
     * look from a zero-length AlphaAnimation kept in place by setFillAfter.
     */
    public void dim() {
        if (Build.VERSION.SDK_INT > 10)
            setAlpha(0.5f);
        else {
            AlphaAnimation animation1 = new AlphaAnimation(0.5f, 0.5f);
            animation1.setDuration(0);
            animation1.setFillAfter(true);
            startAnimation(animation1);
        }

    }

    public RelativeLayout getClickable() {
        return clickable;
    }

    private void buildLayout() {
        Bounds coverBounds = resources.get("frend_avatar_cover").image;
        // The cover's y offset is used as an inset: the avatar and the caption zone are shifted up
        // and left by it, so coordinates from the resource table become relative to the tile. An
        // avatar at (10, 8) with a cover y of 3 gets margins of 7 and 5.
        int padding = coverBounds.y;
        setLayoutParams(new LinearLayout.LayoutParams(coverBounds.width,
                coverBounds.height));

        Bounds standartAvatar = resources.get("frend_standart_avatar").image;
        ImageView avatar = new ImageView(getContext());
        LayoutParams avatarParams = new LayoutParams(standartAvatar.width,
                standartAvatar.height);
        avatarParams.setMargins(standartAvatar.x - padding, standartAvatar.y - padding, 0, 0);
        avatar.setLayoutParams(avatarParams);
        // The default picture is set first and stays in place when no remote image is requested.
        avatar.setImageDrawable(ResourceLoader.loadPopupDrawable(
                (BasePopupActivity) getContext(),
                "/Lobby/images/frend_standart_avatar.png"));
        addView(avatar);

        // Remote picture choice: a friend loads by its id; an account loads by getSecret() when
        // that is non-null, else by getExpiresIn() when it is nonzero, and otherwise keeps the
        // default picture. Each call also passes the default bitmap, taken by casting the loaded
        // drawable to BitmapDrawable.
        if (friend != null) {
            MyApp.getInstance().loadImageById(avatar, friend.getId(),
                    ((BitmapDrawable) (ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/frend_standart_avatar.png"))).getBitmap(), getContext());
        } else {
            if (account.getSecret() != null)
                MyApp.getInstance().loadImage(avatar, account.getSecret(),
                        ((BitmapDrawable) (ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/frend_standart_avatar.png"))).getBitmap(), getContext());
            else if (account.getExpiresIn() != 0)
                MyApp.getInstance().loadImageById(avatar,
                        account.getExpiresIn(),
                        ((BitmapDrawable) (ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Lobby/images/frend_standart_avatar.png"))).getBitmap(), getContext());
        }

        coverBounds = resources.get("frend_avatar_cover").image;
        // The cover is added after the avatar, so it draws over it; its StateListDrawable switches
        // to the pressed image while touched.
        clickable = new RelativeLayout(getContext());
        LayoutParams coverParams = new LayoutParams(coverBounds.width,
                coverBounds.height);
        coverParams.setMargins(0, 0, 0, 0);
        clickable.setLayoutParams(coverParams);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{-android.R.attr.state_pressed},
                ResourceLoader.loadPopupDrawable((Activity) getContext(),
                        "/Lobby/images/frend_avatar_cover.png"));
        stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                ResourceLoader.loadPopupDrawable((Activity) getContext(),
                        "/Lobby/images/frend_cover_prs.png"));
        ResourceLoader.applyBackground(clickable, stateDrawable);
        addView(clickable);
        // Only friend tiles get a listener here; account tiles depend on the caller, and
        // FriendsScrollView replaces this listener with its own.
        if (friend!=null)
            clickable.setOnClickListener(new FriendAvatarClickListener(this));

        Bounds textZoneBounds = resources.get("frend_avatar_text_zone").image;
        // The caption zone is shifted left by the inset and up by twice the inset, and made 1.6
        // times taller: a zone 20 high becomes 32, and the truncation below then uses 0.6 of that,
        // 19.2.
        Bounds textZone = new Bounds(textZoneBounds.x - padding,
                textZoneBounds.y - padding * 2, textZoneBounds.width,
                (int) (textZoneBounds.height * 1.6f));

        // The caption is the friend's name, or for an account its getToken() value.
        String secretToShow ="";
        if (friend != null)
            secretToShow=friend.getName();
        else secretToShow=account.getToken();

        OutlinedText text1 = new OutlinedText(this, (BasePopupActivity) getContext(),
                secretToShow,textZone, TextSize.dp14, StrokeType.type_8, Color.WHITE, Color.BLACK,
                FontCache.getCalibriBold((Activity) getContext()), 1, false);

        // The caption is cut to fit the zone width before it is set, so long names stay inside the
        // tile.
        String str = TextFormatter.truncateTextToWidth(
                secretToShow, textZone.width, textZone.height * 0.6f, getContext());

        text1.setText2(str);
    }
}
