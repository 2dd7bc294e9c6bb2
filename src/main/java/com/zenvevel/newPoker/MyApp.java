package com.zenvevel.newPoker;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.app.AsyncTasks.ImageLoader;
import com.app.main.sLog;
import com.app.players.PlayerSeatManager;
import com.app.resources.ResourceLoader;
import com.app.user.UserSettings;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

import simple_client.models.PlayerState;
import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.FriendshipStatus;

/**
 * The application class.
 */
public class MyApp extends Application {

    /**
     * The screens whose views are tracked.
     */
    public enum TrackerName {
        APP_TRACKER,
        SPLASH_TRACKER,
        TABLE_TRACKER
    }

    private static MyApp instance;

    private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    // the user's own avatar once uploaded, null until then
    private Bitmap avatar;

    private ArrayList<Friend> friends = new ArrayList<Friend>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Tracker getTracker(TrackerName name) {
        return getInstance().getOrCreateTracker(name);
    }

    /**
     * Records an exception that is only worth a log line.
     */
    public static void logException(Throwable e) {
        sLog.log("logException", e);
    }

    public synchronized Tracker getOrCreateTracker(TrackerName name) {
        if (!trackers.containsKey(name)) {
            trackers.put(name, new Tracker());
        }
        return trackers.get(name);
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    /**
     * Sends the user's new avatar to the server; on success it becomes getAvatar().
     */
    public void uploadAvatar(Bitmap bitmap, Context context, boolean showPopup) {
        new ImageLoader(context).upload(bitmap, showPopup);
    }

    /**
     * Shows the avatar of the player with this user id, masked by overlay; another player's only
     * while the settings load player photos.
     */
    public void loadImageById(ImageView view, int userId, Bitmap overlay, Context context) {
        if (loadsPhoto(userId, context)) {
            new ImageLoader(context).loadImage(String.valueOf(userId), view, overlay);
        }
    }

    public void loadImage(ImageView view, int userId, Bitmap overlay, Context context) {
        loadImageById(view, userId, overlay, context);
    }

    /**
     * Shows the picture at url (a friend's from a social network), masked by overlay, while the
     * settings load player photos.
     */
    public void loadImage(ImageView view, String url, Bitmap overlay, Context context) {
        if (new UserSettings(context).getPhotos()) {
            new ImageLoader(context).loadImageByUrl(url, view, overlay);
        }
    }

    public void loadPlayerAvatar(int userId, int seat, Bitmap overlay, Context context, PlayerSeatManager seats) {
        if (loadsPhoto(userId, context)) {
            new ImageLoader(context).loadPlayerImage(String.valueOf(userId), seats, seat, overlay);
        }
    }

    /** The user's own photo always loads, the other players' as the setting "Load player photos" says. */
    private static boolean loadsPhoto(int userId, Context context) {
        return userId == PlayerState.getCurrentUser().getUserId() || new UserSettings(context).getPhotos();
    }

    /**
     * Shows the user's own avatar: the one uploaded in this run, else the server's.
     */
    public void showAvatar(ImageView view, Bitmap overlay, Context context) {
        if (avatar != null) {
            view.setImageBitmap(new ImageLoader(context).applyOverlay(avatar, overlay));
        } else {
            loadImageById(view, PlayerState.getInstance().getBet(), overlay, context);
        }
    }

    public void showLobbyAvatar(LobbyActivity lobby) {
        showAvatar(lobby.getLobbyView().getAvatarView(),
                ((BitmapDrawable) ResourceLoader.loadPopupDrawable(lobby, "/Lobby/images/top_bar_avatar.png")).getBitmap(), lobby);
    }

    public void setFriends(ArrayList<Friend> friends) {
        this.friends = friends;
    }

    /**
     * The relation to the player with this user id; OK when he is not in the friends list.
     */
    public FriendshipStatus getFriendshipStatus(int userId) {
        for (Friend friend : friends) {
            if (friend.getId() == userId) {
                return friend.getStatus();
            }
        }
        return FriendshipStatus.OK;
    }

    /**
     * Records an exception that the program caught and carried on from.
     */
    public static void reportException(Throwable e) {
        sLog.log("reportException", e);
    }
}
