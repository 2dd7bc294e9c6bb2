package com.app.loader;

import com.zenvevel.newPoker.SplashActivity;

/**
 * Last step of the startup loading: connects to a game server with the login packets; the splash
 * moves on when the server answers.
 */
class NextScreenLauncher {

    private final SplashActivity splash;

    NextScreenLauncher(SplashActivity splash, AppLoader appLoader) {
        this.splash = splash;
    }

    void launch() {
        splash.getSelf();
    }
}
