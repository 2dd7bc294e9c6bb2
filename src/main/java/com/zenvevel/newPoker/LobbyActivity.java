/*
 * Hosts the game lobby. It builds a full-screen layout around a lobby view, makes itself the
 * current screen in the shared context holder, and reacts to server packets delivered to onPacket.
 * Popups pause the lobby's drawing for four popup types, and drawing resumes when popups are
 * removed. An auto-seat request sets a flag; while it is set, incoming packets are also queued for
 * the game table until a full-table-info packet launches the table or an add-player error clears
 * the queue. Resuming may send a weekly vote or show an update dialog, and the previous screen is
 * cleared once the lobby is built.
 */
package com.zenvevel.newPoker;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.helper.ActivityHelper;
import com.app.helper.ActivityLauncher;
import com.app.helper.AppPreferences;
import com.app.helper.GameStartType;
import com.app.main.BuildSettings;
import com.app.main.ScreenConfig;
import com.app.main.sLog;
import com.app.popup.AchievementsPopup;
import com.app.popup.BonusPopup;
import com.app.popup.LoadingPopup;
import com.app.popup.PopupBase;
import com.app.popup.PopupFriends;
import com.app.popup.PopupHelp;
import com.app.popup.PopupMessage;
import com.app.popup.TableSelectPopup;
import com.app.resources.ActivityID;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;
import com.app.server.SocketConnector;
import com.app.ui.chat.ChatAdapter;
import com.app.ui.lobby.LobbyView;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.user.UserSettings;
import com.facebook.Session;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import simple_client.models.GameType;
import simple_client.models.PlayerState;
import simple_client.models.TableSize;
import simple_client.paket.model.PacketAndroidUserIsVoteRequest;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;
import simple_client.paket.model.ratings.PacketDailyBonus;
import simple_client.paket.model.ratings.PacketDailyBonusRequest;
import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.PacketFriendsGet;
import simple_client.paket.model.social.PacketFriendsGetRequest;
import simple_client.paket.model.social.vk.VkTokenPacket;
import simple_client.paket.model.tables.AutoCashTablePacket;
import simple_client.paket.model.tables.AutoTableAvailableOnOtherServerInput;
import simple_client.paket.model.tables.PacketAddPlayerToTableErrorInput;
import simple_client.paket.model.tables.TableFullInfoInput;

public class LobbyActivity extends BasePopupActivity {
	protected RelativeLayout rootLayout;
    private LobbyView lobbyView;

    /**
     * A tournament result waiting to be shown. onCreate uses it only when the intent carries none,
     * then sets it to null so it shows once.
     */
    public static PacketTournamentWinInfoInput pendingGameInfo;

    /**
     * Returns the stored tournament-result packet, not the activity.
     */
    public static PacketTournamentWinInfoInput getSelf() {
		return pendingGameInfo;
	}

	public static void setPendingGameInfo(PacketTournamentWinInfoInput pendingGameInfo) {
		LobbyActivity.pendingGameInfo = pendingGameInfo;
	}

	public LobbyView getLobbyView() {
    	return lobbyView;
    }

	public void setAvatarImage(){
		// The loaded drawable is cast to BitmapDrawable, so this resource must be a bitmap image.
		BitmapDrawable bitmap = (BitmapDrawable)ResourceLoader.loadPopupDrawable(this, "/Lobby/images/top_bar_avatar.png");
		getLobbyView().getAvatarView().setImageBitmap(bitmap.getBitmap());
	}

    private ChatAdapter dialogManager;
    /**
     * Set by requestAutoTable and cleared only by an add-player error in onPacket. It is atomic
     * because it is read and written outside the call that sets it.
     */
    public AtomicBoolean autoSeatPending = new AtomicBoolean(false);
	private ArrayList<Friend> friends = new ArrayList<Friend>();

	public ChatAdapter getDialogManager() {
    	return dialogManager;
    }

	@Override
	public RelativeLayout getActionLayout() {
		return rootLayout;
	}

	@Override
	public void addPopup(PopupBase popup) {
		super.addPopup(popup);

		// The check compares exact classes, so subclasses of these four popups leave the lobby
		// animating.
		if (popup.getClass() == TableSelectPopup.class ||
				popup.getClass() == PopupHelp.class ||
				popup.getClass() == AchievementsPopup.class ||
				popup.getClass() == PopupFriends.class) {
			sLog.log("MyLog", "class "+popup.getClass()+" stop lobby animation.");
			// lobbyView is null after clearScreen, so popups added after that skip the drawing
			// switch.
			if (lobbyView != null)
				lobbyView.setDraw(false);
		}
	}

	@Override
	public void removePopups(boolean flowback) {
		super.removePopups(flowback);

		// Drawing is turned back on whichever popups were removed, even if none of the four
		// pausing types was open.
		if (lobbyView != null)
			lobbyView.setDraw(true);
	}

	@Override
	protected void onStart() {
	  super.onStart();
	  sLog.log("Lobby activity", "start");
	  com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
	}

	@Override
	protected void onStop() {
		super.onStop();
		sLog.log("Lobby activity", "stop");
	  com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApp application = (MyApp) getApplicationContext();
		com.google.android.gms.analytics.Tracker t = application.getOrCreateTracker(MyApp.TrackerName.APP_TRACKER);
		t.send(new com.google.android.gms.analytics.HitBuilders.AppViewBuilder().build());
		sLog.log("Tracker", t.toString());

		overridePendingTransition(0, 0);

		// The previous screen is captured before the holder is overwritten, so it can be cleared
		// at the end of onCreate once the lobby is in place.
		BasePopupActivity prev = (BasePopupActivity) AppContextHolder.getContext();
		AppContextHolder.setContext(this);

		System.gc();
		ActivityHelper.handleActivity(this);

		AppContextHolder.setActivityId(ActivityID.iLobby);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Window features must be requested before setContentView, so this stays above the layout
		// setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// createRootLayout also creates lobbyView and fills in the user info. Later steps such as
		// getTvDebug depend on that view existing.
		rootLayout = createRootLayout();
		setContentView(rootLayout);

		PacketTournamentWinInfoInput intentPendingGameInfo = (PacketTournamentWinInfoInput)getIntent().getSerializableExtra("PacketTournamentWinInfoInput");

		// The intent extra takes priority. The static fallback is read and then reset either way,
		// so a stale result cannot show twice.
		if (intentPendingGameInfo == null) {
			intentPendingGameInfo = getSelf();
			setPendingGameInfo(null);
		}

		if (intentPendingGameInfo != null)
			addPopup(PopupMessage.createTableInfo(this, intentPendingGameInfo, true));

		// A daily bonus request goes out only on the launch that follows the splash screen, and
		// only when the chip flag is not set.
		if (getIntent().getBooleanExtra("isAfterSplash", false)) {
			if (!BuildSettings.hasChipFlag(this))
				SocketConnection.writePacket(new PacketDailyBonusRequest(PlayerState.getInstance().getBet()));
		}

      // logs the signing key hash used for the Facebook login setup
      try {
      	// Each signature of the named package is hashed and logged in Base64. If the package or
      	// the digest algorithm is missing, nothing is logged and startup continues.
      	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
	            PackageInfo info = getPackageManager().getPackageInfo("com.artibus.pokerleague", PackageManager.GET_SIGNATURES);
	            for (Signature signature : info.signatures) {
	                MessageDigest md = MessageDigest.getInstance("SHA");
	                md.update(signature.toByteArray());
	                sLog.log("facebook", Base64.encodeToString(md.digest(), Base64.DEFAULT));
	            }
      	}
      } catch (PackageManager.NameNotFoundException e) {
      } catch (NoSuchAlgorithmException e) {
      }

        SocketConnection.writePacket(new PacketFriendsGetRequest());

        final TextView view = lobbyView.getTvDebug();
        // The debug text shows host:port, or a placeholder when no connector exists, then the
        // value labelled uid and the widths of the activity and popup screen configs.
        if (view != null) {
        	SocketConnector conn = SocketConnection.getConnector();
        	String addr = conn != null ? conn.getHost() + ":" + conn.getPort() : "SocketConnector is null";
        	addr += "\nuid=" + PlayerState.getInstance().getBet();
        	addr += "\n" + ScreenConfig.getActivityConfig().getWidth();
        	addr += "\n" + ScreenConfig.getPopupConfig().getWidth();
        	view.setText(addr);
        }

		dialogManager = new ChatAdapter(this);

		// The previous screen is cleared last, after the holder already points to this activity.
		if (prev != null) prev.clearScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The lobby registers itself again on each resume, so the holder points to it whenever it
		// comes to the front.
		AppContextHolder.setContext(this);
		AppContextHolder.setActivityId(ActivityID.iLobby);

        // When a vote was sent on this resume, the update dialog waits for a later one.
        if (!isVoteDue())
		  showUpdateDialog();
	}

	/**
	 * Returns true when a week has passed since the last vote and the user has not voted yet,
	 * and sends the vote as a side effect. The alt version never votes.
	 */
	public boolean isVoteDue(){
      boolean result = false;
      if (!BuildSettings.isAltVersion()) {
        UserSettings settings = new UserSettings(this);
        // On first run the last vote is set to now minus one week (604,800,000 ms) plus one hour
        // (3,600,000 ms). The due time check below then passes one hour later.
        if (settings.getLastVote() == 0)
          settings.setLastVote(System.currentTimeMillis() - (7*24*60*60*1000) + 60*60*1000);
        sLog.log("vote", "lastvotetime="+(settings.getLastVote()+(7*24*60*60*1000))+" cur="+System.currentTimeMillis());
        // The comparison is strict, so the vote is due only after the full week has passed.
        if (settings.getLastVote()+(7*24*60*60*1000) < System.currentTimeMillis() && !settings.getVote()) {
          sendVote();
          result = true;
        }
      }
      return result;
	}

	private void showUpdateDialog() {
		UserSettings settings = new UserSettings(this);
        if (settings.getNeedUpdate()) {
        	ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();

            // Both buttons get listeners that receive this activity. The later button also gets
            // the settings, so its choice can be stored.
            buttons.add(new ButtonInfo(getString(R.string.update), ButtonInfo.buttonType.BLUE, new LobbyOpenListener(this)));
            buttons.add(new ButtonInfo(getString(R.string.later), ButtonInfo.buttonType.RED, new LobbyDialogListener(this, settings)));

            addPopup(PopupMessage.create(getString(R.string.update), IconInfo.iconGameUpdate,
            		getString(R.string.needupdate), true, buttons));
        }
	}

	 private void sendVote() {
	      UserSettings settings = new UserSettings(this);
	      boolean isVote = settings.getVote();
	      sLog.log("vote", "is user already vote="+isVote);
	      // The stored vote flag is checked again, so this method sends nothing if a vote is
	      // already recorded.
	      if (!isVote) {
	        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
	        List<String> names = new LinkedList<String>();
	        for (Account account : accounts)
	          names.add(account.name);

	        String login = "";
	        // The first Google account name becomes the login. With no accounts, or a null first
	        // name, an empty string is sent.
	        if (names.isEmpty() || names.get(0) == null)
	          login = "";
	        else
	          login = names.get(0);

	        sLog.log("lobby", "send vote packet id="+PlayerState.getInstance().getBet()+" uid="+settings.getPokerUid()+" m="+login);
	        PacketAndroidUserIsVoteRequest votePacket = new PacketAndroidUserIsVoteRequest(PlayerState.getInstance().getBet(),
	            settings.getPokerUid(), login);
	        SocketConnection.writePacket(votePacket);
	      }
	    }

	@Override
	protected void onUnhandledButton(int id) {
	}

	@Override
	protected void onPacket(PacketInput packet) {
		if (autoSeatPending.get()) {  // while waiting for an auto seat, packets also go to the game table
			GameTable.addPendingPacket(packet);
			// A full table info packet launches the auto table with the packet's speed and table
			// size on the current server id. The flag stays set here.
			if (packet.getType() == PacketType.PACKET_TABLE_FULL_INFO) {
				TableFullInfoInput info = (TableFullInfoInput)packet;
				ActivityLauncher.startAutoTable(GameStartType.game_type_auto, GameType.CASH, info.getSpeed(), TableSize.get(info.getTablePosition()),
						LobbyActivity.this, SocketConnection.getServerId());
			}
		}

		// This runs after the queueing above, so a packet queued for the table is still handled by
		// the lobby. Types not listed are ignored.
		switch (packet.getType()) {
			case PACKET_USER_INFO:
				refreshUserInfo();
				// New user info refreshes the view and removes loading popups, such as the one
				// shown while a social login is sent.
				removeLoadingPopups();
				break;
			case PACKET_TOURNAMENT_WIN_INFO:
				sLog.log("PACKET_TOURNAMENT_WIN_INFO", "LOBBY");
				addPopup(PopupMessage.createTableInfo(this, (PacketTournamentWinInfoInput)packet, true));
				break;
			case PACKET_DAILY_BONUS:
				addPopup(new BonusPopup((PacketDailyBonus)packet));
				break;
			case PACKET_FRIENDS_GET:
				onFriendsReceived((PacketFriendsGet)packet);
				break;
			case PACKET_ADD_PLAYER_TO_TABLE_ERROR:
				autoSeatPending.set(false); // a refusal ends the wait for an auto seat
				// The refusal also discards every packet queued for the game table, so a later
				// auto seat starts with an empty queue.
				GameTable.pendingPackets.clear();
				onAddPlayerError((PacketAddPlayerToTableErrorInput)packet);
				break;
			case PACKET_AUTO_TABLE_IS_AVAILABLE_ON_OTHER_SERVER:
				AutoTableAvailableOnOtherServerInput sInput = (AutoTableAvailableOnOtherServerInput) packet;
				handleAutoTableAvailable(sInput.getTableId());
				break;
		}
	}

	public void onAddPlayerError(PacketAddPlayerToTableErrorInput packet) {
		// Both results clear popups before adding the message. Other results are ignored.
		switch (packet.getResult()) {
			case NOT_ENOUGH_MONEY:
				removePopups(true);
				addPopup(PopupMessage.showNoMoneyTable(this));
				break;
			case WAS_NOT_ADDED:
				removePopups(true);
				addPopup(PopupMessage.showNoMoneyTable(this));
				break;
		}
	}

	/**
	 * Looks up a ServerEntry by the given id. If there is none, the auto table packet goes out on
	 * the current connection. Otherwise the socket is reopened to that server with the packet
	 * queued to send once it connects.
	 */
	private void handleAutoTableAvailable(int serverId) {
		Log.e("PacketAutoTableIsAvailableOnOtherServerInput", "now=" + SocketConnection.getConnector().getPort());
		ServerEntry server = ServerEntry.findById(serverId);
		if (server != null)
			Log.e("PacketAutoTableIsAvailableOnOtherServerInput", "now=" + server.getPort());
		if (server == null) {
			SocketConnection.writePacket(new AutoCashTablePacket(true));
		} else {
			final ArrayList packets = new ArrayList();
			packets.add(new AutoCashTablePacket(true));
			SocketConnection.reopenSocket(server, packets, null);
		}
	}
	public void requestAutoTable() {
		// The flag is set before the request is written, so no reply can arrive before packets
		// start being queued for the table.
		autoSeatPending.set(true);
		SocketConnection.writePacket(new AutoCashTablePacket(false));
	}

	private RelativeLayout createRootLayout() {
		RelativeLayout rootLayout = new RelativeLayout(this);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);

		lobbyView = new LobbyView(this);
		RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lobbyView.setLayoutParams(mapParams);

		rootLayout.addView(lobbyView);

		refreshUserInfo();

		return rootLayout;
	}

	private void onFriendsReceived(PacketFriendsGet packet) {
		this.friends = packet.getFriends();
		MyApp.getInstance().setFriends(this.friends);

		// The unread counts of all friends are summed for the mail badge. For example, friends
		// with 3 and 0 unread messages show 3, and an empty list shows 0.
		int sum = 0;
		for (int i = 0; i < this.friends.size(); i++)
			sum += this.friends.get(i).getUnreadCount();

		lobbyView.setPlayerMail(sum);
		lobbyView.setFriends(this.friends);
	}

	/**
	 * Fills the view from the player singleton. The mail value set here is replaced when the
	 * friends packet arrives, because this method also requests the friends list.
	 */
	public void refreshUserInfo() {
		PlayerState state = PlayerState.getInstance();

		lobbyView.setPlayerName(state.getNickname());
		lobbyView.setPlayerMail(state.getMinRaise());
		lobbyView.setPlayerLvl(state.getTier());
		lobbyView.setPlayerMoney(state.getBankroll());
		lobbyView.setPlayerVIP(state.getMaxRaise());

		SocketConnection.writePacket(new PacketFriendsGetRequest());

		MyApp.getInstance().showLobbyAvatar(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sLog.log("onActivityResult " + requestCode +" "+ resultCode);
		// Code 101 with RESULT_OK shows the loading popup and sends the token, the user id (0 if
		// absent) and the stored password. Code 64206 is forwarded to the active Facebook session,
		// and loading popups are removed when it fails. Code 103 is only logged.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				sLog.log("VK.Api", "VK_REQUEST_LOGIN access_token received");
				addPopup(LoadingPopup.getInstance());
				SocketConnection.writePacket(new VkTokenPacket(data.getStringExtra("token"), data.getLongExtra("user_id", 0), AppPreferences.loadUserCredentials(this).getPassword()));
			}
		} else if (requestCode == 64206) {
			if (Session.getActiveSession() != null)
				Session.getActiveSession().onActivityResult(LobbyActivity.this, requestCode, resultCode, data);

			if (resultCode != RESULT_OK) {
				removeLoadingPopups();
			}
		} else if (requestCode == 103) {
			if(resultCode == RESULT_OK){
				sLog.log("TW_REQUEST_LOGIN token received");
				sLog.log("TW_REQUEST_LOGIN secret received");
			}
		}
	}

	@Override
	public void clearScreen() {
		super.clearScreen();
		friends.clear();
		rootLayout = null;
		lobbyView = null;
		dialogManager.release();
		dialogManager = null;
	}
}
