package com.app.loader;

import android.content.Intent;

import com.zenvevel.newPoker.LoadActivity;
import com.zenvevel.newPoker.SplashActivity;

/**
 * Last step of the startup loading: with graphics listed for download, the graphics load first
 * (LoadActivity, which comes back to the splash); otherwise it connects to a game server with the
 * login packets, and the splash moves on when the server answers.
 */
class NextScreenLauncher {

    private final SplashActivity splash;

    NextScreenLauncher(SplashActivity splash, AppLoader appLoader) {
        this.splash = splash;
    }

    void launch() {
        if (new LocalDataStore(splash).isGraphicsCurrent()) {
            splash.getSelf();
        } else {
            splash.startActivity(new Intent(splash, LoadActivity.class));
            splash.finish();
        }
    }
}
