/*
 * Background startup sequence for the splash screen. It loads the versions JSON, the shop JSON for
 * the saved locale, the table types JSON and the server list, in that order. It stops at the first
 * failure and returns that loader's error code. After the versions step it clears popups on the UI
 * thread, and after each step it publishes a progress text. When all four steps succeed it
 * launches the next screen, and onPostExecute passes any non-zero result to
 * AppLoader.handleErrorCode without reconnect mode.
 */
package com.app.loader;

import android.os.AsyncTask;

import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.ServerEntry;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.SplashActivity;

public class LoadingTask extends AsyncTask<Void, String, Integer> {

    /**
     * Both this field and appLoader receive the same AppLoader from AppLoader.startLoading.
     */
    final AppLoader loader;
    private SplashActivity splashActivity;
    private AppLoader appLoader;

    public LoadingTask(AppLoader loader, SplashActivity splashActivity, AppLoader appLoader) {
        this.loader = loader;
        this.splashActivity = splashActivity;
        this.appLoader = appLoader;
    }


    @Override
    protected Integer doInBackground(Void... params) {
        boolean ok;
        UserSettings settings = new UserSettings(AppContextHolder.getContext());

        try {

            //application version
            JsonLoadTask vers = new JsonLoadTask(loader.activity, JsonType.versions);
            ok = vers.loadJson(AppLoader.globalVersionsUrl);
            sLog.log("apploader", "status vers =" + vers.getErrorCode());
            if (!ok)
                return vers.getErrorCode();
            ((BasePopupActivity) AppContextHolder.getContext()).runOnUiThread(new LoadingStartRunnable(this));
            publishProgress("App version ok.");

            //shop
            JsonLoadTask shop = new JsonLoadTask(loader.activity, JsonType.shopitems);
            // Requires a saved locale, since the shop file name is built from its value.
            ok = shop.loadJson(AppLoader.shopUrlPrefix + settings.getLocale().getValue() + ".json");
            sLog.log("apploader", "status shop =" + shop.getErrorCode());
            if (!ok)
                return shop.getErrorCode();
            publishProgress("Shop json ok.");

            //tables
            JsonLoadTask tabletypes = new JsonLoadTask(loader.activity, JsonType.tabletypes);
            if (BuildSettings.isAltVersion() && BuildSettings.hasChipFlag(loader.activity)) {
                ok = tabletypes.loadJson(AppLoader.tableTypesAltUrl);
            } else {
                ok = tabletypes.loadJson(AppLoader.tableTypesUrl);
            }
            sLog.log("apploader", "status tables =" + tabletypes.getErrorCode());
            if (!ok)
                return tabletypes.getErrorCode();
            publishProgress("Tables json ok.");

            //servers
            ServerListLoader servers = new ServerListLoader();
            // The current user id is appended at the end of the query string.
            ok = servers.loadServerList(AppLoader.serverInfoUrl + ServerEntry.getCurrentUserId());
            sLog.log("apploader", "status servs =" + servers.getErrorCode());
            if (!ok)
                return servers.getErrorCode();
            publishProgress("Servers ok.");

            // Launching happens on the background thread and only after every step has succeeded.
            new NextScreenLauncher(splashActivity, appLoader).launch();

        } catch (Exception e) {
            e.printStackTrace();
            return 5;
        }

        return 0;
    }

    @Override
    protected void onProgressUpdate(String... progressText) {
        // Only the first progress text is passed on to the splash activity.
        splashActivity.loadScaledBitmap(progressText[0]);
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        // Code 0 means success and shows nothing; passing false for reconnect makes the error
        // popup's Retry rerun this full sequence.
        if (errorCode != 0)
            loader.handleErrorCode(errorCode, false);
    }
}
