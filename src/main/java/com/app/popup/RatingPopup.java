/*
 * Rating list popup obtained through getInstance, which by default keeps one instance behind a
 * SoftReference so the garbage collector may drop it. A reused instance is switched to the
 * requested RatingType. createRootLayout builds the titled frame and a RatingPanel; onOpen then
 * shows the all-players tab and posts a RatingSubmitTask that writes a rating request to the
 * socket. The reply arrives in processPacket, which refills the panel and ends its waiting state.
 * onOpen and processPacket use ratingView, so createRootLayout must have run first.
 */
package com.app.popup;

import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.notification.RatingPanel;
import com.zenvevel.newPoker.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.ratings.PacketUserRating;
import simple_client.paket.model.ratings.RatingType;

public class RatingPopup extends PopupBase {
    /**
     * When false, getInstance builds a fresh popup on every call and empties the soft cache.
     */
    private static boolean cacheEnabled = true;
    private static RatingPopup instance;
    /**
     * Last popup built while caching is on; emptied by setCacheEnabled(false), clearCache and
     * uncached getInstance calls.
     */
    private static SoftReference<RatingPopup> cache = new SoftReference(null);
    RatingType ratingType;
    private OutlinedText titleView;
    private RatingPanel ratingView;
    private Hashtable<String, ResourceItem> resources;

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static void setCacheEnabled(boolean value) {
        cacheEnabled = value;

        if (!cacheEnabled) {
            cache.clear();
            instance = null;
        }
    }

    /**
     * Returns the cached popup if the collector has not cleared it, else a new one wrapped in a
     * fresh SoftReference; with caching off the result is always new and uncached.
     */
    public static RatingPopup getInstance(RatingType ratingType) {
        RatingPopup localCache;

        if (cacheEnabled) {
            localCache = cache.get();
            sLog.log("useSoftCache", "localCache==null " + (localCache == null));

            if (localCache == null) {
                localCache = new RatingPopup(ratingType);
                cache = new SoftReference(localCache);
            } else {
                // reuse the softly cached popup and switch it to the requested rating
                localCache.ratingType = ratingType;
                // ratingView and titleView are only set in createRootLayout, which may not have run
                // yet; until then it builds them from ratingType.
                if (localCache.ratingView != null) {
                    localCache.ratingView.ratingType = ratingType;
                    // Both lists are emptied so rows of the previous rating type do not remain;
                    // the flag matches the isVisible flag that processPacket passes.
                    localCache.ratingView.clearList(true);
                    localCache.ratingView.clearList(false);

                    if (ratingType == RatingType.LEVEL) {
                        localCache.titleView.setText2(AppContextHolder.getContext().getString(R.string.starrate));
                    } else {
                        localCache.titleView.setText2(AppContextHolder.getContext().getString(R.string.moneyrate));
                    }

                    localCache.ratingView.updateMyPlayer();
                }
            }
        } else {
            // Caching is off here, so any previously cached popup is dropped and the new one is
            // never stored.
            cache.clear();
            instance = null;
            localCache = new RatingPopup(ratingType);
        }

        return localCache;
    }

    public static void clearCache() {
        instance = null;
        cache.clear();
    }

    /**
     * Private, so popups come only from getInstance.
     */
    private RatingPopup(RatingType ratingType) {
        this.ratingType = ratingType;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
        // ratingView is created in createRootLayout, so this would fail if the layout had not been
        // built.
        ratingView.openAllPlayersTab();
        requestRatings();
    }

    @Override
    public void onClose() {
    }

    @Override
    public ProcessResult processPacket(PacketInput packet) {
        switch (packet.getType()) {
            case PACKET_USER_RATING:
                // The packet's isVisible flag picks which of the panel's two lists receives the
                // score and rows. That list is cleared before adding, so a repeated reply replaces
                // its rows rather than appending.
                ratingView.setSelectedPosition(((PacketUserRating) packet).getScore(), ((PacketUserRating) packet).isVisible());
                ratingView.clearList(((PacketUserRating) packet).isVisible());
                ratingView.addRatingRows(((PacketUserRating) packet).getEntries(), ((PacketUserRating) packet).isVisible());
                ratingView.setWait(false);
                // Handled and unhandled packets both return null.
                return null;
        }

        return null;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity popupActivity) {
        this.resources = ResourceLoader.getScreenResources(popupActivity, ActivityID.iRate);

        Bounds popupBound = ResourceLoader.loadPopup(popupActivity, "/Popup/images/popup_light_ground.png");
        ArrayList<OutlinedText> titles = new ArrayList();
        RelativeLayout rootLayout;

        if (ratingType == RatingType.LEVEL) {
            // The title follows ratingType with the same two strings getInstance uses when it
            // retargets a cached popup.
            rootLayout = buildPopup(popupActivity, popupBound.getWidth(), popupBound.getHeight(), false, true, popupActivity.getString(R.string.starrate), titles, null);
        } else {
            rootLayout = buildPopup(popupActivity, popupBound.getWidth(), popupBound.getHeight(), false, true, popupActivity.getString(R.string.moneyrate), titles, null);
        }

        // buildPopup fills titles; the first entry is kept so getInstance can change its text on
        // reuse, and an empty list would throw here.
        this.titleView = titles.get(0);

        this.ratingView = new RatingPanel(popupActivity, resources, ratingType);
        this.ratingView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

        getActiveLayout().addView(this.ratingView);

        return rootLayout;
    }

    @Override
    protected ButtonClickResult processButtonClick(int buttonId, BasePopupActivity popupActivity) {
        return null;
    }

    private void requestRatings() {
        this.ratingView.setWait(true);
        // The wait state is set first and cleared by processPacket; the request runs later on the
        // UI thread via the panel's post queue.
        this.ratingView.post(new RatingSubmitTask(this));
    }
}
