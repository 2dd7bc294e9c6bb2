/*
 * Loads game assets from the app's asset folder through one cached AssetManager: raw streams,
 * image sizes, filtered bitmap drawables and typefaces. Folder listings come from asset.index,
 * which is read once into the shared assetFileList and then matched by substring instead of asking
 * the AssetManager for directory contents. Most failures are logged, reported through
 * MyApp.reportException and returned as null. An IOException in getImageBounds or a second
 * OutOfMemoryError in loadDrawable is instead rethrown as an Error.
 */
package com.app.main;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.app.ui.Bounds;
import com.zenvevel.newPoker.MyApp;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

public class AssetLoader {

    /**
     * Set by the first getAssetManager call and never replaced, so later calls ignore the Activity
     * they are given.
     */
    private static AssetManager assetManager = null;
    public static ArrayList<String> assetFileList = new ArrayList<String>();
    /**
     * Time of the last explicit collection in milliseconds; because it starts at zero, the first
     * runGcIfDue call always collects.
     */
    private static AtomicLong lastGcTime = new AtomicLong();

    public static Bitmap.Config defaultBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    public static AssetManager getAssetManager(Activity activity) {
        if (assetManager == null) {
            assetManager = activity.getAssets();
        }
        return assetManager;
    }

    /**
     * Returns null when the file is missing or opening fails, so callers must check the result and
     * close the stream themselves.
     */
    public static InputStream openStream(Activity activity, String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = getAssetManager(activity).open(filePath);
        } catch (FileNotFoundException e) {
            sLog.log("Missing InputStream == " + filePath);
            e.printStackTrace();
        } catch (Exception ex) {
            MyApp.reportException(ex);
            ex.printStackTrace();
        }
        return inputStream;
    }

    public static void runGcIfDue() {
        // Collects at most once per 20 seconds: with the last run at 100000 ms, a call at 115000
        // ms sees 15000 and does nothing, while one at 121000 ms sees 21000 and collects.
        if (System.currentTimeMillis() - lastGcTime.get() > 20000) {
            lastGcTime.set(System.currentTimeMillis());
            System.gc();
        }
    }

    public static Bounds getImageBounds(Activity activity, String filePath) {
        try {
            InputStream inputStream = getAssetManager(activity).open(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // returns null, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            int height = options.outHeight;
            int width = options.outWidth;
            // A non-null bitmap means pixels were decoded after all, which is treated as fatal.
            if (bitmap != null) {
                throw new Error("FATAL error " + filePath);
            }
            return new Bounds(0, 0, width, height);
        } catch (IOException e) {
            throw new Error(e);
        }
    }

    /**
     * Decodes the asset into an ARGB_8888 bitmap wrapped in a filtering BitmapDrawable. A missing
     * file or any other Exception gives null. An OutOfMemoryError is retried once with a fresh
     * stream, and a second one becomes an Error carrying the heap figures in MiB.
     */
    public static Drawable loadDrawable(Activity activity, String filePath) {
        Drawable drawable = null;
        InputStream inputStream = null;
        try {
            inputStream = getAssetManager(activity).open(filePath);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = defaultBitmapConfig();
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                drawable = new BitmapDrawable(activity.getResources(), bitmap);
                ((BitmapDrawable) drawable).setFilterBitmap(true);
            } catch (OutOfMemoryError e) {
                // retry once after a garbage collection
                Log.e("Poker", "craaaaaash by " + filePath + "| |" + e);
                // Only collects if 20 seconds have passed since the last run, so a quick second
                // failure retries without a collection.
                runGcIfDue();
                // The failed decode has partly consumed the first stream, so it is closed and the
                // asset reopened from the start; the finally block then closes this new stream.
                inputStream.close();
                inputStream = getAssetManager(activity).open(filePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = defaultBitmapConfig();
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                drawable = new BitmapDrawable(activity.getResources(), bitmap);
                ((BitmapDrawable) drawable).setFilterBitmap(true);
            }
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", "Missing drawable == " + filePath, e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Runtime.getRuntime().maxMemory();
            throw new Error("OutOfMemoryError m="
                    + Runtime.getRuntime().maxMemory() / 1048576L + " f="
                    + Runtime.getRuntime().freeMemory() / 1048576L + " t="
                    + Runtime.getRuntime().totalMemory() / 1048576L + " filePath=" + filePath, e);
        } catch (Exception ex) {
            Log.e("getDrawableExcaption", "Missing drawable == " + filePath);
            MyApp.reportException(ex);
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    public static Typeface loadTypeface(Activity activity, String filePath) {
        return Typeface.createFromAsset(getAssetManager(activity), filePath);
    }

    public static String[] listAssets(Activity activity, String filePath) {
        try {
            sLog.log("assindex", "f=" + filePath);
            // The index is read only while the list is empty, so if asset.index is missing or has
            // no lines it is tried again on every call.
            if (assetFileList.size() == 0) {
                loadAssetIndex(activity);
                sLog.log("assindex", "filelist loaded " + assetFileList.size());
            } else {
                sLog.log("assindex", "filelist size=" + assetFileList.size());
            }

            return filterAssetList(filePath);
        } catch (Exception ex) {
            sLog.log("Missing List == " + filePath + " e=" + ex.getMessage());
            MyApp.reportException(ex);
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Matches by substring, not prefix, and strips every occurrence of filePath plus a slash. With
     * filePath "cards", "cards/ace.png" becomes "ace.png" and "img/cards/x.png" becomes
     * "img/x.png". "cardsBack/a.png" also matches but stays whole, because "cards/" does not occur
     * in it.
     */
    public static String[] filterAssetList(String filePath) {
        long tt = System.currentTimeMillis();
        ArrayList<String> _names = new ArrayList<String>();
        for (int i = 0; i < assetFileList.size(); i++) {
            if (assetFileList.get(i).contains(filePath)) {
                _names.add(assetFileList.get(i).replace(filePath + "/", ""));
            }
        }
        String[] ar = new String[_names.size()];
        for (int j = 0; j < ar.length; j++) {
            ar[j] = _names.get(j);
        }
        sLog.log("assindex", "time=" + (System.currentTimeMillis() - tt) + " ar=" + ar.length + "|" + _names.size() + " files=" + assetFileList.size());
        return ar;
    }

    public static void loadAssetIndex(Activity activity) {
        InputStream inputStream = null;
        Scanner scanner = null;
        try {
            try {
                // Each line of asset.index is appended as one entry; nothing clears the list
                // first, so a second call would add every line again.
                inputStream = activity.getAssets().open("asset.index");
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                scanner = new Scanner(bufferedInputStream);
                while (scanner.hasNextLine()) {
                    String str = scanner.nextLine();
                    assetFileList.add(str);
                }
                scanner.close();
                inputStream.close();
            } catch (IOException e) {
                sLog.log("assindex", "e=" + e.getMessage());
                e.printStackTrace();
                MyApp.reportException(e);
            }
            return;
        } finally {
            if (scanner != null) {
                scanner.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    sLog.log("assindex", "e=" + e.getMessage());
                    e.printStackTrace();
                    MyApp.reportException(e);
                }
            }
        }
    }
}
