/*
 * Starts the game table, lobby or splash screen and then finishes the calling activity. The three
 * table launchers and startLobby first add a PleaseWaitPopup to the activity returned by
 * AppContextHolder. Table launches pass the start type, game type, speed, size, table id and
 * server id as extras. Each table launcher throws Error unless the start type fits that launcher
 * or id_server is positive. restartToSplash resets the static state of the popups before starting
 * the splash screen.
 */
package com.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.app.popup.AchievementsPopup;
import com.app.popup.GameMenuPopup;
import com.app.popup.ProfilePopup;
import com.app.popup.RatingPopup;
import com.app.popup.SettingsPopup;
import com.app.popup.ShopPopup;
import com.app.popup.ShootoutPopup;
import com.app.popup.PleaseWaitPopup;
import com.app.popup.SitAndGoPopup;
import com.app.popup.TableSelectPopup;
import com.app.resources.GameTableKeys;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.sound.SoundManager;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.SplashActivity;

import simple_client.models.GameType;
import simple_client.models.PlayerState;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;

/**
 * Helper used to launch new activities and to finish the current one
 * 
 */
public class ActivityLauncher {

	/**
	 * Every launcher calls this after startActivity, so the calling screen does not stay under the
	 * new one.
	 */
	private static void finishActivity(BasePopupActivity activity){
		activity.finish();
		Log.e("finishActivity", "finishActivity");
	}
	
	/**
	 * Reopens a known table id for a manual join or a reconnect. Any start type is accepted when
	 * id_server is above zero. Example: game_type_auto with id_server 0 throws Error, but with
	 * id_server 3 it launches.
	 */
	public static void startGameTableAddToWatcherOrReconnect(
			GameStartType value, TableType type, TableSize size, TableSpeed speed, int id,
			BasePopupActivity activity, short id_server) {
		Log.e("lifecicle", "startGameTableAddToWatcherOrReconnect");
		if ((value == GameStartType.game_type_manual)
				|| (value == GameStartType.game_type_reconnect) || id_server > 0) {
			((BasePopupActivity) AppContextHolder.getContext()).addPopup(new PleaseWaitPopup());
			// The context activity must be a BasePopupActivity, or the cast above fails before any
			// intent is built.
			Intent intent = new Intent(activity, GameTable.class);
			intent.putExtra(GameStartType.getStringKey(), value);
			intent.putExtra(GameType.getStringKey(), type.getGameType());
			// This extra uses a literal key rather than a key getter, so the receiving activity
			// must read the same literal.
			intent.putExtra("key_game_table_type", type.getId());
			intent.putExtra(TableSpeed.getStringKey(), speed.getId());
			intent.putExtra(TableSize.getStringKey(), size.getId());
			intent.putExtra(GameTableKeys.TABLE_ID.name(), id);
			intent.putExtra(GameTableKeys.SERVER_ID.name(), id_server);
			// CLEAR_TOP with NEW_TASK reuses an existing task and drops any activities above an
			// existing GameTable instance.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			finishActivity(activity);
		} else {
			throw new Error("Wrong method");
		}
	}

	/**
	 * Starts a fresh or automatically chosen table. No table is picked yet, so TABLE_ID is sent as
	 * -1.
	 */
	public static void startNewOrAutoTable(GameStartType value,
			TableType type, TableSize size, TableSpeed speed, BasePopupActivity activity,
			short id_server) {
		Log.e("lifecicle", "startGameTableNewOrAutoTable");
		if ((value == GameStartType.game_type_new_table)
				|| (value == GameStartType.game_type_auto) || id_server > 0) {
			((BasePopupActivity) AppContextHolder.getContext()).addPopup(new PleaseWaitPopup());
			// The stored table is reset to tableId -2 before launch, so the old saved id does not
			// describe the new table.
			AppPreferences.clearPlayingTable(activity);
			Intent intent = new Intent(activity, GameTable.class);
			intent.putExtra(GameStartType.getStringKey(), value);
			intent.putExtra(GameType.getStringKey(), type.getGameType());
			intent.putExtra("key_game_table_type", type.getId());
			intent.putExtra(GameTableKeys.TABLE_ID.name(), -1);
			intent.putExtra(GameTableKeys.SERVER_ID.name(), id_server);
			intent.putExtra(TableSpeed.getStringKey(), speed.getId());
			intent.putExtra(TableSize.getStringKey(), size.getId());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			activity.startActivity(intent);
			finishActivity(activity);
		} else {
			throw new Error("Wrong method");
		}
	}

	/**
	 * Unlike the other two table launchers, it adds no "key_game_table_type" extra, and it accepts
	 * only game_type_auto unless id_server is positive.
	 */
	public static void startAutoTable(GameStartType value,
			GameType gameType, TableSpeed speed, TableSize size, BasePopupActivity activity, short id_server) {
		
		Log.e("lifecicle", "startGameTableAuto");
		if ((value == GameStartType.game_type_auto) || id_server>0) {

			AppPreferences.clearPlayingTable(activity);
		
			((BasePopupActivity) AppContextHolder.getContext()).addPopup(new PleaseWaitPopup());
			Intent intent = new Intent(activity, GameTable.class);
			intent.putExtra(GameStartType.getStringKey(), value);
			// The GameType value itself is stored here, where the other launchers store
			// type.getGameType().
			intent.putExtra(GameType.getStringKey(), gameType);
			intent.putExtra(TableSpeed.getStringKey(), speed.getId());
			intent.putExtra(TableSize.getStringKey(), size.getId());
			intent.putExtra(GameTableKeys.TABLE_ID.name(), -1);
			intent.putExtra(GameTableKeys.SERVER_ID.name(), id_server);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			activity.startActivity(intent);
			finishActivity(activity);
		} else {
			throw new Error("Wrong method");
		}
	}

	/**
	 * The activity must be a BasePopupActivity, or the cast at finish fails. "isAfterSplash" tells
	 * the lobby whether it was reached from the splash screen.
	 */
	public static void startLobby(Activity activity, boolean fromSplash) {
		Log.e("lifecicle", "startLobby");
		// Leaving a game table stops its sounds and turns sound off before the lobby opens.
		if(activity instanceof GameTable){
			((GameTable)activity).stopSound();
			SoundManager.setCanPlay(false);
		}
		((BasePopupActivity) AppContextHolder.getContext()).addPopup(new PleaseWaitPopup());
		Intent intent = new Intent(activity, LobbyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isAfterSplash", fromSplash);
		activity.startActivity(intent);
		finishActivity((BasePopupActivity)activity);


	}

	/**
	 * Adds no wait popup. The win packet travels to the lobby under the extra key
	 * "PacketTournamentWinInfoInput".
	 */
	public static void startLobbyWithTournamentWinInfo(Activity activity,
			PacketTournamentWinInfoInput inputWin) {
		Log.e("lifecicle", "startLobbyWithPopupTournamentWinInfo");

		Intent intent = new Intent(activity, LobbyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("PacketTournamentWinInfoInput", inputWin);
		activity.startActivity(intent);
		finishActivity((BasePopupActivity)activity);
	}

	/**
	 * Clears the screen and resets the static popup caches, so popups are built anew after the
	 * restart. Unlike the other launchers, this intent carries no flags or extras.
	 */
	public static void restartToSplash(BasePopupActivity activity, boolean isInGame) {
		Intent intent = new Intent(activity, SplashActivity.class);
		activity.clearScreen();
			
		ShopPopup.reset();
		SettingsPopup.clearInstance();
		TableSelectPopup.reset();
		SitAndGoPopup.clearInstance();
		ShootoutPopup.clearInstance();
		AchievementsPopup.clearInstance();
		ProfilePopup.clearInstance();
		RatingPopup.clearCache();
		GameMenuPopup.reset();
		// A false isInGame leaves the PlayerState singleton's flag as it was; it is not cleared.
		if(isInGame)
			PlayerState.getInstance().setInGame(true);

		activity.startActivity(intent);
		
		finishActivity(activity);

		
	}


}
