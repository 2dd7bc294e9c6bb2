/*
 * Landscape splash screen that picks a locale, builds a progress layout, then on every resume runs
 * startup checks and starts the AppLoader. getSelf opens the connection by sending login packets
 * to a chosen server, and onPacket routes the packets that come back. User info leads to the
 * lobby, or, when a table id is stored, to a table-exists query. That answer either reconnects to
 * the table or clears it and opens the lobby. Before either screen opens, removeAkPopups sends
 * device and build data to the server, and progress updates reach the UI thread through runnables
 * posted with runOnUiThread.
 */
package com.zenvevel.newPoker;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.helper.ActivityLauncher;
import com.app.helper.AppPreferences;
import com.app.helper.GameStartType;
import com.app.loader.AppLoader;
import com.app.main.BuildSettings;
import com.app.main.Lang;
import com.app.main.ScreenConfig;
import com.app.main.sLog;
import com.app.main.sLog.Tag;
import com.app.resources.ActivityID;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;
import com.app.user.UserSettings;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Locale;

import simple_client.models.TableType;
import simple_client.paket.model.OperationSystem;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.billing.option.PartnerOptionsV2Request;
import simple_client.paket.model.profile.CheckProfileResult;
import simple_client.paket.model.profile.PacketAutoreg2Output;
import simple_client.paket.model.profile.PacketCheckProfileDataInput;
import simple_client.paket.model.tables.IsTableExistsInput;
import simple_client.paket.model.tables.IsTableExistsPacket;
import simple_client.paket.model.PacketAndroidInstallReferrer;
import simple_client.paket.model.PacketConnectedInfo2;

public class SplashActivity extends BasePopupActivity
{
	public static boolean splashEnabled=true;
    /**
     * When true, the progress bar counts 11 base steps instead of 21.
     */
    public static boolean compactMode=false;
	
    
    /**
     * Created in setupLayout and changed only on the UI thread by the progress runnables.
     */
    ProgressBar progressBar;
    TextView statusText;
    
    /**
     * Source of view ids; the progress bar takes 1000 so the status text can be placed above it by
     * id.
     */
    int nextViewId = 1000;
    
    @Override
	public void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so Google Analytics sees the span the activity
		// is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
    
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Tracker t = ((MyApp)getApplicationContext()).getOrCreateTracker(MyApp.TrackerName.SPLASH_TRACKER);
		// Sends one app-view hit to the splash tracker each time the activity is created.
		t.send(new HitBuilders.AppViewBuilder().build());
		
		
		// Set before anything else, because getSelf and the profile-check branch of onPacket read
		// this context back from the holder.
		AppContextHolder.setContext(this);
		
		
		sLog.log("FACKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK", "hi my name is devtester! "+nextViewId);
		
		initLocale();
				
		// The loader must exist before setupLayout runs, since setupLayout reads isReady to size
		// the progress bar.
		startupLoader = new AppLoader(this);
		
		if (startupLoader.isReady())
			BuildSettings.checkGroup(this, true);
		else
			BuildSettings.checkGroup(this, false);
		
		setupLayout();

		loadScaledBitmap("TapJoy binded");
		
	}

	private void initLocale() 
	{
		sLog.log("locale", "l="+Locale.getDefault().getDisplayLanguage()+" l="+Locale.getDefault().getISO3Language()+" l="+Locale.getDefault().getLanguage());
		
		// ISO3 language codes for which Russian is selected
		String[] locList = new String[] {"AZE", "ARM", "BLR", "KAZ", "KGZ", "MDA", "RUS", "TJK", "TKM", "UZB", "UKR"};
		
		// English unless the device's ISO3 language matches a listed code ignoring case, so "rus"
		// matches "RUS"; the loop has no break, but any match gives Russian.
		Lang selected = Lang.EN;
		String defISO3Lang = Locale.getDefault().getISO3Language();
		
		for (int i = 0; i < locList.length; i++)
			if (defISO3Lang.equalsIgnoreCase(locList[i]))
				selected = Lang.RU;
		
		sLog.log("locale", "selected="+selected.getValue());

		// Stored through UserSettings, where removeAkPopups and the autoregistration request read
		// the locale back.
		UserSettings t = new UserSettings(this);
		t.setLocale(selected);
	}
	
	private AppLoader startupLoader;
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so the start time, country and notification
		// checks repeat whenever the user returns.
		runStartupChecks();
	}
	
	public void loadScaledBitmap(String text)
	{
		// Hands the text to the UI thread through runOnUiThread, so callers on any thread may use
		// it.
		runOnUiThread(new SplashProgressRunnable2(this, text));
		
	}
	public void reportStep(int step)
	{
		// The step is an absolute position on the progress bar, not an increment, and is applied
		// on the UI thread.
		SplashProgressRunnable spr = new SplashProgressRunnable(this, step);
		
		runOnUiThread(spr);
	}
	
	public void getSelf() 
	{
		// A positive stored table id makes this method prefer the server used last time.
		int tableId = AppPreferences.getPlayingTableId(this); 
				
		// The socket is initialised before the login packets are built; the partner options
		// request is then appended to that list.
		SocketConnection.init();
		
		ArrayList<Packet> packets = SocketConnection.buildLoginPackets();
		
		AppLoader p = new AppLoader((BasePopupActivity) AppContextHolder.getContext());
		
		packets.add(new PartnerOptionsV2Request("", "", -1, p.getCarrierCode()));
		
		ServerEntry server ;
		// With a stored table, reuse the last server by id if it exists and is enabled; otherwise,
		// or with no table, pickServer chooses.
		if (tableId > 0)
		{
			server = ServerEntry.findById(AppPreferences.getLastServerId(this));
			if (server==null)
				server = ServerEntry.pickServer(this);
			else
				if (!server.isEnabled())
					server = ServerEntry.pickServer(this);
		}
		else
		{
			server = ServerEntry.pickServer(this);
		}
					
		// The whole packet list is handed to reconnect together with the chosen server.
		SocketConnection.reconnect(packets, server, false, null);
		
	}

	@Override
	public RelativeLayout getActionLayout() {
		// Null until setupLayout has run.
		return rootLayout;
	}

	private RelativeLayout rootLayout;
	
	private void setupLayout() 
	{	
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Must come before setContentView below, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Screen detection runs first because ScreenConfig width, height and activity config are
		// read later, in removeAkPopups.
		ScreenConfig.detectScreen(this);
						
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		ResourceLoader.setPopupBackground(rootLayout, "/Splash/images/splash.png", this);
				
		setContentView(rootLayout);
				 
		// Max of the progress bar: 21 steps, or 11 in compact mode, plus one per ActivityID when
		// the loader is ready or a recache is needed. For example, not compact and ready with 5
		// ids gives 26.
		int calculatedTotal = 21;// number of loading steps
		if (compactMode)
			calculatedTotal = 11;
		
		UserSettings settings = new UserSettings(this);
		if (startupLoader.isReady() || settings.isRecacheNeeded())
			calculatedTotal += ActivityID.values().length;
		
		
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    int resY = display.getHeight();
	    
	    // Integer division gives margins in steps of 15 px: 720 px high gives 15, 1080 gives 30,
	    // and anything under 480 gives 0.
	    int top_margin = 15 * (resY / 480);
		
		progressBar = new ProgressBar(rootLayout.getContext(),null,android.R.attr.progressBarStyleHorizontal);
		
		// Fixed 15 px height, pinned to the bottom with the same margin on every side.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 15);
		params.setMargins(top_margin, top_margin, top_margin, top_margin);
		
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
		progressBar.setLayoutParams(params);
		progressBar.setMax(calculatedTotal);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progresscustom));
		
		// The id lets the status text use RelativeLayout.ABOVE against this bar.
		progressBar.setId(nextViewId++);
		
		rootLayout.addView(progressBar);

		statusText = new TextView(this);
		
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params2.addRule(RelativeLayout.ABOVE, progressBar.getId());
        
        statusText.setLayoutParams(params2);
        statusText.setBackgroundColor(0x88FFFFFF);
		statusText.setTextColor(0xFF000000);
		statusText.setVerticalScrollBarEnabled(true);
		// Starts hidden; SplashProgressRunnable appends a line to it on each reported step.
		statusText.setVisibility(View.GONE);
		
		rootLayout.addView(statusText);
        
	}

	@Override
	protected void onUnhandledButton(int btn) 
	{
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) 
	{			
		return super.onKeyDown(keycode, event);
	}
	
	

	@Override
	protected void onPacket(PacketInput packet) 
	{
		sLog.log("RMP poblem", packet.getType()+" in");
		
		// The stored table id and type are read once per packet and must agree. An id without a
		// type clears the stored table and throws an Error instead of reconnecting.
		int tableId = AppPreferences.getPlayingTableId(this);				
		TableType tableType = AppPreferences.getPlayingTableType(this);
		boolean hasTableType = (tableType != null);
		
		if (tableId > 0 && !hasTableType)
		{
			AppPreferences.clearPlayingTable(this);
			throw new Error("tableType == null tableId="+tableId);
		}
		
		boolean isWatcher = AppPreferences.isWatcher(this);
		
		sLog.log(Tag.SplashActivity, " getPacketType="+packet.getType()+" getPlayingTableId="+tableId+" isWatcher="+isWatcher+" "+BuildSettings.getServerGroup());
		
		switch (packet.getType())
		{
			case PACKET_USER_INFO:
				// After login, a stored table is checked with the server before any reconnect;
				// with none, device info is sent and the lobby opens.
				if (tableId > 0)
					SocketConnection.writePacket(new IsTableExistsPacket(tableId, tableType));
				else
				{
					removeAkPopups();
					
					ActivityLauncher.startLobby(this, true);
				}
				break;
			case PACKET_IS_TABLE_EXISTS:
				// If the table exists, reconnect using the stored type, size, speed, id and table
				// server id. If not, the reply's id must equal the stored id or an Error is
				// thrown; then the stored table is cleared and the lobby opens.
				if (((IsTableExistsInput)packet).isExists())
				{
					removeAkPopups();
					
					ActivityLauncher.startGameTableAddToWatcherOrReconnect(GameStartType.game_type_reconnect, AppPreferences.getPlayingTableType(this), AppPreferences.getPlayingTableSize(this), AppPreferences.getPlayingTableSpeed(this), tableId, this, AppPreferences.getTableServerId(this));
				}
				else
				{
					if (((IsTableExistsInput)packet).getTableId() != (tableId))
						throw new Error(((IsTableExistsInput)packet).getTableId()+" "+tableId);
					
					AppPreferences.clearPlayingTable(this);
					
					removeAkPopups();
					
					ActivityLauncher.startLobby(this, true);
				}
				
				
				break;
			case PACKET_CHECK_PROFILE_DATA:
				// Any result other than IS_OK sends an automatic registration request in the
				// stored locale.
				if (((PacketCheckProfileDataInput)packet).getResult() == CheckProfileResult.IS_OK)
				{
					sLog.log(Tag.SplashActivity, " CheckProfileResult.IS_OK");
				}
				else
				{
					sLog.log("PACKET_CHECK_PROFILE_DATA", "getCheckResult="+((PacketCheckProfileDataInput)packet).getResult()+" getFromPacket="+((PacketCheckProfileDataInput)packet).getRequestType());
					
					Context context = AppContextHolder.getContext();
					UserSettings settings = new UserSettings(context);
					Lang lang = settings.getLocale();
					
					SocketConnection.writePacket(new PacketAutoreg2Output(lang));
				}				
				break;
			case PACKET_AUTOREG:
				sLog.log(Tag.SplashActivity, " PACKET_AUTOREG ERROR HERE!");
				break;
			default:
				// Every other packet type is only logged, under the error tag.
				sLog.log(Tag.Error, "process packet."+"getPacketType()"+packet.getType());
		}
		
	}


	
	/**
	 * Sends the device model, brand, OS release, screen size, build and market ids, device id,
	 * locale, app version and server group to the server, then the install referrer if it has not
	 * been sent before.
	 */
	public void removeAkPopups() 
	{	
		UserSettings settings = new UserSettings(this);
		
		int w = ScreenConfig.getScreenWidth();
		int h = ScreenConfig.getScreenHeight();
		
		TelephonyManager tel = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tel.getDeviceId();
		// A null device id is sent as an empty string.
		if (deviceId == null)
			deviceId = "";
		
		PackageInfo pinfo;
		// Falls back to 1 when the package lookup fails.
		int versionNumber=1;
		try {
			pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(),0);
			versionNumber = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// version stays 1
		}
		
		Lang localeId = settings.getLocale();
		
		SocketConnection.writePacket(new PacketConnectedInfo2(Build.MODEL, Build.BRAND, Build.ID, OperationSystem.ANDROID, android.os.Build.VERSION.RELEASE, settings.getPokerUid(), ScreenConfig.getActivityConfig(), w, h, BuildSettings.getPartnerBuildType().getId(), BuildSettings.getMarketType().getId(), "none", deviceId, localeId.toString(), versionNumber, BuildSettings.getServerGroup().getId()));
		
		String referr = settings.getReferrer();
				
		// Sent only when a referrer is stored and not yet marked sent; the flag is set after
		// writing, so later calls skip it.
		if (referr != null)
		if (!settings.getReferrerSend())
		{
			sLog.log("referr", "uid="+settings.getPokerUid()+" ref="+referr);
			
			SocketConnection.writePacket(new PacketAndroidInstallReferrer(settings.getPokerUid(), referr));
			
			settings.setReferrerSend(true);
		}
		
	}
	
	private void runStartupChecks()
	{
		// Progress messages are posted between steps through loadScaledBitmap.
		loadScaledBitmap("Start loading");
		
		UserSettings settings = new UserSettings(this);
		
		settings.setLastStart(System.currentTimeMillis());
		
		loadScaledBitmap("Time setted");
		
		// Rmp ends true when the loader is ready on an alt version and false on any non-alt
		// version. Otherwise it keeps its stored value.
		if (startupLoader.isReady())
		{
			startupLoader.detectCountry();
			settings.setRmp(true);
		}
		
		if (!BuildSettings.isAltVersion())
			settings.setRmp(false);
		
		loadScaledBitmap("Country checked="+startupLoader.isReady());
		
		boolean notificationRunning = startupLoader.isNotificationRunning();
		// Starts the notification service if it is not running; if it is, cancels all of this
		// app's current notifications.
		if (!notificationRunning)
		{
			sLog.log("notification service isnt running. start it!");
			startupLoader.startNotificationService();
		}
		else
		{
			sLog.log("notification service running. remove notifications.");
			
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancelAll();
		}
		
		
		
		loadScaledBitmap("Notification service checked.");
		
		// Loading starts last, once the country, rmp and notification state are settled.
		startupLoader.startLoading();
		
	}
	
}
