/*
 * Horizontal strip of friend avatars that creates its tiles lazily. setFriends keeps only
 * confirmed friends, sorts them and, when a rebuild is due, populate lays out one empty fixed-size
 * slot per friend. loadItems then creates tiles into those slots, first from a posted runnable and
 * afterwards on every scroll change, only as far as the visible width reaches. loadedCount counts
 * the leading slots that already hold a tile, so each slot is filled once per populate.
 */
package com.app.ui.friends;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.app.main.sLog;
import com.app.resources.ResourceItem;
import com.app.ui.Bounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.FriendshipStatus;

public class FriendsScrollView extends HorizontalScrollView {
    private Hashtable<String, ResourceItem> resources;

    private ArrayList<Friend> friends = new ArrayList<Friend>();
    private ArrayList<FrameLayout> slots = new ArrayList<FrameLayout>();
    private int loadedCount = 0;
    /**
     * Pixel step for arrow scrolling, and the slot width loadItems assumes when estimating how
     * many slots are visible.
     */
    private int itemWidth = 89;
    private boolean scrolling;

    /**
     * Five minutes in milliseconds; together with lastUpdate it limits how often the strip is
     * fully rebuilt.
     */
    private long updateInterval = 5 * 60 * 1000;
    private long lastUpdate = 0;
    LinearLayout container;
    private View leftArrow;
    private View rightArrow;

    public FriendsScrollView(Context context, Hashtable<String, ResourceItem> resources) {
        super(context);
        this.resources = resources;
        init();
    }

    /**
     * Only friends whose status is YOU_ARE_FRIENDS are kept, sorted online first by
     * FriendComparator.
     */
    public void setFriends(ArrayList<Friend> fri) {
        ArrayList<Friend> friendsTemp= new ArrayList<Friend>();
        for(int i=0;i<fri.size();i++){
            if(fri.get(i).getStatus()== FriendshipStatus.YOU_ARE_FRIENDS){
                sLog.log("friend",fri.get(i).describe());
                friendsTemp.add(fri.get(i));
            }
        }
        Collections.sort(friendsTemp, new FriendComparator(this));

        sLog.log("lobbyFriends", "t=" + (System.currentTimeMillis() - lastUpdate) + " " + updateInterval);
        sLog.log("lobbyFriends", "f=" + friends.size() + " " + friendsTemp.size());
        // A rebuild happens when more than updateInterval has passed or the filtered count differs
        // from the current list; a list of the same size within the interval leaves the strip as
        // it is. The first call always rebuilds because lastUpdate starts at zero.
        if (System.currentTimeMillis() - lastUpdate > updateInterval || friends.size() != friendsTemp.size()) {
            lastUpdate = System.currentTimeMillis();
            sLog.log("lobbyFriends", "update friendlist " + (System.currentTimeMillis() - lastUpdate > updateInterval) + " " + (friends.size() != friendsTemp.size()));
            populate(friendsTemp);
            }
        }


    /**
     * Resets the strip for a new list: scrolls back to the start, drops old slots and tiles, and
     * sets loadedCount to zero so loadItems starts again from slot 0.
     */
    public void populate(ArrayList<Friend> fri){
        friends.clear();
        scrollTo(0, 0);
        friends = fri;
        sLog.log("setting friends to bot menu " + fri.size());
        container.removeAllViews();
        slots.clear();
        loadedCount = 0;

        Bounds itemZone = resources.get("frend_avatar_cover").image;
        int padding = itemZone.y;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(itemZone.width, itemZone.height);
        // Every slot shares this one LayoutParams: the cover's size, left margin x, top margin y
        // minus 1 and bottom margin y.
        p.setMargins(itemZone.x, itemZone.y - 1, 0, itemZone.y);

        for (int i = 0; i < friends.size(); i++) {
            FrameLayout slot = new FrameLayout(getContext());
            slot.setLayoutParams(p);
            // Slot ids are list indexes; the tile inside a slot takes the friend's id instead.
            slot.setId(i);
            container.addView(slot);
            slots.add(slot);
        }

        // Tile creation is deferred with post, so loadItems(0) runs in a later UI message rather
        // than inside this call.
        post(new PostLoadRunnable(this));
    }

    public void setArrows(View left, View right) {
        leftArrow = left;
        rightArrow = right;
    }

    public void scrollItems(int direction) {
        scrolling = true;
        // HorizontalScrollView.scrollTo clamps to the scrollable range, so a step past either end
        // stops there; the resulting scroll change loads any newly visible tiles.
        scrollTo(getScrollX() + itemWidth * direction, getScrollY());
        scrolling = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down, up and move events (action codes 0, 1 and 2) always report handled, whatever the
        // superclass returned, so the strip keeps receiving the gesture; other actions pass the
        // superclass result through.
        boolean flag = super.onTouchEvent(e);
        boolean flag1;
        switch (e.getAction()) {
            case 0:
                scrolling = true;
                flag1 = true;
                break;

            case 1:
                scrolling = false;
                flag1 = true;
                break;

            case 2:
                scrolling = true;
                flag1 = true;
                break;

            default:
                flag1 = flag;
                break;
        }
        return flag1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        loadItems(l);
    }

    // Creates avatar views lazily for the slots that have come into view.
    final void loadItems(int l) {
        // Number of slots that should hold tiles: the visible right edge divided by itemWidth,
        // plus one. At l = 0 with a width of 400 that is 400 / 89 + 1 = 5, so slots 0 to 4 are
        // filled; slots below loadedCount are skipped and indexes past the end of the list are
        // ignored.
        int currentItem = (l + getWidth()) / itemWidth + 1;
        if (loadedCount < currentItem) {
            for (int i = loadedCount; i < currentItem; i++) {
                if (i < friends.size()) {
                    createItem(friends.get(i), i);
                    loadedCount++;
                }
            }
        }

    }

    private FriendAvatarView createItem(Friend friend, final int pos) {

        final FriendAvatarView avatar = new FriendAvatarView(getContext(), friend, resources);
        avatar.setId(friend.getId());
        slots.get(pos).addView(avatar);

        // This listener replaces the default one the tile put on its cover in its own buildLayout.
        avatar.getClickable().setOnClickListener(new FriendClickListener(this, friend));
        return avatar;
    }


    private void init() {
        setHorizontalScrollBarEnabled(false);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The container is a LinearLayout left at its default horizontal orientation, holding the
        // slots in list order.
        container = new LinearLayout(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(p);
        addView(container);
    }

}
