package com.app.main;

import android.content.Context;
import android.content.pm.PackageManager;

import com.app.user.UserSettings;

import simple_client.paket.model.billing.MarketType;

/**
 * The build's settings.
 */
public class BuildSettings {

    private static final PartnerBuildType PARTNER_BUILD_TYPE = PartnerBuildType.POKER;
    private static final MarketType MARKET_TYPE = MarketType.ANDROID_MARKET;
    private static final boolean ONLINE_ENABLED = true;

    public static PartnerBuildType getPartnerBuildType() {
        return PARTNER_BUILD_TYPE;
    }

    public static MarketType getMarketType() {
        return MARKET_TYPE;
    }

    /**
     * Whether log messages are written.
     */
    public static boolean isOnlineEnabled() {
        return ONLINE_ENABLED;
    }

    /**
     * Alternative builds connect to their own server group and may play for real money.
     */
    public static boolean isAltVersion() {
        return false;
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
