/*
 * Loads image assets and per-screen layout tables from the app's assets. Each relative path gets
 * the size label that ScreenConfig.describeSize returns for its resource type as a prefix, which
 * selects the folder for the current screen. getScreenResources builds a map from style key to
 * ResourceItem for one ActivityID through three tiers: the static in-memory cache, then a Parcel
 * file written through ResourceFiles, then the CSS files in the screen's html asset folder parsed
 * by CssHashtableLoader. When the app version check returns False or FileNonExist, both cache
 * tiers are wiped first, so tables are rebuilt from the assets.
 */
package com.app.resources;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import com.app.main.AppVersion;
import com.app.main.AppVersion.VersionCheckType;
import com.app.main.AssetLoader;
import com.app.main.ResourceType;
import com.app.main.ScreenConfig;
import com.app.main.sLog;
import com.app.ui.Bounds;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.DrawableIds;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import simple_client.models.TableSize;

public class ResourceLoader {

	/**
	 * In-memory tier of the screen table cache, one table per ActivityID, shared by every caller
	 * until clearResources empties it.
	 */
	private static Hashtable<ActivityID, Hashtable<String, ResourceItem>>	cache	= new Hashtable<ActivityID, Hashtable<String, ResourceItem>>();

	/**
	 * Looks up a public static field of DrawableIds by name through reflection. Any failure, such
	 * as no field of that name, is logged and gives -1.
	 */
	private static int getDrawableId(String name) {
		try {
			java.lang.reflect.Field idField = DrawableIds.class.getField(name);
			return idField.getInt(null);
		} catch (Exception e) {
			Log.e("MyTag", "Failure to get drawable id.", e);
		}
		return -1;
	}

	/**
	 * Drawables are keyed by the unprefixed file_path, so the same path gets the same cached
	 * Drawable even if the size label would now differ.
	 */
	public static void setBackgroundCached(View view, String file_path, Activity activity) {
		Drawable d = BitmapCache.get(file_path);
		if (d == null) {
			d = loadPopupDrawable(activity, file_path);
			BitmapCache.put(file_path, d);
		} else {
			Log.e("setBackgroundDrawableUseCache", "fromcache" + file_path);
		}
		applyBackground(view, d);
	}

	public static void setPopupBackground(View view, String file_path, Activity activity) {

		// lookup by resource id is switched off; the asset is always loaded
		if (false) {
			String newPath = "p" + ScreenConfig.describeSize(ResourceType.POPUP, activity) + file_path.replaceAll("/", "_").toLowerCase().replace(".png", "");
			int resId = getDrawableId(newPath);
			sLog.log("resLog", "resId=" + resId + " name=" + newPath);
			if (resId > 0) {
				view.setBackgroundResource(resId);
			}
		} else {
			Drawable d = loadPopupDrawable(activity, file_path);
			applyBackground(view, d);
		}

	}

	@SuppressWarnings("deprecation")
	public static void applyBackground(View view, Drawable d) {

		// View.setBackground exists only from API 16, so older devices take the deprecated call.
		if (android.os.Build.VERSION.SDK_INT < 16) {
			view.setBackgroundDrawable(d);
		} else {
			view.setBackground(d);
		}

	}

	/**
	 * A missing asset is turned into an Error rather than returned as null, while an undecodable
	 * stream gives a null Bitmap.
	 */
	public static Bitmap loadPopupBitmap(Activity activity, String file_path) {
		AssetManager am = AssetLoader.getAssetManager(activity);

		InputStream is;
		try {
			is = am.open(ScreenConfig.describeSize(ResourceType.POPUP, activity) + file_path);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Error(e);
		}

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = AssetLoader.defaultBitmapConfig();
		opt.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		// The stream is closed after decoding, and an IOException from closing is only printed.
		try (is) {
			bitmap = BitmapFactory.decodeStream(is, null, opt);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static Drawable loadPopupDrawable(Activity activity, String file_path) {

		return loadDrawable(activity, file_path, ResourceType.POPUP);

	}

	/**
	 * Reads the image's bounds from the popup-sized asset, for example label plus
	 * "/Menu/images/a.png".
	 */
	public static Bounds loadPopup(Activity activity, String popup) {

		return AssetLoader.getImageBounds(activity, ScreenConfig.describeSize(ResourceType.POPUP, activity) + popup);

	}

	public static Drawable loadDrawable(Activity activity, String file, ResourceType type) {

		// The file is appended directly to the size label, so it must start with "/" to form a
		// folder path.
		return AssetLoader.loadDrawable(activity, ScreenConfig.describeSize(type, activity) + file);

	}

	public static InputStream openStream(Activity activity, String file, ResourceType type) {
		return AssetLoader.openStream(activity, ScreenConfig.describeSize(type, activity) + file);
	}

	public static Hashtable<String, ResourceItem> getScreenResources(Activity activity, ActivityID activityId) {
		// Always passes true, so the version check, both cache tiers and the write-back all take
		// part.
		return loadScreenResources(activity, activityId, true);
	}

	/**
	 * Empties the memory cache and deletes the Parcel file of every ActivityID, so the next
	 * request for any screen reparses its CSS assets.
	 */
	public static void clearResources(Activity activityContext) {
		sLog.log("ResourceLoader", "<> CLEAR ALL RESOURCES");

		cache.clear();

		for (ActivityID a : ActivityID.values()) {
			String file = HtableFileName.getHtableFileName(a);
			if (ResourceFiles.fileExists(activityContext, file)) {
				ResourceFiles.deleteFile(activityContext, file);
			}
		}
	}

	/**
	 * The only caller in this class passes prepareScreen as true. With false, there is no cache
	 * lookup, no disk read and no write-back, and htableFileName stays null.
	 */
	private static Hashtable<String, ResourceItem> loadScreenResources(Activity activityContext, ActivityID activityId, boolean prepareScreen) {

		Hashtable<String, ResourceItem> hTable = null;
		String scrLabel = ScreenConfig.describeSize(ResourceType.ACTIVITY, activityContext);
		String popupLabel = ScreenConfig.describeSize(ResourceType.POPUP, activityContext);

		sLog.log("ResourceLoader", "<-> getScreen == " + activityId.name());

		if (prepareScreen) {
			// Only False and FileNonExist clear the caches. True keeps them, and any other result
			// changes nothing. This runs before the cache lookup so a stale table is never
			// returned.
			VersionCheckType appCheck = AppVersion.checkVersion(activityContext);
			sLog.log("ResourceLoader", "<> appCheck == " + appCheck.name());

			if (appCheck == VersionCheckType.True) {
			} else if (appCheck == VersionCheckType.False || appCheck == VersionCheckType.FileNonExist) {
				clearResources(activityContext);
			}
		}
		if (prepareScreen && cache.containsKey(activityId)) {
			return cache.get(activityId);
		}

		UserSettings userSettings = new UserSettings(activityContext);

		String file_html = null;
		String file_images = null;
		String path = null;

		String[] file_path = null;
		String htableFileName = null;

		if (prepareScreen) {

			htableFileName = HtableFileName.getHtableFileName(activityId);

			sLog.log("ResourceLoader", ">>> Check " + htableFileName);
			// The disk copy is used only when the file exists and UserSettings reports no recache
			// is needed; otherwise the table is rebuilt even if a file is present.
			if (ResourceFiles.fileExists(activityContext, htableFileName) && userSettings.isRecacheNeeded() == false) {
				sLog.log("ResourceLoader", "File Exist");
				Parcel data = ResourceFiles.readParcel(htableFileName, activityContext, 4096);

				HashTableParcel p = HashTableParcel.CREATOR.createFromParcel(data);
				hTable = p.getTable();
				sLog.log("ResourceLoader", "data size == " + hTable.size());
				for (String s : hTable.keySet()) {
				}

				// Promotes the table read from disk to memory, so later calls for this screen skip
				// the file read.
				cache.put(activityId, hTable);
				return hTable;
			}
			sLog.log("ResourceLoader", "File No Exist");
		}
		hTable = new Hashtable<String, ResourceItem>();

		// Each screen maps to an html folder and an images folder. Only iGameTable and
		// iGameTableX9 take the ACTIVITY size label; all other screens use the POPUP label.
		// file_images gets no label, so it stays a relative path for the parsed items.
		switch (activityId) {
		case iPopup:
			file_images = "/Popup/images";
			file_html = popupLabel + "/Popup/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iGameTable:
			file_images = "/GameTableNew/images";
			file_html = scrLabel + "/GameTableNew/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iGameTableX9:
			file_images = "/GameTableX9/images";
			file_html = scrLabel + "/GameTableX9/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iHelp:
			file_images = "/Help/images";
			file_html = popupLabel + "/Help/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iRegistration:
			file_images = "/Registration/images";
			file_html = popupLabel + "/Registration/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iMenu:
			file_images = "/Menu/images";
			file_html = popupLabel + "/Menu/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iMessage:
			file_images = "/Message/images";
			file_html = popupLabel + "/Message/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iLobby:
			file_images = "/Lobby/images";
			file_html = popupLabel + "/Lobby/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iPlayer:
			file_images = "/PlayerMenu/images";
			file_html = popupLabel + "/PlayerMenu/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iChoose:
			file_images = "/Choose/images";
			file_html = popupLabel + "/Choose/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iTables:
			file_images = "/Tables/images";
			file_html = popupLabel + "/Tables/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iCombinations:
			file_images = "/Combinations/images";
			file_html = popupLabel + "/Combinations/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iStackControl:
			file_images = "/StackControl/images";
			file_html = popupLabel + "/StackControl/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iGiftSmileControl:
			file_images = "/GiftAndSmile/images";
			file_html = popupLabel + "/GiftAndSmile/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iSettings:
			file_images = "/Settings/images";
			file_html = popupLabel + "/Settings/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iUPopup:
			file_images = "/UniPopup/images";
			file_html = popupLabel + "/UniPopup/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iShop:
			file_images = "/Shop/images";
			file_html = popupLabel + "/Shop/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iBonus:
			file_images = "/Bonus/images";
			file_html = popupLabel + "/Bonus/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iAuth:
			file_images = "/Auth/images";
			file_html = popupLabel + "/Auth/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iRecover:
			file_images = "/Recovery/images";
			file_html = popupLabel + "/Recovery/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iRate:
			file_images = "/StarRate/images";
			file_html = popupLabel + "/StarRate/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iChat:
			file_images = "/GlobalChat/images";
			file_html = popupLabel + "/GlobalChat/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iTableShootOut:
			file_images = "/TableShootout/images";
			file_html = popupLabel + "/TableShootout/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iTournamentResults:
			file_images = "/SitnGoResults/images";
			file_html = popupLabel + "/SitnGoResults/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iMessenger:
			file_images = "/Messenger/images";
			file_html = popupLabel + "/Messenger/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		case iDataPicker:
			file_images = "/DataPicker/images";
			file_html = popupLabel + "/DataPicker/html";
			file_path = AssetLoader.listAssets(activityContext, file_html);
			break;

		default:
			// Screens not listed here get no asset list, so no CSS is parsed for them.
			path = null;
			file_path = null;
			break;
		}


		if (file_path != null) {

			sLog.log(">>> file_path length == " + file_path.length);
			// Every CSS file in the folder is parsed into the same table, so the table holds the
			// entries of all files together.
			for (String fileHtml : file_path) {
				path = file_html + "/" + fileHtml;
				InputStream is = AssetLoader.openStream(activityContext, path);
			
				CssHashtableLoader.loadStyles(hTable, is, file_images);
			
			}

			for (String s : hTable.keySet()) {
			}

			// Only the main game table gets rotation angles; iGameTableX9 does not.
			if (activityId == ActivityID.iGameTable) {
				loadAngles(hTable, activityContext, popupLabel);
			}
		} else {
			sLog.log("files != null");
		}

		// An empty table is an error for every screen except iPopup, for which an empty table is
		// cached and written like any other.
		if (hTable.size() == 0) {
			if (activityId != ActivityID.iPopup) {
				String errmsg = "hTable.size()=" + hTable.size() + " activity=" + activityContext.getLocalClassName() + " " + activityContext.toString() + " type=" + activityId + " files =" + file_path.length;
				throw new Error(errmsg);
			}
		}

		// The freshly built table is put in memory and written as a Parcel under the screen's file
		// name, so the next launch can skip the CSS parsing.
		if (prepareScreen) {
			cache.put(activityId, hTable);
		}

		if (prepareScreen) {
			HashTableParcel p = new HashTableParcel(hTable);
			Parcel d = Parcel.obtain();
			p.writeToParcel(d, 0);
			ResourceFiles.writeParcel(d, htableFileName, activityContext);
			sLog.log("ResourceLoader", "writeParcelToFile " + htableFileName);
		}

		return hTable;
	}

	/**
	 * Parses every file in the popup-sized "/GameTableNew/angle" folder into a separate table with
	 * an empty images prefix. It then copies only the angle onto items whose key already exists in
	 * hTable. Angle entries with no matching key are ignored, and other fields of hTable are left
	 * as they were.
	 */
	private static void loadAngles(Hashtable<String, ResourceItem> hTable, Activity activityContext, String popupLabel) {
		String[] files = null;
		Hashtable<String, ResourceItem> hTableAngles = new Hashtable<String, ResourceItem>();
		String angleDir = popupLabel + "/GameTableNew/angle";
		files = AssetLoader.listAssets(activityContext, angleDir);

		for (String filename : files) {
			String pathStyle = angleDir + "/" + filename;
			InputStream is = AssetLoader.openStream(activityContext, pathStyle);
			CssHashtableLoader.loadStyles(hTableAngles, is, "");
		}

		for (String key : hTableAngles.keySet()) {
			if (hTable.containsKey(key)) {
				float a = hTableAngles.get(key).angle;
				hTable.get(key).angle = a;
			}
		}
	}

	/**
	 * Tables whose size is at or below FIVE use the GameTableNew images, and larger ones use
	 * GameTableX9. For example, title "chip" with size FIVE gives "/GameTableNew/images/chip.png".
	 * The result has no size label, so it still needs one before an asset can be opened.
	 */
	public static String getTableImagePath(String file_title, TableSize size) {
		String file_path;

		if (size.getSize() <= TableSize.FIVE.getSize()) {
			file_path = "/GameTableNew/images/" + file_title + ".png";
		} else {
			file_path = "/GameTableX9/images/" + file_title + ".png";
		}

		return file_path;
	}

}
