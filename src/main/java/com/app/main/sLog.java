/*
 * Funnels logging through one private write method, which sends text to Log.d under the
 * "PokerHouse" tag only when BuildSettings.isOnlineEnabled() is true. The many overloads and short
 * aliases differ only in how they build the message.
 */
package com.app.main;

import android.util.Log;

public class sLog {

    /**
     * A tag's name is put in front of the message followed by " === "; for example, Game with
     * "start" logs "Game === start".
     */
    public enum Tag {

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
        Card, Home, Connect, Match, ANDROMEDA, RIMMLEV, CARGO, REWARD, CAG, Spectators,
        animation, bottomMenu, AnimationDrawCardsOnDesc, setPlayerStack, animationFutureSet, setMyPlayer, SplashActivity, test,
        standUp, socketConnection, paket, NewPacketAtGameTable, riseSizeLogger, raiseMenuLogger, playSound, onSocketError,
        autofold, animationManager
    }

    public static void log(Tag tag, String str) {
        write(tag.name() + " === " + str);
    }

    public static void log(String str) {
        write(str);
    }

    /**
     * The only overload that bypasses write: it logs the throwable's stack trace to Log.d whatever
     * isOnlineEnabled returns.
     */
    public static void log(String str, Throwable e) {
        Log.d("PokerHouse", str, e);
    }

    /**
     * The first string acts as a free-form tag, joined the same way as an enum tag.
     */
    public static void log(String exceptionName, String str) {
        write(exceptionName + " === " + str);
    }

    public static void logTag(Tag tag, String str) {
        log(tag, str);
    }

    public static void a(Tag tag, String str) {
        log(tag, str);
    }

    public static void a(String str) {
        log(str);
    }

    public static void a(String exceptionName, String str) {
        log(exceptionName, str);
    }

    public static void d(String str) {
        log(str);
    }

    public static void d(String exceptionName, String str) {
        log(exceptionName, str);
    }

    public static void debug(String exceptionName, String str) {
        log(exceptionName, str);
    }

    public static void logTagged(String exceptionName, String str) {
        log(exceptionName, str);
    }

    public static void logWithTag(String exceptionName, String str) {
        log(exceptionName, str);
    }

    public static void print(String str) {
        log(str);
    }

    private static void write(String str) {
        if (BuildSettings.isOnlineEnabled()) {
            Log.d("PokerHouse", str);
        }
    }

}
