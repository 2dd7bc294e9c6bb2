package com.app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.app.server.ServerGroup;
import com.app.user.UserSettings;

import simple_client.paket.model.billing.MarketType;

/**
 * The build's settings.
 */
public class BuildSettings {

    private static final PartnerBuildType PARTNER_BUILD_TYPE = PartnerBuildType.POKER;
    private static final boolean ONLINE_ENABLED = true;
    private static final ServerGroup SERVER_GROUP = ServerGroup.THIS_MACHINE;
    private static final boolean DEBUG_MODE = false;

    public static ServerGroup getServerGroup() {
        return SERVER_GROUP;
    }

    /**
     * Base URL of the server group THIS_MACHINE: the system property poker.server.url, by default
     * a server on this machine.
     */
    public static String getLocalServerUrl() {
        return System.getProperty("poker.server.url", "http://127.0.0.1:8080/poker");
    }

    /**
     * The store the build sells through: the system property poker.market (a MarketType name), by
     * default ANDROID_MARKET.
     */
    public static MarketType getMarket() {
        return MarketType.valueOf(System.getProperty("poker.market", "ANDROID_MARKET"));
    }

    /**
     * Debug builds show table and lobby details on screen.
     */
    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }

    /**
     * Accounts and stored tables belong to the server group they were made in. On a later start
     * with another group they are dropped, so that the start registers anew; the group is then
     * remembered.
     */
    public static void checkGroup(Context context, boolean firstStart) {
        SharedPreferences group = context.getSharedPreferences("server_group", Context.MODE_PRIVATE);
        int id = getServerGroup().getId();
        if (!firstStart && group.getInt("server_group_id", id) != id) {
            for (String name : new String[] {"user_credentials_active_account", "user_credentials_guest", "user_credentials_not_guest", "playingTableId"})
                context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
        group.edit().putInt("server_group_id", id).commit();
    }

    public static PartnerBuildType getPartnerBuildType() {
        return PARTNER_BUILD_TYPE;
    }

    public static MarketType getMarketType() {
        return getMarket();
    }

    /**
     * Whether log messages are written.
     */
    public static boolean isOnlineEnabled() {
        return ONLINE_ENABLED;
    }

    /**
     * Alternative builds connect to their own server group and may play for real money: the system
     * property poker.alt.version, by default false.
     */
    public static boolean isAltVersion() {
        return Boolean.getBoolean("poker.alt.version");
    }

    /**
     * Real-money play: an alternative build whose user turned it on.
     */
    public static boolean isRealMoney(Context context) {
        return isAltVersion() && new UserSettings(context).getRmp();
    }

    public static boolean hasChipFlag(Context context) {
        return isRealMoney(context);
    }

    /**
     * Amounts are chips bought in the store rather than money.
     */
    public static boolean shouldShowStore(Context context) {
        return !isRealMoney(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
