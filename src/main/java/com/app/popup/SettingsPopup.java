/*
 * Shows a settings popup whose body is a single SettingsView filling the popup laid over the
 * settings background. Objects come from getInstance. While caching is on it returns a softly
 * referenced instance, and once the garbage collector has cleared that reference a fresh one is
 * built and cached again. With caching off, each call clears the cache and returns a new popup.
 */
package com.app.popup;

import android.widget.RelativeLayout;

import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.settings.SettingsView;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.R;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

import simple_client.paket.model.base.PacketInput;

public class SettingsPopup extends PopupBase {
	
	// caching logic. use getInstance() method for instantiate SettingsPopup object.
	private static SoftReference<SettingsPopup> cachedInstance = new SoftReference<SettingsPopup>(null);
	private static SettingsPopup instance;
	/**
	 * Starts enabled; turning it off through setCachingEnabled clears the cached reference
	 * immediately.
	 */
	private static boolean cachingEnabled = true;
	
	public static boolean isCachingEnabled() {
		return cachingEnabled;
	}
	
	public static void setCachingEnabled(boolean cachingEnabled) {
		SettingsPopup.cachingEnabled = cachingEnabled;
		if (!SettingsPopup.cachingEnabled) {
			cachedInstance.clear();
			instance = null;
		}
	}
	
	/**
	 * SoftReference.get returns null once the referent has been collected, which is what triggers
	 * a new instance here.
	 */
	public static SettingsPopup getInstance() {
		SettingsPopup popup;
		if (!cachingEnabled) {
			cachedInstance.clear();
			instance = null;
			popup = new SettingsPopup();
		} else {
			popup = cachedInstance.get();
			if (popup == null) {
				popup = new SettingsPopup();
				cachedInstance = new SoftReference<SettingsPopup>(popup);
			}
		}
		return popup;
	}
	
	public static void clearInstance() {
		instance = null;
		cachedInstance.clear();
	}
	
	private Hashtable<String, ResourceItem> resources;
	
	/**
	 * Private, so getInstance is the only way to obtain one.
	 */
	private SettingsPopup() {
		
	}

	@Override
	public void onOpen(BasePopupActivity context) {
		
	}

	@Override
	public void onClose() {
		
	}

	@Override
	public ProcessResult processPacket(PacketInput packet) {
		return null;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity context) {	
		resources = ResourceLoader.getScreenResources(context, ActivityID.iSettings);			
		
		// loadPopup supplies the background bounds that size the popup.
		Bounds coords = ResourceLoader.loadPopup(context, "/Settings/images/setting_ground.png");		
		RelativeLayout popup = createPopup(context, coords.getWidth(), coords.getHeight(),
				false, true, context.getString(R.string.settings));
		
		// The context is cast to LobbyActivity, so opening this popup from another activity type
		// throws a ClassCastException.
		SettingsView view = new SettingsView(context,resources, (LobbyActivity) context);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		getActiveLayout().addView(view);
		return popup;
	}

	@Override
	protected ButtonClickResult processButtonClick(int tag, BasePopupActivity context) {
		return null;
	}

}
