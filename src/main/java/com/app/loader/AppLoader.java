/*
 * Drives the app's startup and reconnect loading from a BasePopupActivity and reports how it ends.
 * startLoading and startReconnect launch background tasks that fetch JSON and server lists from
 * the URLs built here. Those tasks pass a non-zero result back to handleErrorCode. It either opens
 * the update dialog for code 4 or shows a localized message through ErrorPopupRunnable on the UI
 * thread. The update dialog's buttons call back into openUpdatePage or finish the activity. The
 * class also derives a billing country id and carrier code from the telephony service, and checks
 * for or starts NotificationService.
 */
package com.app.loader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Toast;

import com.app.main.BuildSettings;
import com.app.main.Lang;
import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.server.BasePopupActivity;
import com.app.server.ServerUrls;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.NotificationService;
import com.zenvevel.newPoker.R;
import com.zenvevel.newPoker.SplashActivity;

import java.util.ArrayList;

public class AppLoader {

    /**
     * Shared with the listeners and loading tasks in this package, which read it directly to
     * finish the activity or to build JSON loaders.
     */
    BasePopupActivity activity;
    /**
     * Set once in the constructor from the first-start setting; nothing in this class changes it
     * later.
     */
    private boolean ready = false;

    /**
     * Server info endpoint; callers append the current user id, as LoadingTask and
     * ReconnectLoadingTask do. All URLs below are fixed when the class is initialized from
     * ServerUrls.getServerUrl().
     */
    public final static String serverInfoUrl = ServerUrls.getServerUrl() + "/server_info/get.htm?server_group_id=";

    public final static String globalVersionsUrl = ServerUrls.getServerUrl() + "/download/globalVersions.json";

    /**
     * Prefix only: LoadingTask appends the locale value and ".json" to complete the file name.
     */
    public final static String shopUrlPrefix = ServerUrls.getServerUrl() + "/download/shop/shop_";

    public final static String tableTypesUrl = ServerUrls.getServerUrl() + "/download/table_types.json";

    /**
     * Used instead of tableTypesUrl when the build is the alternative version and has the chip
     * flag.
     */
    public final static String tableTypesAltUrl = ServerUrls.getServerUrl() + "/download/table_types_alt.json";

    public AppLoader(BasePopupActivity context) {
        this.activity = context;
        UserSettings settings = new UserSettings(activity);
        ready = settings.getFirstStart();
    }

    public boolean isReady() {
        return ready;
    }

    public void startReconnect() {
        new ReconnectLoadingTask(this).execute();
    }

    /**
     * The cast works only when the activity is a SplashActivity. The same loader is passed both as
     * the task's loader and as the loader for the next-screen launcher.
     */
    public void startLoading() {
        new LoadingTask(this, (SplashActivity) activity, this).execute();
    }

    /**
     * Maps a task result to user feedback. Codes 1, 2, 3 and 6 get their own messages and 4 opens
     * the update dialog. Any other code, such as 5 from a LoadingTask exception or -1 from a
     * reconnect exception, falls to the generic message. The reconnect flag is passed on so that
     * Retry reruns the same kind of task.
     */
    public void handleErrorCode(int errorCode, boolean reconnect) {
        switch (errorCode) {
            case 1:
                showMessage(activity.getString(R.string.connectionerror), reconnect);
                break;
            case 2:
                showMessage(activity.getString(R.string.serverjsonerror), reconnect);
                break;
            case 3:
                showMessage(activity.getString(R.string.writereaderror), reconnect);
                break;
            case 4:
                showUpdateDialog();
                break;
            case 6:
                showMessage(activity.getString(R.string.noservrsonline), reconnect);
                break;
            default:
                showMessage(activity.getString(R.string.noerror), reconnect);
                break;
        }
    }

    public void showMessage(String message, boolean reconnect) {
        // Posted to the UI thread because the callers run from AsyncTask callbacks and the popup
        // must be built on the main thread.
        activity.runOnUiThread(new ErrorPopupRunnable(this, reconnect, message));
    }

    public void showUpdateDialog() {
        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
        buttons.add(new ButtonInfo(activity.getString(R.string.update), buttonType.BLUE, new UpdateClickListener(this)));
        buttons.add(new ButtonInfo(activity.getString(R.string.exit), buttonType.BLUE, new ExitClickListener(this)));
        // There is no retry button here, so the user can only choose Update or Exit.
        PopupMessage message = PopupMessage.create(activity.getString(R.string.error_err), IconInfo.iconGameUpdate, activity.getString(R.string.needupdate), false, buttons);
        activity.addPopup(message);
    }

    public void openUpdatePage() {
        // Fallback build version sent to the download page if the package info lookup fails.
        int versionCode = 300;

        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            MyApp.logException(e);
        }

        // The server receives the partner id and the current build version with the download
        // request.
        final String updatePage = ServerUrls.getServerUrl() + "/Downloader?partnerId="
                + BuildSettings.getPartnerBuildType().getId()
                + "&build_version=" + versionCode;

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(updatePage));
        activity.startActivity(i);
        Toast toast = Toast.makeText(activity, activity.getText(R.string.updatestart), 5000);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The activity is finished once the browser is opened, so the app does not continue past
        // the update prompt.
        activity.finish();
    }

    /**
     * Maps the mobile country code of the network operator to a billing country id,
     * stores it in the settings and returns it (-1 when unknown).
     */
    public int detectCountry() {
        TelephonyManager tel = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        String networkOperator = tel.getNetworkOperator();

        sLog.log("countrydetection", "tel=" + (tel == null) + " no=" + (networkOperator == null) + " no=" + networkOperator + "|");

        // Stays 0 when the operator string is null, contains "null" or has three characters or
        // fewer, which reaches the default branch and stores -1.
        int country = 0;
        int mnc = 0;

        // The first three characters are the country code and the rest the network code; for
        // "25001" this gives country 250 and mnc 1, and the switch below stores and returns
        // billing id 2.
        if (networkOperator != null && !networkOperator.contains("null") && networkOperator.length() > 3) {
            country = Integer.parseInt(networkOperator.substring(0, 3));
            mnc = Integer.parseInt(networkOperator.substring(3));
            sLog.log("countrydetection", "mcc=" + country + " mnc=" + mnc + " no=" + networkOperator);
        }

        UserSettings settings = new UserSettings(activity);
        int billingCountryId;
        // Each known country code stores and returns the same id, so the saved setting and the
        // return value always agree.
        switch (country) {
            case 255:
                settings.setBillingCountryId(1);
                billingCountryId = 1;
                break;
            case 250:
                settings.setBillingCountryId(2);
                billingCountryId = 2;
                break;
            case 401:
                settings.setBillingCountryId(3);
                billingCountryId = 3;
                break;
            case 257:
                settings.setBillingCountryId(4);
                billingCountryId = 4;
                break;
            default:
                settings.setBillingCountryId(-1);
                billingCountryId = -1;
                break;
        }

        return billingCountryId;
    }

    /**
     * Returns the raw network operator string only when the saved locale is Lang.RU. Otherwise, or
     * when no locale is set, it returns an empty string without querying the telephony service.
     */
    public String getCarrierCode() {
        String carrierCode = "";
        UserSettings settings = new UserSettings(activity);

        Lang lang = settings.getLocale();
        if (lang == null)
            return carrierCode;
        if (lang != Lang.RU)
            return carrierCode;

        TelephonyManager tel = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        carrierCode = tel.getNetworkOperator();

        sLog.log("countrydetection", "tel=" + (tel == null) + " no=" + (carrierCode == null) + " no=" + carrierCode + "|");

        if (carrierCode == null)
            carrierCode = "";

        return carrierCode;
    }

    public boolean isNotificationRunning() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running service reported by the system and matches on NotificationService's
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true; it does not check whether the service actually started.
     */
    public boolean startNotificationService() {
        Intent intent = new Intent(activity, NotificationService.class);
        activity.startService(intent);
        return true;
    }

}
