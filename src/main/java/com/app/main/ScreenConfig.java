/*
 * Works out the device's landscape pixel size and picks, from fixed tables of sizes, the layout
 * bucket for full activities and the one for popups. detectScreen must run before the width and
 * height getters, which read the static buckets without checking. Only describeSize runs detection
 * itself when a bucket is still null. After picking, applySize hands the activity bucket's
 * dimensions to PokerTextSize.init.
 */
package com.app.main;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.app.resources.PokerTextSize;

import java.util.Arrays;
import java.util.List;

public class ScreenConfig {

    /**
     * The real display size in landscape, as opposed to the bucket size used for layout.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    
    public static DisplayBucket activityConfig;
    public static DisplayBucket popupConfig;

    /**
     * Order matters to pickConfig; the fourth argument is the value read back by getDensity and
     * getChipSize. Both lists hold the same five sizes in the same order, so both buckets always
     * end up equal.
     */
    public static List<DisplayBucket> activityConfigs = Arrays.asList(
            new DisplayBucket(480, 320, false, 144),
            new DisplayBucket(800, 480, false, 222),
            new DisplayBucket(640, 480, false, 187),
            new DisplayBucket(1180, 720, false, 334),
            new DisplayBucket(1770, 1080, false, 500)
    );

    public static List<DisplayBucket> popupConfigs = Arrays.asList(
            new DisplayBucket(480, 320, false, 144),
            new DisplayBucket(800, 480, false, 222),
            new DisplayBucket(640, 480, false, 187),
            new DisplayBucket(1180, 720, false, 334),
            new DisplayBucket(1770, 1080, false, 500)
    );

    public static void detectScreen(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        /*
         use landscape dimensions: width is the longer side
         */
        if (screenHeight > screenWidth) {
            // Swapping makes a portrait reading such as 720x1280 give the same result as 1280x720.
            int swap = screenWidth;
            screenWidth = screenHeight;
            screenHeight = swap;
        }

        applySize(activity, screenWidth, screenHeight);
    }

    private static void applySize(Activity activity, int screenWidth, int screenHeight) {
        ScreenConfig.screenWidth = screenWidth;
        ScreenConfig.screenHeight = screenHeight;

        activityConfig = pickConfig(screenWidth, screenHeight, activityConfigs);
        popupConfig = pickConfig(screenWidth, screenHeight, popupConfigs);

        // Both buckets are non-null here, so describeSize cannot call back into detectScreen.
        if (activityConfig != null && popupConfig != null) {
            Log.e("activityPort", describeSize(ResourceType.ACTIVITY, activity) + " "
                    + describeSize(ResourceType.POPUP, activity));
        }

        // When no entry fits, as on a 400x300 screen, the first entry (480x320) is used even
        // though it is larger than the screen.
        if (activityConfig == null) {
            activityConfig = activityConfigs.get(0);
        }
        if (popupConfig == null) {
            popupConfig = popupConfigs.get(0);
        }

        PokerTextSize.init(activity, activityConfig.getWidth(), activityConfig.getHeight());

    }

    public static DisplayBucket pickConfig(int screenWidth, int screenHeight, List<DisplayBucket> configuredWindowSizes) {

        /*
         for each known size
         largest size that fits inside the given dimensions (width X height)
         */
        DisplayBucket bucket = null;
        // A fitting entry replaces the current pick only when it is at least as tall and at least
        // as wide, so list order decides ties. On 1280x800 the pick goes from 480x320 to 800x480,
        // keeps 800x480 over the narrower 640x480, and ends on 1180x720. On 700x500 it ends on
        // 640x480, because 800x480 does not fit. Null means nothing fits.
        for (DisplayBucket configuredWindowSize : configuredWindowSizes) {
            if (configuredWindowSize.getHeight() <= screenHeight) {
                if (configuredWindowSize.getWidth() <= screenWidth) {
                    if (bucket == null) {
                        bucket = configuredWindowSize;
                    }
                    if (configuredWindowSize.getHeight() >= bucket.getHeight()) {
                        if (configuredWindowSize.getWidth() >= bucket.getWidth()) {
                            bucket = configuredWindowSize;
                        }
                    }
                }
            }
        }
        // Logs the model, device and brand on each pick, so twice per detection.
        sLog.log("device", "device model=" + Build.MODEL + "|" + " d=" + Build.DEVICE + "|" + Build.BRAND);
        if (Build.MODEL.equalsIgnoreCase("LG-E988")) {
        }
        return bucket;
    }

    public static DisplayBucket getActivityConfig() {
        return activityConfig;
    }

    public static DisplayBucket getPopupConfig() {
        return popupConfig;
    }

    private static DisplayBucket configFor(ResourceType resourceType) {
        DisplayBucket theConfig = null;
        switch (resourceType) {
            case ACTIVITY:
                theConfig = activityConfig;
                break;
            case POPUP:
                theConfig = popupConfig;
                break;
            default:
                // Any value other than ACTIVITY or POPUP stops with an Error.
                throw new Error("resourceType=" + resourceType);
        }
        return theConfig;
    }

    public static String describeSize(ResourceType resourceType, Activity activity) {
        DisplayBucket sizeConfig = configFor(resourceType);
        if (sizeConfig == null) {
            detectScreen(activity);
            sizeConfig = configFor(resourceType);
        }
        return sizeConfig.getWidth() + "x" + sizeConfig.getHeight();
    }

    public static int getActivityWidth() {
        return widthFor(ResourceType.ACTIVITY);
    }

    public static int widthFor(ResourceType resourceType) {
        // Unlike describeSize, this does not trigger detection, so it throws a
        // NullPointerException if called before detectScreen.
        return configFor(resourceType).getWidth();
    }

    public static int getActivityHeight() {
        return heightFor(ResourceType.ACTIVITY);
    }

    public static int heightFor(ResourceType resourceType) {
        return configFor(resourceType).getHeight();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
}
