package com.app.main;

import android.util.Log;

public class sLog {

    enum Tag {

        Networking,
        Images,
        Multi,
        Util,
        Error,
        Game,
        Bitmaps,
        Flow,
        Backgrounds,
        Animation,
        Card, Home, Connect, Match, ANDROMEDA, RIMMLEV, CARGO, REWARD, CAG, Spectators
    }

    /**
     * Output is prefixed with the tag name, e.g. "Images === text".
     */
    public static void log(Tag tag, String str) {
        write(tag.name() + " === " + str);
    }

    public static void log(String str) {
        write(str);
    }

    /**
     * Unlike the other overloads, this one logs regardless of BuildSettings.isOnlineEnabled().
     */
    public static void log(String str, Throwable e) {
        Log.d("PokerHouse", str, e);
    }

    public static void log(String exceptionName, String str) {
        write(exceptionName + " === " + str);
    }

    /**
     * Messages are dropped unless online mode is enabled.
     */
    private static void write(String str) {
        if (BuildSettings.isOnlineEnabled()) {
            Log.d("PokerHouse", str);
        }
    }

}
