package com.zenvevel.newPoker;

import android.app.Application;

import com.app.main.sLog;

/**
 * The application class.
 */
public class MyApp extends Application {

    /**
     * Records an exception that the program caught and carried on from.
     */
    public static void reportException(Throwable e) {
        sLog.log("reportException", e);
    }
}
