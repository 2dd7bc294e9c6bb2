/*
 * Holds the app, gifts, emotions and shop version numbers plus a graphics version string, with
 * equals comparing all five.
 */
package com.app.loader;

public class VersionInfo {
    private int appVersion;
    private int giftsVersion;
    private int emotionsVersion;
    private int shopVersion;
    private String graphVersion;

    /**
     * Note the argument order: the graphics version string comes before the shop version.
     */
    public VersionInfo(int appVersion, int giftsVersion, int emotionsVersion, String graphVersion, int shopVersion) {
        this.appVersion = appVersion;
        this.giftsVersion = giftsVersion;
        this.emotionsVersion = emotionsVersion;
        this.graphVersion = graphVersion;
        this.shopVersion = shopVersion;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public int getGiftsVersion() {
        return giftsVersion;
    }

    public int getEmotionsVersion() {
        return emotionsVersion;
    }

    public int getShopVersion() {
        return shopVersion;
    }

    public String getGraphVersion() {
        return graphVersion;
    }

    /**
     * Equal only to an object of exactly this class with the same four numbers and a graphics
     * version that matches ignoring case, so "A1" and "a1" count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null || o.getClass() != VersionInfo.class)
            return false;
        if(((VersionInfo) o).getAppVersion() != appVersion)
            return false;
        if(((VersionInfo) o).getEmotionsVersion() != emotionsVersion)
            return false;
        if(((VersionInfo) o).getGiftsVersion() != giftsVersion)
            return false;
        if(((VersionInfo) o).getShopVersion() != shopVersion)
            return false;
        // Called on the other object's graphics version, so that value must not be null.
        if(!((VersionInfo) o).getGraphVersion().equalsIgnoreCase(graphVersion))
            return false;

        return true;
    }

    @Override
    public String toString() {
        return "Poker versions: app v"+appVersion+" graph "+graphVersion+" shop v"+shopVersion+" emotions v"+emotionsVersion+" gifts v"+giftsVersion;
    }
}
