/*
 * Runs the poker table screen: onCreate builds the views in setupTableLayout, then startTableUi
 * reconnects, watches, creates or finds a table and sends the matching packets. Server packets
 * enter through onPacket and dispatchPacket. Packets for another table are held in queuedPackets
 * until onTableFullInfo arrives. Handlers change state at once or add TableAnimation steps to
 * animationQueue, and processNextAnimation runs the head step; each step ends by calling
 * removeCurrentAndStartNext, directly or from onAnimationFinished or onCardDealt. Taps reach
 * onUnhandledButton and onBottomMenuClick, which send moves through sendMove. tableManager holds
 * the seated players' state that all of these read and change.
 */
package com.zenvevel.newPoker;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.AsyncTasks.DelayedAnimationTask;
import com.app.AsyncTasks.GameTableAutoAction;
import com.app.animation.AnimCards;
import com.app.animation.AnimTimer;
import com.app.animation.PlayerSeat;
import com.app.animation.table.AchievementAnimation;
import com.app.animation.table.AnimationQueue;
import com.app.animation.table.AnimationType;
import com.app.animation.table.ChangeBottomMenuAnimation;
import com.app.animation.table.CheepsToBankAnimation;
import com.app.animation.table.DealCardsAnimation;
import com.app.animation.table.DrawCardsOnDescAnimation;
import com.app.animation.table.HideAllCardsAnimation;
import com.app.animation.table.HideBottomMenuAnimation;
import com.app.animation.table.MyPlayerShowCardsAnimation;
import com.app.animation.table.NewPlayerAddedAnimation;
import com.app.animation.table.PacketFullTableInfoAnimation;
import com.app.animation.table.PauseAnimation;
import com.app.animation.table.PlayerActionAnimation;
import com.app.animation.table.PlayerFoldAnimation;
import com.app.animation.table.PlayerTimerStopAllAnimation;
import com.app.animation.table.SetAllPlayersWinnerFalseAnimation;
import com.app.animation.table.SetHandTextAnimation;
import com.app.animation.table.SetMyPlayerAnimation;
import com.app.animation.table.SetPlayerStackAnimation;
import com.app.animation.table.ShowDillerChipAnimation;
import com.app.animation.table.ShowPlayerBalloonAnimation;
import com.app.animation.table.ShowPlayerTimerAnimation;
import com.app.animation.table.SoundPlayAnimation;
import com.app.animation.table.StandUpPlayerAnimation;
import com.app.animation.table.TableAnimation;
import com.app.animation.table.TableDeletedAnimation;
import com.app.animation.table.TournamentWinInfoAnimation;
import com.app.animation.table.WinnerGiveChipsAnimation;
import com.app.animation.table.WinnerShowCardsOnFoldAnimation;
import com.app.animation.table.WinnersDownAllCardsAnimation;
import com.app.animation.table.WinnersShowAllCardsAnimation;
import com.app.animation.table.WinnersShowCardsAnimation;
import com.app.buttons.BtnIdGameTable;
import com.app.handevaluator.CardSelection;
import com.app.handevaluator.HandEvaluator2;
import com.app.handevaluator.UserHand;
import com.app.helper.ActivityLauncher;
import com.app.helper.AppPreferences;
import com.app.helper.GameFormulas;
import com.app.helper.GameStartType;
import com.app.helper.GameTableStatusManager;
import com.app.helper.UserCredentials;
import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.ScreenConfig;
import com.app.main.sLog;
import com.app.players.BoardView;
import com.app.players.DealerMessenger;
import com.app.players.DeckFactory;
import com.app.players.GiftSmilePanel;
import com.app.players.PlayerInfoLabels;
import com.app.players.PlayerSeatManager;
import com.app.players.RaiseMenu;
import com.app.players.sAnimationManager;
import com.app.players.sDeck;
import com.app.players.sGameBottomMenu;
import com.app.players.sGiftSmileItem;
import com.app.popup.ButtonRowPopup;
import com.app.popup.GameMenuPopup;
import com.app.popup.OpponentPopup;
import com.app.popup.PleaseWaitPopup;
import com.app.popup.PopupFriends;
import com.app.popup.PopupMessage;
import com.app.popup.PopupPlayerMenu;
import com.app.popup.SimpleMessagePopup;
import com.app.popup.TakeToTablePopup;
import com.app.resources.ActivityID;
import com.app.resources.GameTableKeys;
import com.app.resources.PokerResources;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.resources.TableImageResources;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;
import com.app.user.UserSettings;
import com.app.sound.SoundManager;
import com.app.sound.SoundResources;
import com.app.sound.Vibration;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.MessageManager;
import com.app.ui.OutlinedText;
import com.app.ui.ResourceViewFactory;
import com.app.ui.TextFormatter;
import com.app.ui.chat.ChatPanel2;
import com.app.ui.chat.ChatViewFactory;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import simple_client.models.Card;
import simple_client.models.GameType;
import simple_client.models.PlayerAction;
import simple_client.models.PlayerState;
import simple_client.models.PlayerStatus;
import simple_client.models.StagesOfTheGame;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.PacketErrorInput;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.PacketBlindsUpInput;
import simple_client.paket.model.game.PacketGameInput;
import simple_client.paket.model.game.PacketGameTableChatInput;
import simple_client.paket.model.game.PacketGameWinnersInput;
import simple_client.paket.model.game.PacketMoveOutput;
import simple_client.paket.model.game.PacketSetStackInput;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;
import simple_client.paket.model.game.PacketUserEmotionInput;
import simple_client.paket.model.game.PacketUserEmotionOutput;
import simple_client.paket.model.game.PacketUserGiftInput;
import simple_client.paket.model.game.PacketUserGiftOutput;
import simple_client.paket.model.game.SequencedPacket;
import simple_client.paket.model.profile.PacketUserInfoInput;
import simple_client.paket.model.ratings.PacketUserAchievement;
import simple_client.paket.model.ratings.PacketUserLevelUp;
import simple_client.paket.model.a.PacketTournamentIsOnOtherServer;
import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.PacketFriendsGet;
import simple_client.paket.model.social.PacketFriendsGetRequest;
import simple_client.paket.model.social.SocialAccount;
import simple_client.paket.model.tables.AddPlayerToCashTableInput;
import simple_client.paket.model.tables.AddPlayerToCashTablePacket;
import simple_client.paket.model.tables.AddWatcherToTablePacket;
import simple_client.paket.model.tables.CreateCashTablePacket;
import simple_client.paket.model.tables.FindOrCreateTournamentTablePacket;
import simple_client.paket.model.tables.IsTableExistsInput;
import simple_client.paket.model.tables.PacketAddPlayerToTableErrorInput;
import simple_client.paket.model.tables.PacketTableWasDeletedInput;
import simple_client.paket.model.tables.StandUpPlayerInput;
import simple_client.paket.model.tables.StandUpType;
import simple_client.paket.model.tables.TableFullInfoInput;
import simple_client.paket.model.tables.TablePlaceReserve;
import simple_client.paket.model.tables.TableReconnect;

/**
 * Game table activity.
 */
public class GameTable extends BasePopupActivity 
{
	/** Stores a packet received before the table was opened automatically. */
	public static synchronized void addPendingPacket(PacketInput packet)
	{
		// The list is static, so packets that arrive before any table screen exists are kept;
		// startTableUi replays them through dispatchPacket in the game_type_auto cash case and
		// then clears the list.
		sLog.log("setTablePlace addAllReceivedMessagesAfterAutoTable", packet.getType()+"");
		pendingPackets.add(packet);
	}

	//public interface
	public boolean getSelf()
	{
		// Returns true only on a cash table with more than one active player. While tableType is
		// still null (before the intent or the full table info is read), and for every other game
		// type, it returns false.
		synchronized(GameTable.this)
		{
			if(tableManager != null && tableType != null)
			{
				if(tableType.getGameType() == GameType.CASH)
				{
					return tableManager.getActivePlayersCount() > 1;
				}
			}
		}
		return false;
	}

	public int removeAkPopups()
	{
		// Returns tableId as it stands: the intent's TABLE_ID (or -2 if absent) set in
		// startTableUi, and later the id carried by the full table info packet.
		return tableId;
	}

	private void setExtraActionDelay(final int responseDelayInMillis)
	{
		// Writes under the same monitor that getActionTimeoutMillis reads under, so that reader
		// sees the new delay together with baseActionDelay.
		synchronized(GameTable.this)
		{
			extraActionDelay = responseDelayInMillis;
		}
	}

	private void setBaseActionDelay(int actionDelayInMillis) {
		// synchronized(this) uses the same monitor as the GameTable.this blocks in the other delay
		// methods.
		synchronized (this) {
			baseActionDelay = actionDelayInMillis;
		}
	}

	public int getActionTimeoutMillis(){
		synchronized(GameTable.this)
		{
			if(tableManager != null)
			{
				if(tableManager.isUserSeated())
				{
					// The timeout is the sum of the winners delay (base), the per-turn delay
					// (extra) and the table speed. For example, base 2000, extra 2000 and a speed
					// of 10 seconds give 14000 ms, and 17000 ms on preflop.
					final int actionTimeOutMillis = baseActionDelay + extraActionDelay + tableSpeed.getSpeedInSeconds()*1000;
					if(stage == StagesOfTheGame.PREFLOP)
					{
						return actionTimeOutMillis + 3000;
					}
					return actionTimeOutMillis;
				}
			}
		}
		// A user who is not seated gets a very large timeout, so for a watcher the wait is in
		// effect unbounded.
		return 499999999;
	}

	private static byte nextAnimationId()
	{
		// The counter is static, so each table screen created gets a different group id from the
		// one before it; setupTableLayout wraps that id in animationSet.
		if(animationCounter > 253)
		{
			animationCounter = 1;
		}
		animationCounter++;
		return animationCounter;
	}

	@Override
	protected void onPacket(PacketInput packet)
	{
		// After clearScreen has nulled the views, any late packet is dropped here, because its
		// handlers would dereference those views.
		if(isWiped)
		{
			sLog.print("isWiped" + isWiped + " packet.getPacketType();=" + packet.getType());
			return;
		}
		final PacketType packetType = packet.getType();
		// The description built here goes to the logs and, on failure, becomes the message of the
		// reported Error, so a crash report names the packet that caused it.
		String packetTypeWithNew = "" + "PacketType=" + packetType.name();
		try
		{
			packetTypeWithNew = "" + "PacketType=" + packetType.name();
			if(packetType==PacketType.PACKET_GAME)
			{
				// For game packets it adds the hasPlayerMask, isAllIn and stage values, which are
				// the flags that decide which animations onGamePacket queues.
				packetTypeWithNew = packetTypeWithNew + "NewGame= " + ((PacketGameInput)packet).hasPlayerMask();
				packetTypeWithNew = packetTypeWithNew +  " New Stage= " + ((PacketGameInput)packet).isAllIn();
				packetTypeWithNew = packetTypeWithNew + " " + ((PacketGameInput)packet).getStage().name();
			}
			sLog.logTag(sLog.Tag.NewPacketAtGameTable, packetTypeWithNew);
			sLog.log("MyLog", "type=" + packetType);
			// Passes true so that a sequenced packet for another table is kept in queuedPackets
			// and not lost.
			this.dispatchPacket(packet, true);
		}
		catch(Throwable error)
		{
			// Any throw from a handler is wrapped with the packet description, reported, and
			// followed by startDataLoader, the same call onResume uses to reload the table after a
			// pause.
			final Error cause = new Error(packetTypeWithNew, error);
			MyApp.reportException(cause);
			startDataLoader();
		}
	}

	/** Packets of another table are queued until the full table info arrives. */
	private void dispatchPacket(PacketInput packet, boolean addAllReceivedMessagesAfterAutoTable)
	{
		// A SequencedPacket carries a table id in getSequence. Packets whose id differs from
		// tableId are held or dropped. Unsequenced packets are always handled.
		if(packet instanceof SequencedPacket)
		{
			if(((SequencedPacket)packet).getSequence() != tableId)
			{
				sLog.log(sLog.Tag.NewPacketAtGameTable.name(), " tableId=" + tableId);
				// When onTableFullInfo replays the queue, it passes false, so a packet that still
				// does not match is dropped instead of being queued again, and the replay loop
				// ends.
				if(addAllReceivedMessagesAfterAutoTable)
				{
					queuedPackets.add(packet);
				}
				return;
			}
		}
		Log.e("processTableMain", packet.getType()+"");
		final PacketType packetType = packet.getType();
		// Each handler either updates state at once or adds animations to the queue. Packet types
		// without a case are ignored.
		switch(packetType)
		{
			case PACKET_TABLE_WAS_DELETED:
			{
				onTableWasDeleted((PacketTableWasDeletedInput)packet);
				break;
			}
			case PACKET_TABLE_FULL_INFO:
			{
				onTableFullInfo((TableFullInfoInput)packet);
				break;
			}
			case PACKET_GAME:
			{
				onGamePacket((PacketGameInput)packet);
				break;
			}
			case PACKET_GAME_WINNERS:
			{
				onGameWinners((PacketGameWinnersInput)packet);
				break;
			}
			case PACKET_ADD_PLAYER_TO_CASH_TABLE:
			{
				onAddPlayerToCashTable((AddPlayerToCashTableInput)packet);
				break;
			}
			case PACKET_STAND_UP_PLAYER:
			{
				onStandUpPlayer((StandUpPlayerInput)packet);
				break;
			}
			case PACKET_IS_TABLE_EXISTS:
			{
				onIsTableExists((IsTableExistsInput)packet);
				break;
			}
			case PACKET_ERROR:
			{
				this.onErrorPacket((PacketErrorInput)packet);
				break;
			}
			case PACKET_USER_EMOTION:
			{
				onUserEmotion((PacketUserEmotionInput)packet);
				break;
			}
			case PACKET_USER_GIFT:
			{
				onUserGift((PacketUserGiftInput)packet);
				break;
			}
			case PACKET_GAME_TABLE_CHAT:
			{
				onGameTableChat((PacketGameTableChatInput)packet);
				break;
			}
			case PACKET_ADD_PLAYER_TO_TABLE_ERROR:
			{
				onAddPlayerError((PacketAddPlayerToTableErrorInput)packet);
				break;
			}
			case PACKET_SET_STACK:
			{
				onSetStack((PacketSetStackInput)packet);
				break;
			}
			case PACKET_TOURNAMENT_WIN_INFO:
			{
				onTournamentWinInfo((PacketTournamentWinInfoInput)packet);
				break;
			}
			case PACKET_BLINDS_UP:
			{
				onBlindsUp((PacketBlindsUpInput)packet);
				break;
			}
			case PACKET_USER_INFO:
			{
				onUserInfo((PacketUserInfoInput)packet);
				break;
			}
			case PACKET_USER_ACHIEVEMENT:
			{
				onUserAchievement((PacketUserAchievement)packet);
				break;
			}
			case PACKET_USER_LEVEL_UP:
			{
				onUserLevelUp((PacketUserLevelUp)packet);
				break;
			}
			case PACKET_TOURNAMENT_IS_ON_OTHER_SERVER:
			{
				onTournamentIsOnOtherServer((PacketTournamentIsOnOtherServer)packet);
				break;
			}
			case PACKET_FRIENDS_GET:
			{
				// The friend list is stored app-wide and also copied here as SocialAccount
				// entries; onPlayerPlaceClick filters this copy when building the invite popup.
				MyApp.getInstance().setFriends(((PacketFriendsGet)packet).getFriends());
				// The list is cleared first, so a repeated friends packet replaces the list
				// instead of adding duplicates.
				friendsList.clear();
				for(int i = 0; i < ((PacketFriendsGet)packet).getFriends().size(); ++i)
				{
				    friendsList.add(new SocialAccount(((PacketFriendsGet)packet).getFriends().get(i)));
				}
				break;
			}
			case PACKET_TABLE_PLACE_RESERVE:
			{
				onTablePlaceReserve((TablePlaceReserve)packet);
				break;
			}
			default:
				break;
		}
	}

	private void onTablePlaceReserve(TablePlaceReserve packet)
	{
		// A released reservation turns the seat back into INVITE only while no user sits there, so
		// a seat taken in the meantime keeps its player view.
		if(!packet.getReserved())
		{
			if(tableManager.getUserAtPlace(packet.getPlace()) == null)
			{
				playersManager.setPlaceType(packet.getPlace(), PokerResources.PlaceType.INVITE);
			}
		}
		else
		{
			// A reserved seat shows the friend wait timer; onPlayerPlaceClick ignores taps on
			// seats of that type.
			playersManager.setPlaceType(packet.getPlace(), PokerResources.PlaceType.FRIEND_WAIT_TIMER);
		}
	}

	private void onTournamentIsOnOtherServer(PacketTournamentIsOnOtherServer packet)
	{
		sLog.log("onTournamentIsOnOtherServer", ""+packet.getServerId());
		// Rebuilds the find-or-create request with this screen's size and speed, and the game
		// variant named by the packet.
		final FindOrCreateTournamentTablePacket tournamentPacket = new FindOrCreateTournamentTablePacket(packet.getGameVariant(), tableSize, tableSpeed);
		final ArrayList<Packet> packetsToSocket = new ArrayList<Packet>();
		packetsToSocket.add(tournamentPacket);
		final ServerEntry serverToLogin = ServerEntry.findById(packet.getServerId());
		if(serverToLogin != null)
		{
			// The socket is reopened on the named server, and the request is sent once that
			// connection is up.
			SocketConnection.reopenSocket(serverToLogin, packetsToSocket, null);
		}
		else
		{
			// An unknown server id is reported and the user is returned to the lobby, because
			// there is nowhere to send the request.
			final String message = "info.getServerId()=" + packet.getServerId();
			MyApp.reportException(new Error(message));
			ActivityLauncher.startLobby(this, false);
		}
	}

	private void onUserAchievement(PacketUserAchievement packet)
	{
		new PlayerState();
		// Achievements and level-ups go through the queue, so onAchievement shows the message in
		// turn with the other table animations instead of over them.
		animationQueue.add(new AchievementAnimation(packet));
	}

	private void onUserLevelUp(PacketUserLevelUp packet)
	{
		animationQueue.add(new AchievementAnimation(packet));
	}

	private void onUserInfo(PacketUserInfoInput packet)
	{
		// Only users currently at the table are updated. The value from getLastLogin is stored as
		// total chips, both on the table copy and, for the own user, on the global profile.
		final PlayerState u = tableManager.getUser(packet.getUserId());
		if(u != null)
		{
			u.setTotalChips(packet.getLastLogin());
			if(isCurrentUser(packet.getUserId()))
				PlayerState.getCurrentUser().setTotalChips(packet.getLastLogin());
		}
	}

	private void onBlindsUp(PacketBlindsUpInput packet)
	{
		// The value from getTimestamp becomes the small blind. The message shows it together with
		// double its value, for example 50 and 100.
		tableManager.setSmallBlind(packet.getTimestamp());
		if(dealerMessenger != null)
		{
			dealerMessenger.showBlindsUp(packet.getTimestamp());
		}
		final String message = String.format(this.getString(R.string.diller_message_blinds_up, packet.getTimestamp(), packet.getTimestamp()*2L));
		final RelativeLayout actionLayout = this.getActionLayout();
		new MessageManager(message, actionLayout);
	}

	private void onTournamentWinInfo(PacketTournamentWinInfoInput packet)
	{
		sLog.log("PACKET_TOURNAMENT_WIN_INFO", "gameTable");
		// Once the table has been left, the info goes to the lobby to show there. Otherwise the
		// board is reset, a 1 s pause follows, and then the info is shown.
		if(isTableLeft)
		{
			LobbyActivity.setPendingGameInfo(packet);
		}
		else
		{
			animationQueue.add(new DrawCardsOnDescAnimation(null, StagesOfTheGame.PREFLOP, true, true));
			animationQueue.add(new PauseAnimation(1000, animationSet));
			animationQueue.add(new TournamentWinInfoAnimation(packet));
		}
	}

	/** set user stack */
	private void onSetStack(PacketSetStackInput packet)
	{
		// The stack change applies only when the packet names this table and its getSeat value
		// equals the own user id. Total chips come from getTimestamp, and the seat's shown stack
		// comes from getStack.
		if(packet.getSequence() == tableId && packet.getSeat() == getCurrentUser().getUserId())
		{
			getCurrentUser().setTotalChips(packet.getTimestamp());
			PlayerState.getCurrentUser().setTotalChips(packet.getTimestamp());
			sLog.log("ChangeStack: ", getCurrentUser().getTotalChips()+"");
			sLog.log("ChangeStack: ", PlayerState.getCurrentUser().getTotalChips()+"");
			animationQueue.add(new SetPlayerStackAnimation(getCurrentUser().getPlace(), packet.getStack(), false));
		}
		else
		{
			sLog.log("onSetStackResponse", "getCurrentUser().getUserId()=" + getCurrentUser().getUserId() + " input.getUserId()=" + packet.getSeat() + " " + packet.getSequence() + " " + tableId);
		}
	}

	public void onAddPlayerError(PacketAddPlayerToTableErrorInput packet)
	{
		sLog.log("PacketAddPlayerToTableErrorInput", "PacketAddPlayerToTableErrorInput " + packet.getResult() + " " + packet.getType());
		// clearTableForNewGame removes the own user that takeSeat added in advance, so the seat is
		// freed before the error is shown.
		clearTableForNewGame();
		switch(packet.getResult())
		{
			case WAS_NOT_ADDED:
			{
				// The place was taken by someone else: a busy-place message is shown, and the own
				// seat view is cleared.
				final ArrayList<ButtonInfo> b = new ArrayList<ButtonInfo>();
				b.add(new ButtonInfo(this.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new GameTableClickListener(this)));
				addPopup(PopupMessage.createMessage(getString(R.string.thisplaceisbisy), IconInfo.iconError, getString(R.string.thisplaceisbisy), true, b));
				animationManager.clearMyPlayer();
				break;
			}
			case NOT_ENOUGH_MONEY:
			{
				// A rejected buy-in shows the no-money popup for tables.
				addPopup(PopupMessage.showNoMoneyTable(this));
				break;
			}
			default:
				break;
		}
	}

	public void onIsTableExists(IsTableExistsInput input)
	{
		// An existing table is reopened with the reconnect start type on the same server. A table
		// that no longer exists sends the user to the lobby.
		if(input.isExists())
		{
			ActivityLauncher.startGameTableAddToWatcherOrReconnect(GameStartType.game_type_reconnect, tableType, tableSize, tableSpeed, tableId, this, serverId);
		}
		else
		{
			ActivityLauncher.startLobby(this, false);
		}
	}
	
	// animation
	public void processNextAnimation()
	{
		// After clearScreen, queued steps are not run, because their handlers use views that have
		// been nulled.
		if(isWiped)
		{
			sLog.print("isWiped" + isWiped + "onAnimationProcessNextEvent");
			return;
		}
		try
		{
			// The head of the queue is the step now running. Its handler, or a later animation
			// callback, must call removeCurrentAndStartNext, or the queue stops;
			// skipCurrentAnimation exists to free a step that never ends.
			final TableAnimation animation = animationQueue.getCurrent();
			sLog.logTag(sLog.Tag.animation, "onAnimationProcessNextEvent animation.getAnimationType()= "+animation.getType());
			// Stores the start time of this step in an AtomicLong, so it can be read from threads
			// other than the UI thread.
			lastAnimationTime.set(System.currentTimeMillis());
			switch(animation.getType())
			{
				case PACKET_FULL_TABLE_INFO:
				{
					// startNext is true because this step came from the queue, and
					// applyTableFullInfo must finish it once the state has been applied.
					applyTableFullInfo((PacketFullTableInfoAnimation)animation, true);
					break;
				}
				case SET_HAND_TEXT:
				{
					onSetHandText((SetHandTextAnimation)animation);
					break;
				}
				case PLAYER_FOLD:
				{
					onPlayerFold((PlayerFoldAnimation)animation);
					break;
				}
				case WINNERS_DOWN_ALL_CARDS:
				{
					onWinnersDownAllCards((WinnersDownAllCardsAnimation)animation);
					break;
				}
				case SET_ALL_PLAYERS_WINNER_FALSE:
				{
					onSetAllPlayersWinnerFalse((SetAllPlayersWinnerFalseAnimation)animation);
					break;
				}
				case PAUSE:
				{
					this.onPauseAnimation((PauseAnimation)animation);
					break;
				}
				case SOUND_PLAY:
				{
					onSoundPlay((SoundPlayAnimation)animation);
					break;
				}
				case SET_PLAYER_STACK:
				{
					onSetPlayerStack((SetPlayerStackAnimation)animation);
					break;
				}
				case DRAW_CARDS_ON_DESC:
				{
					onDrawCardsOnDesc((DrawCardsOnDescAnimation)animation, true);
					break;
				}
				case ANIMATION_PACKET_TOURNAMENT_WIN_INFO_INPUT:
				{
					onTournamentWinInfoAnimation((TournamentWinInfoAnimation)animation);
					break;
				}
				case HIDE_ALL_CARDS:
				{
					onHideAllCards((HideAllCardsAnimation)animation);
					break;
				}
				case DEAL_CARDS:
				{
					onDealCards((DealCardsAnimation)animation);
					break;
				}
				case SET_MY_PLAYER:
				{
					onSetMyPlayer((SetMyPlayerAnimation)animation);
					break;
				}
				case SHOW_PLAYER_TIMER:
				{
					onShowPlayerTimer((ShowPlayerTimerAnimation)animation);
					break;
				}
				case CHEEPS_TO_BANK:
				{
					onCheepsToBank((CheepsToBankAnimation)animation);
					break;
				}
				case WINNERS_SHOW_ALL_CARDS:
				{
					onWinnersShowAllCards((WinnersShowAllCardsAnimation)animation);
					break;
				}
				case SHOW_PLAYER_BALLONE:
				{
					onShowPlayerBalloon((ShowPlayerBalloonAnimation)animation);
					break;
				}
				case CHANGE_BOTTOM_MENU_WITH_AUTO_ACTION:
				{
					onChangeBottomMenu((ChangeBottomMenuAnimation)animation);
					break;
				}
				case PLAYER_MOVE:
				{
					onPlayerMove((PlayerActionAnimation)animation);
					break;
				}
				case SHOW_DILLER_CHIP:
				{
					onShowDillerChip((ShowDillerChipAnimation)animation);
					break;
				}
				case MY_PLAYER_SHOW_CARDS:
				{
					onMyPlayerShowCards((MyPlayerShowCardsAnimation)animation);
					break;
				}
				case PLAYER_TIMER_STOP_ALL:
				{
					onPlayerTimerStopAll((PlayerTimerStopAllAnimation)animation);
					break;
				}
				case ANIMATION_STAND_UP_PLAYER:
				{
					onStandUpAnimation((StandUpPlayerAnimation)animation);
					break;
				}
				case HIDE_BOTTOM_MENU:
				{
					onHideBottomMenu((HideBottomMenuAnimation)animation);
					break;
				}
				case ANIMATION_PROCESS_NEW_PLAYER_WAS_ADDED:
				{
					onNewPlayerAdded((NewPlayerAddedAnimation)animation);
					break;
				}
				case ANIMATION_WINNER_SHOW_CARDS_ON_FOLD:
				{
					onWinnerShowCardsOnFold((WinnerShowCardsOnFoldAnimation)animation);
					break;
				}
				case WINNERS_GIVE_CHIPS:
				{
					onWinnersGiveChips((WinnerGiveChipsAnimation)animation);
					break;
				}
				case ACHIEVEMENTS:
				{
					onAchievement((AchievementAnimation)animation);
					break;
				}
				case ANIMATION_TABLE_WAS_DELETED_INPUT:
				{
					onTableDeletedAnimation((TableDeletedAnimation)animation);
					break;
				}
				case WINNERS_SHOW_CARDS:
				{
					onWinnersShowCards((WinnersShowCardsAnimation)animation);
					break;
				}
				default:
					break;
			}
		}
		catch(NullPointerException exception)
		{
			// A NullPointerException in any handler is reported and the screen returns to the
			// lobby instead of leaving the queue stuck.
			MyApp.reportException(exception);
			ActivityLauncher.startLobby(this, false);
		}
	}
	
	// dialogs
	public void showLeaveDialog()
	{
		// When canLeaveWithoutLosingBet returns true, the lose-your-bet sentence is added to the
		// question.
		final boolean withoutLosingBet = this.canLeaveWithoutLosingBet();
		// The dialog is built only when no PopupMessage is already open, so repeated back presses
		// do not stack dialogs.
		if(!this.hasPopup(PopupMessage.class, true))
		{
			final ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
			buttons.add(new ButtonInfo(this.getString(R.string.yes), ButtonInfo.buttonType.RED, new LeaveTableClickListener(this))); 
			buttons.add(new ButtonInfo(this.getString(R.string.no), ButtonInfo.buttonType.BLUE, new GameTableToggleClickListener(this)));
			final String istr = this.getString(R.string.do_you_want_to_stand_up);
			String message = "";
			if(withoutLosingBet) message = istr + " " + this.getString(R.string.you_will_lose_your_bet);
			else message = istr;
			addPopup(PopupMessage.createMessage(this.getString(R.string.leave_game), IconInfo.iconExitConfirm, message , true, buttons));
		}
	}

	@Override
	public RelativeLayout getActionLayout() 
	{
		// Popups and MessageManager toasts attach to the root layout, which also holds the game
		// table layout.
		return rootLayout;
	}

	@Override
	protected void onStop(){
		super.onStop();
		//stop analytics activity tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		Log.e("lifecicle", "onStop");
	}

	@Override
	protected void onStart(){
		super.onStart();
		//activity started, start tracking here
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		final PowerManager pw = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
		final KeyguardManager km = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
		// When the keyguard is in restricted input mode, the screen is still locked.
		final boolean keyguardLocked = km.inKeyguardRestrictedInputMode();
		Log.e("lifecicle", "onResume " + pw.isScreenOn() + " " + keyguardLocked);
		AppContextHolder.setActivityId(ActivityID.iGameTable);
		/** reconnects when the screen is back on and unlocked after a pause */
		if(pw.isScreenOn() && !keyguardLocked)
		{
			if(wasPaused)
			{
				Log.e("lifecicle", "onSocketErrorReconnectButtonClick");
				wasPaused = false;
				startDataLoader();
			}
		}
		if(soundManager!=null)
		{
			// Sounds stopped in onPause are resumed here.
			soundManager.resumeAll();
		}
	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.e("lifecicle", "onRestart");
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Marks the pause so that the next unlocked onResume calls startDataLoader to get the
		// table state that was missed.
		wasPaused = true;
		final KeyguardManager km = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
		final boolean keyguardLocked = km.inKeyguardRestrictedInputMode();
		final PowerManager pw = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
		if(soundManager != null)
		{
			// All sounds stop while the screen is in the background.
			soundManager.stopAll();
		}
		Log.e("lifecicle", "onPause " + pw.isScreenOn() + " " + keyguardLocked);
	}

	/**
	 * True from onPause until a resume reloads the table.
	 */
	public boolean isPaused()
	{
		// Together with resume, this lets other code do the same reload that onResume does,
		// without the screen and lock checks.
		return wasPaused;
	}

	/**
	 * Reloads the table state, as onResume does after a pause.
	 */
	public void resume()
	{
		// Clears the flag first, so a following onResume does not reload a second time.
		wasPaused = false;
		startDataLoader();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final MyApp application = (MyApp)this.getApplicationContext();
		// Sends one app-view hit to the table tracker each time the screen is created.
		application.getOrCreateTracker(MyApp.TrackerName.TABLE_TRACKER).send(new com.google.android.gms.analytics.HitBuilders.AppViewBuilder().build());
		overridePendingTransition(0, 0);
		// The previous screen is captured before AppContextHolder is switched, so it can be
		// cleared after this table has been built.
		final BasePopupActivity lastActivity = (BasePopupActivity)AppContextHolder.getContext();
		// Switched early because code run during setup, such as TextFormatter through
		// AppContextHolder.getContext, reads the current context.
		AppContextHolder.setContext(this);
		System.gc();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// requestWindowFeature must run before setContentView, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(LayoutHelper.toLayoutParams(new Bounds(true)));
		this.setContentView(rootLayout);
		// Size and speed come from the intent (-1 if absent); setupTableLayout reads them again
		// and may replace them with the saved table's values.
		tableSize = TableSize.get(getIntent().getByteExtra(TableSize.getStringKey(), (byte)-1));
		tableSpeed = TableSpeed.get(getIntent().getByteExtra(TableSpeed.getStringKey(), (byte)-1));
		ResourceLoader.setPopupBackground(rootLayout, ResourceLoader.getTableImagePath("ground", TableSize.FIVE), this);
		// The wait popup stays until onTableFullInfo removes it, once the table state has arrived.
		addPopup(new PleaseWaitPopup());
		RelativeLayout gameTableLayout = new RelativeLayout(this);
		gameTableLayout.setLayoutParams(LayoutHelper.toLayoutParams(new Bounds(true)));
		// setupTableLayout creates playersManager, raisePanel and bottomMenu, which startTableUi
		// uses next, so this call must come first.
		setupTableLayout(gameTableLayout);
		rootLayout.addView(gameTableLayout);
		startTableUi();
		if(chatPanel != null) chatPanel.toggle();
		// The previous screen's views are released only after this table is on screen.
		if(lastActivity != null && lastActivity.getActionLayout() != null) lastActivity.clearScreen();
		// A SimpleMessagePopup already open is kept: all popups are removed and that one is added
		// back, so it stays on top of the wait popup.
		final SimpleMessagePopup messagePopup = this.findPopup(SimpleMessagePopup.class);
		if(messagePopup != null)
		{
			removePopups(true);
			addPopup(messagePopup);
		}
	}
	@Override
	public void onUnhandledButton(int id)
	{
		sLog.log("gtbotmenu", "id=" + id);
		if(id == BtnIdGameTable.player_top_left_id.getId())
		{
			// Fixed five-seat buttons map to seat indexes: bottom central is 0, bottom left 1, top
			// left 2, top right 3, and bottom right 4.
			onPlayerPlaceClick(2);
		}
		else if(id == BtnIdGameTable.player_top_right_id.getId())
		{
			onPlayerPlaceClick(3);
		} 
		else if(id == BtnIdGameTable.player_bottom_left_id.getId())
		{
			onPlayerPlaceClick(1);
		}
		else if(id == BtnIdGameTable.player_bottom_right_id.getId())
		{
			onPlayerPlaceClick(4);
		}
		else if(id == BtnIdGameTable.player_bottom_central_id.getId()) 
		{
			onPlayerPlaceClick(0);
		}      
		else if(id == BtnIdGameTable.btm_menu_btn_1_id.getId())
		{
			// The four small bottom buttons pass codes 0 to 3 and the two big ones pass 4 and 5;
			// onBottomMenuClick reads each code according to the menu state.
			onBottomMenuClick(0);
		}
		else if(id == BtnIdGameTable.btm_menu_btn_2_id.getId()) 
		{
			onBottomMenuClick(1);
		}
		else if(id == BtnIdGameTable.btm_menu_btn_3_id.getId())
		{
			onBottomMenuClick(2);
		} 
		else if(id == BtnIdGameTable.btm_menu_btn_4_id.getId())
		{
			onBottomMenuClick(3);
		}
		else if(id == BtnIdGameTable.btm_menu_btn_big_1_id.getId())
		{
			onBottomMenuClick(4);
		}
		else if(id == BtnIdGameTable.btm_menu_btn_big_2_id.getId())
		{
			onBottomMenuClick(5);
		}
		else if(id == BtnIdGameTable.top_smile_btn_id.getId())
		{
			onSmileButtonClick();
		}
		else if(id == BtnIdGameTable.top_menu_btn_id.getId())
		{
			if(this != null)
			{
				onMenuButtonClick();
			}
		}
		else
		{
			// Seats on the larger table use ids whose enum names end in the seat index; for
			// example, player_x9_7 gives seat 7.
			final BtnIdGameTable btnIdTable = BtnIdGameTable.getEnumFromId(id);
			if(btnIdTable != null)
			{
				if(btnIdTable.name().contains("player_x9_"))
				{
					onPlayerPlaceClick(Integer.parseInt(btnIdTable.name().replace("player_x9_", "")));
				}
			}
		}
	}

	private void setupTableLayout(RelativeLayout gameTableLayout)
	{
		// Enables sound playback for this table before the SoundManager below is created.
		SoundManager.setCanPlay(true);

		tableSize = TableSize.get(getIntent().getByteExtra(TableSize.getStringKey(), (byte)-1));
		tableSpeed = TableSpeed.get(getIntent().getByteExtra(TableSpeed.getStringKey(), (byte)-1));
		// The intent's game type selects the table background below, unless a saved table
		// overrides it.
		GameType tableTypeCurrent =  (GameType)getIntent().getSerializableExtra(GameType.getStringKey());

		//check for data need reconnect
		int lastTableId = AppPreferences.getPlayingTableId(this);
		TableType lastTableType = AppPreferences.getPlayingTableType(this);
		lastTableId = AppPreferences.getPlayingTableId(this);
		boolean isWatcherPrev = AppPreferences.isWatcher(this);
		
		if(isReconnectPossible(lastTableId, lastTableType))
		{
			Log.e("lifecicle", "Need reconect was " + tableTypeCurrent+ " now=" + lastTableType.getGameType() + " lastTableId=" + lastTableId);
			tableSize = AppPreferences.getPlayingTableSize(this);
			tableSpeed = AppPreferences.getPlayingTableSpeed(this);
			tableTypeCurrent = lastTableType.getGameType();
		}
		
		// maxSeats bounds every per-seat loop in this class and is taken from the final table
		// size.
		maxSeats = this.tableSize.getSize();
		final byte animationGroup = nextAnimationId();
		// animationSet is passed with animated calls and with every PauseAnimation, so callbacks
		// and pauses carry this table's group.
		animationSet = new PlayerSeat(animationGroup);
		sLog.logTag(sLog.Tag.animation, "================================================================================================================ " + animationQueue.getQueueInfo());
		
		AppContextHolder.setActivityId(ActivityID.iGameTable);
		// The memory figures below are only logged.
		long maxMemory = Runtime.getRuntime().maxMemory();
		sLog.log("onCreate", "maxMemory:" + Long.toString(maxMemory));
		int memoryClass = ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		sLog.log("onCreate", "memoryClass:" + Integer.toString(memoryClass));
		
		localUserSettings = new UserSettings(this);
		sLog.log("DC", "> getCurrentDeckId == " + localUserSettings.getDeckId());
		sLog.log("DC", "> getCurrentTalismanId == " + localUserSettings.getTalismanId());
		
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		sLog.log("DC", "memfree=" + mi.availMem/8/1024 + "kb at time "+System.currentTimeMillis()+" maxMemory:" + Long.toString(maxMemory));

		soundManager = new SoundManager( this );
		vibration = new Vibration(this);

		// Tables larger than five seats merge in the x9 resources, but only keys the base set
		// lacks, so a base entry wins on a clash.
		tableResources = ResourceLoader.getScreenResources(this, ActivityID.iGameTable);
		if(this.tableSize.getSize() > TableSize.FIVE.getSize())
		{
			x9TableResources = ResourceLoader.getScreenResources(this, ActivityID.iGameTableX9);
			for(String key:x9TableResources.keySet())
			{
				if(!tableResources.containsKey(key))
				{
					sLog.log("X9", key);
					tableResources.put(key, x9TableResources.get(key));
				}
			}
		}

		//content layout
		contentLayout = new RelativeLayout(this);
		// The content frame is centred on the screen. For example, a 1280x800 screen with a
		// 1024x768 activity gives x 128 and y 16.
		final int contentX = (ScreenConfig.getScreenWidth() - ScreenConfig.getActivityWidth()) / 2;
		final int contentY = (ScreenConfig.getScreenHeight() - ScreenConfig.getActivityHeight()) / 2; 
		final int contentW = ScreenConfig.getActivityWidth();
		final int contentH = ScreenConfig.getActivityHeight();

		final Bounds vecContentFrame = new Bounds(contentX, contentY, contentW, contentH);
		sLog.print("content_frame == " + vecContentFrame.x +  " " + vecContentFrame.y);
		contentLayout.setLayoutParams(LayoutHelper.toLayoutParams(vecContentFrame));

		//bottom layout (menu on screen bottom)
		bottomLayout = new RelativeLayout(this);
		playerLayout = new RelativeLayout(this);

		final int bottomX = 0;
		// The bottom layout spans the full screen width and sits at the bottom; with the same
		// sizes it starts at y 32.
		final int bottomY = ScreenConfig.getScreenHeight() - ScreenConfig.getActivityHeight(); 
		final int bottomW = ScreenConfig.getScreenWidth();
		final int bottomH = ScreenConfig.getActivityHeight();
		// The player layout has the activity's size and sits in the bottom-right corner; with the
		// same sizes it starts at x 256, y 32.
		final int playerX = ScreenConfig.getScreenWidth() - ScreenConfig.getActivityWidth();
		final int playerY = ScreenConfig.getScreenHeight() - ScreenConfig.getActivityHeight(); 
		final int playerW = ScreenConfig.getActivityWidth();
		final int playerH = ScreenConfig.getActivityHeight();

		final Bounds vecRect = new Bounds(bottomX, bottomY, bottomW, bottomH);
		final Bounds vecRectPlayer = new Bounds(playerX, playerY, playerW, playerH);

		bottomLayout.setLayoutParams(LayoutHelper.toLayoutParams(vecRect));
		playerLayout.setLayoutParams(LayoutHelper.toLayoutParams(vecRectPlayer));

		String keyPrefix = "";
		if(tableSize.getSize() > TableSize.FIVE.getSize())
		{
			// Larger tables use x9_ keys, so a nine-seat cash table draws x9_cash_table. A game
			// type other than the three below gets no table image.
			keyPrefix = "x9_";
		}
		if(tableTypeCurrent == GameType.CASH)
		{
			ImageViewFactory.addImageTo(contentLayout, this, this, tableResources.get(keyPrefix + "cash_table"));
		} else if(tableTypeCurrent == GameType.SIT_AND_GO)
		{
			ImageViewFactory.addImageTo(contentLayout, this, this, tableResources.get(keyPrefix + "sitngo_table"));
		} else if(tableTypeCurrent == GameType.SHOOT_OUT)
		{
			ImageViewFactory.addImageTo(contentLayout, this, this, tableResources.get(keyPrefix + "shootout_table"));
		}

		//pots text labels
		playerInfoLabels = new PlayerInfoLabels(this, this, contentLayout, tableResources, tableSize);

		sDeck.DeckType defDeck;
		// When the chip flag is set, the alternate deck id is used. An id that maps to no deck
		// type throws an Error, which stops the screen from being built.
		if (BuildSettings.hasChipFlag(this))
		{
			defDeck = sDeck.DeckType.getValue(localUserSettings.getDeckIdAlt());
		}
		else
		{
			defDeck = sDeck.DeckType.getValue(localUserSettings.getDeckId());
		}
		if (defDeck == null) 
		{
			final String message = ">>> DeckType.getValue(localUserSettings.getDeckId()) == null, getCurrentDeckId == " + localUserSettings.getDeckId();
			throw new Error(message);
		}
			
		currentDeck = defDeck;
		// AnimCards keeps static size and deck state, so it is reset here before DeckFactory and
		// the card views are built for this table.
		AnimCards.setTableSize(this.tableSize);
		AnimCards.clearDealCard();
		AnimCards.setDeckType(defDeck);
		cardsManager = new DeckFactory(this, this, tableResources, defDeck, tableSize);

		//boardView
		boardView = new BoardView(this, this, tableResources, contentLayout, tableSize, animationSet);

		//animations manager
		animationManager = new sAnimationManager(this, this, tableResources, contentLayout, tableSize);

		animationManager.createDealerChip();
		// Only fast and normal speeds have a preset timer duration; any other speed passes null to
		// the seat manager.
		AnimTimer.TimeDuration initialTimerProgress = null;
		if(this.tableSpeed == TableSpeed.FAST)
		{
		    initialTimerProgress = AnimTimer.TimeDuration.fast; 
		}
		else if(tableSpeed == TableSpeed.NORMAL)
		{
		    initialTimerProgress = AnimTimer.TimeDuration.normal;
		}
		//players manager
		playersManager = new PlayerSeatManager(this, this, tableResources, contentLayout, tableSize, initialTimerProgress, tableTypeCurrent);

		//images for anim
		animationManager.createCardViews();

		//set players layout
		playersManager.attachTo(contentLayout);

		animationManager.createChipViews();
		
		animationManager.releaseResources();
		animationManager.createGiftViews();

		bottomMenu = new sGameBottomMenu(this, this, tableResources);
		bottomLayout.addView(bottomMenu.getMenuLayout());
		// The menu first gets the full betting state and is then hidden and disabled below, until
		// a ChangeBottomMenuAnimation shows it.
		bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CHECK_BET_ALLIN);

		raisePanel = new RaiseMenu(this, this, tableResources, playerLayout);
		// The raise panel is bound without big-blind mode here; startTableUi and onTableFullInfo
		// bind it again once the game type is known.
		raisePanel.bindButtons(null, false);

		//layout put to layout
		gameTableLayout.addView(bottomLayout);
		gameTableLayout.addView(contentLayout);
		gameTableLayout.addView(playerLayout);

		//ui
		chatPanel = ChatViewFactory.create(this, tableResources, gameTableLayout, tableManager, getCurrentUser().getUserId(), tableId);
		// Dealer messages are written into the chat panel just created.
		dealerMessenger = new DealerMessenger(this, chatPanel);

		//top buttons
		ResourceViewFactory.create(this, this, tableResources.get("top_smile_btn"), BtnIdGameTable.top_smile_btn_id.getId(), true, false).addToLayout(gameTableLayout);

		final Bounds smileButtonRect = tableResources.get("top_menu_btn").bounds;
		// Changes x on the top_menu_btn resource's own Bounds, not on a copy, before the button is
		// created from that resource, so its right edge meets the screen's right edge.
		smileButtonRect.x = ScreenConfig.getScreenWidth() - smileButtonRect.width;
		ResourceViewFactory.create(this, this, tableResources.get("top_menu_btn"), BtnIdGameTable.top_menu_btn_id.getId(), true, false).addToLayout(gameTableLayout);

		//menu label
		final Bounds topRightBounds = Bounds.copy(tableResources.get("top_menu_btn_menu_text_zone").bounds);
		final int mnusScreenWidth = ScreenConfig.getActivityWidth();
		final int mnusTopRightX = topRightBounds.x;
		// The zone keeps its distance from the right edge when the screen is wider than the
		// activity. For example, a 1024 activity, zone x 900 and a 1280 screen give x 1156.
		final int mnusTextZoneRightBorderRelativeToCurrentScreenResolutation = mnusScreenWidth - mnusTopRightX;
		final int mnusTopRightAbsoluteScreenX = ScreenConfig.getScreenWidth() - mnusTextZoneRightBorderRelativeToCurrentScreenResolutation;
		topRightBounds.x = mnusTopRightAbsoluteScreenX;
		final String text = this.getString(R.string.menu_title);
		final int textX = topRightBounds.x;
		// The text frame is grown vertically: it starts 20% of the zone height higher and is 140%
		// tall, so a 30 px zone becomes 42 px starting 6 px up.
		final int textY = (int)(topRightBounds.y - (topRightBounds.height * 0.2f));
		final int textW = topRightBounds.width; 
		final int textH = (int)(topRightBounds.height * 1.4f);
		final Bounds frame = new Bounds(textX, textY, textW, textH);
		final PokerTextSize.TextSize size = PokerTextSize.TextSize.dp22;
		final sTextOutline.StrokeType type = sTextOutline.StrokeType.type_8;
		final int fillColor = 0xffFFFFFF;
		final int strokeColor = 0xff000000; 
		final Typeface typeface = FontCache.getCalibri(this);
		new OutlinedText(gameTableLayout, this, text, frame, size, type, fillColor, strokeColor, typeface, Gravity.CENTER, false);
		bottomMenu.setMenuVisible(false);
		bottomMenu.applyMenuState(sGameBottomMenu.MenuState.DISABLED);

		if(1 != 0)
		{
			// Builds 12 smile items in a grid of 4 rows by 3; the panel frame takes its size from
			// the first smile bitmap.
			final int numOfSmiles = 3;
			final int numOfRows = 4;
			final int numOfSmilesWithShop = numOfSmiles * numOfRows;
			final BitmapDrawable bd = (BitmapDrawable)getSmileDrawable(1);
			final Bitmap bitmap = bd.getBitmap();
			final Bounds frameSmile = new Bounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final sGiftSmileItem[] smilesItems = new sGiftSmileItem[numOfSmilesWithShop];
			for(int i = 0; i < numOfSmilesWithShop; ++i)
			{
				// Without the chip flag, items 1 to 8 get false as their fourth argument and items
				// 9 to 12 get true. With the flag, every item gets false. The price is index times
				// 100 and the id is index plus 1.
				if(!BuildSettings.hasChipFlag(this))
				{
					if(i < 8)
					{
						smilesItems[i] = new sGiftSmileItem(getSmileDrawable(i + 1), i*100, i + 1, false, sGiftSmileItem.GiftSmileType.SMILE);
					}
					else
					{
						smilesItems[i] = new sGiftSmileItem(getSmileDrawable(i + 1), i*100, i + 1, true, sGiftSmileItem.GiftSmileType.SMILE);
					}
				}
				else
				{
					smilesItems[i] = new sGiftSmileItem(getSmileDrawable(i + 1), i*100, i + 1,
							false, sGiftSmileItem.GiftSmileType.SMILE);
				}

			}
			smileMenu = new GiftSmilePanel(this, numOfRows, numOfSmiles, smilesItems, frameSmile);
		}
		if(1 != 0)
		{
			// Builds 15 gift items, 5 per row in 3 rows; note the panel receives numOfGifts before
			// numOfRows here.
			final int numOfGifts = 5;
			final int numOfRows = 3;
			final int numOfSmilesWithShop = numOfGifts * numOfRows;
			final BitmapDrawable bd = (BitmapDrawable)getGiftIcon(1);
			final Bitmap bitmap = bd.getBitmap();
			final Bounds frameGift = new Bounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final sGiftSmileItem[] smilesItems = new sGiftSmileItem[numOfSmilesWithShop];

			if(BuildSettings.hasChipFlag(this))
			{
				// With the chip flag, every gift costs 0 and gets false as its fourth argument.
				for (int i = 0; i < numOfSmilesWithShop; ++i)
				{
					smilesItems[i] = new sGiftSmileItem(getGiftIcon(i + 1), 0L, i + 1, false, sGiftSmileItem.GiftSmileType.GIFT);
				}
			}
			else
			{
				for (int i = 0; i < numOfSmilesWithShop; ++i)
				{
					// Prices without the flag: index 0 costs 50, index 14 costs 5000, indexes 10
					// to 13 cost 1000 times (index minus 9), from 1000 to 4000, and indexes 1 to 9
					// cost index times 100.
					long cost = i * 100;
					if (i == 0) cost = 50L;
					else if (i == numOfSmilesWithShop - 1) cost = 5000L;
					else if (i >= 10) cost = 1000L * (i - 9);

					// The first ten gifts get false as their fourth argument and the last five get
					// true.
					if (i < 10)
					{
						smilesItems[i] = new sGiftSmileItem(getGiftIcon(i + 1), cost, i + 1, false, sGiftSmileItem.GiftSmileType.GIFT);
					}
					else
					{
						smilesItems[i] = new sGiftSmileItem(getGiftIcon(i + 1), cost, i + 1, true, sGiftSmileItem.GiftSmileType.GIFT);
					}
				}
			}

			giftMenu = new GiftSmilePanel(this, numOfGifts, numOfRows, smilesItems, frameGift);
		}

		try
		{
			// Requests the friend list used for seat invitations; the PACKET_FRIENDS_GET case in
			// dispatchPacket stores the answer.
			SocketConnection.writePacket(new PacketFriendsGetRequest());
		}
		catch(NullPointerException exception)
		{
			// A NullPointerException while writing falls back to startDataLoader.
			startDataLoader();
		}
	}

	private void applyPendingDeck()
	{
		// The swap happens only when showDeckChangedAlert has stored a deck different from the
		// current one. onDealCards calls this first, so the new deck appears from the next hand
		// and not in the middle of one.
		if(currentDeck != null && pendingDeck != null && currentDeck != pendingDeck)
		{
			currentDeck = pendingDeck;
			pendingDeck = null;
			// The static AnimCards state, the factory and the animation card images are all
			// switched, then each seat is reset so no card of the old deck stays on screen.
			AnimCards.clearDealCard();
			AnimCards.setDeckType(currentDeck);
			cardsManager.setDeckType(currentDeck);
			animationManager.refreshCardImages();
			for(int i = 0; i < maxSeats; i++)
			{
				playersManager.resetPlayer(i);
			}
		}
	}
	
	public void showDeckChangedAlert()
	{
		// Reads the same deck setting as setupTableLayout, with the alternate id when the chip
		// flag is set; an unknown id throws.
		sDeck.DeckType defDeck;
		if (BuildSettings.hasChipFlag(this))
		{
			defDeck = sDeck.DeckType.getValue(localUserSettings.getDeckIdAlt());
		}
		else
		{
			defDeck = sDeck.DeckType.getValue(localUserSettings.getDeckId());
		}
		if (defDeck == null)
		{
			final String message = ">>> DeckType.getValue(localUserSettings.getDeckId()) == null, getCurrentDeckId == " + localUserSettings.getDeckId();
			throw new Error(message);
		}

		// The choice is only stored here; applyPendingDeck puts it into use at the next deal.
		pendingDeck = defDeck;
		final ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(this.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new GameTableSecondToggleClickListener(this)));
		addPopup(PopupMessage.createMessage(getString(R.string.alert), IconInfo.iconInfoChange, getString(R.string.deckchange), true, buttons));
	}
	
	public GiftSmilePanel getGiftMenu()
	{
		return giftMenu;
	}

	public void sendGiftSmile(int itemId, sGiftSmileItem.GiftSmileType giftSmileType, int toMode/* -2 - all, -1 - self*/, long chipsPrice)
	{
		// A smile is shown at the own seat and sent only when the own user is seated at a real
		// place (not -1).
		if(giftSmileType == sGiftSmileItem.GiftSmileType.SMILE)
		{
			removePopups(false);
			PlayerState p;
			if((p = tableManager.getUser(PlayerState.getCurrentUser().getUserId())) != null)
			{
				final byte position = p.getPlace();
				if(position != -1)
				{
					playersManager.showSmile(position, getGiftDrawable(itemId), true, null);
					SocketConnection.writePacket(new PacketUserEmotionOutput(itemId, tableId));
				}
			}
		}
		else if(giftSmileType == sGiftSmileItem.GiftSmileType.GIFT)
		{
			removePopups(false);

			long currentPrice = chipsPrice;
			// Sending to all (-2) multiplies the price by the occupied seats, the own one
			// included. For example, 3 seated players and a price of 100 give 300.
			if(toMode == -2) //all
			{
				int playersCount = 0;
				for(int i=0;i<maxSeats;i++)
				{
					if(tableManager.getUserAtPlace(i) != null) playersCount++;
				}
				currentPrice = chipsPrice * playersCount;
			}

			//gift price
			boolean noChips = false;

			// On cash tables, total chips plus chips on the table must cover the price. For
			// example, 250 plus 100 is short of 300, which shows the no-money popup. Other game
			// types check total chips only.
			if(tableType.getGameType() == GameType.CASH)
			{
				if(getCurrentUser().getTotalChips() + getCurrentUser().getChips() < currentPrice)
				{
					noChips = true;
				}
			}
			else
			{
				if(getCurrentUser().getTotalChips() < currentPrice)
				{
					noChips = true;
				}
			}
			if(noChips) 
			{
				addPopup(PopupMessage.showNoMoneyGift(this));
				return;
			}

			// The gift is animated locally before the packet is sent; onUserGift skips gifts sent
			// by the own user, so each gift is drawn once.
			PlayerState p;
			int currentId = PlayerState.getCurrentUser().getPlace();
			if(currentId != -1)
			{
				if(null != (p = tableManager.getUser(PlayerState.getCurrentUser().getUserId())))
				{
					final byte position = p.getPlace();
					ArrayList<Integer> allId = new ArrayList<Integer>();
					if(toMode == -2) //all
					{
						for(int i = 0; i < maxSeats; ++i)
						{
							PlayerState u1 = tableManager.getUserAtPlace(i);
							if(u1 == null)
							{
								continue;
							}
							// The own seat gets the gift frame directly; every other occupied seat
							// gets a gift flying from the sender's seat.
							if(u1.getUserId() == PlayerState.getCurrentUser().getUserId())
							{
								showSeatGift(itemId, position);
							}
							else
							{
								animateGiftBetweenSeats(itemId, position, i);
							}
							allId.add(Integer.valueOf(u1.getUserId()));
						}
					}
					else if(toMode == -1) //self
					{
						allId.add(Integer.valueOf(PlayerState.getCurrentUser().getUserId()));
						showSeatGift(itemId, position);
					}
					else //single seat
					{
						// A single target seat is used only if someone sits there; an empty seat
						// leaves allId empty, and that empty list is still sent.
						if((p = tableManager.getUserAtPlace(toMode)) != null)
						{
							allId.add(Integer.valueOf(p.getUserId()));
							animateGiftBetweenSeats(itemId, position, toMode);
						}
					}
					SocketConnection.writePacket(new PacketUserGiftOutput(allId, itemId, tableId));
				}
			}
		}
	}

	public void onUserEmotion(PacketUserEmotionInput packet)
	{
		// The own smiles were already shown by sendGiftSmile; smiles from users not at the table
		// are ignored. The value from getReceiverId is used as the smile image id.
		if(packet.getSenderId() != PlayerState.getCurrentUser().getUserId())
		{
			if(tableManager.getUser(packet.getSenderId()) != null)
			{
				playersManager.showSmile(tableManager.getUser(packet.getSenderId()).getPlace(), getGiftDrawable(packet.getReceiverId()), true, null);
			}
		}
	}

	public void onUserGift(PacketUserGiftInput packet)
	{
		// The sender's coins become its chips and its seat balance, and the price value becomes
		// its total chips, mirrored to the global profile for the own user.
		final PlayerState p = tableManager.getUser(packet.getUserId());
		if(p != null)
		{
			sLog.log("PacketUserGiftInputplayersManager.setPlayerStack", "packet.getFromUserStack()=" + packet.getCoins());
			p.setChips(packet.getCoins());
			playersManager.setBalance(p.getPlace(), packet.getCoins(), false, null, tableType.getGameType());
			p.setTotalChips(packet.getPrice());

			if(packet.getUserId() == PlayerState.getCurrentUser().getUserId())
			{
				PlayerState.getCurrentUser().setTotalChips(packet.getPrice());
			}
		}

		// The sender already animated this gift in sendGiftSmile, so only gifts from other
		// players are animated here.
		if(packet.getUserId() != PlayerState.getCurrentUser().getUserId() && p != null)
		{
			final int itemId = packet.getGiftId();
			final byte posFrom = tableManager.getUser(packet.getUserId()).getPlace();
			final ArrayList<Integer> toId = packet.getGiftIds();
			sLog.log("MyLog", "toU uid " + toId.size());
			sLog.print("packet.getFromUserId() == " + packet.getUserId());

			for(Integer currToId: toId)
			{
				// Recipients not at the table are skipped. A recipient on the sender's own seat
				// gets the frame at once; others get the flying animation.
				final int toUserId = currToId;
				if(tableManager.getUser(toUserId) != null)
				{
					final byte posTo = tableManager.getUser(toUserId).getPlace();
					if(posFrom == posTo)
					{
						showSeatGift(itemId, posTo);
					}
					else
					{
						animateGiftBetweenSeats(itemId, posFrom, posTo);
					}
				}
			}
		}
	}

	public void onGameTableChat(PacketGameTableChatInput packet)
	{
		// The own messages pass -1 in place of the timestamp that other users' messages carry.
		if(packet.getSenderId() == getCurrentUser().getUserId())
		{
			chatPanel.setLastMessage(-1, packet.getMessage());
		}
		else
		{
			chatPanel.setLastMessage(packet.getTimestamp(), packet.getMessage());
		}
	}

	public void animateGiftBetweenSeats(int itemId, int frompos, int topos)
	{
		// The target frame is cleared first; onDrawableSlideFinished sets the gift as the frame
		// when the flight ends.
		playersManager.setFrameDrawable(topos, null);
		animationManager.animateGift(frompos, topos, getGiftDrawableLarge(itemId), null);
	}

	public void showSeatGift(int itemId, int pos)
	{
		playersManager.setFrameDrawable(pos, getGiftDrawableLarge(itemId));
	}

	public void playDealCardSound() {
		soundManager.playSound(SoundResources.deal_card_on_table);
	}

	public void playDealCardsToPlayerSound() {
		soundManager.playSound(SoundResources.deal_cards_to_player);
	}

	public boolean isCurrentUserSeated()
	{
		// True when tableManager holds the own user id, whatever that user's status.
		return tableManager.hasUser(PlayerState.getCurrentUser().getUserId());
	}

	public void onSmileButtonClick()
	{
		if(0 != 0)
		{
			startDataLoader();
		}
		else
		{
			// Only a seated user can open the smile panel; a watcher gets a message that they must
			// sit down first.
			if(tableManager.hasUser(PlayerState.getCurrentUser().getUserId()))
			{
				final ScrollView parentFrame = smileMenu.getScrollView();
				final String title = this.getString(R.string.smiles);
				final int width = smileMenu.getScrollSize().width;
				final int height = smileMenu.getScrollSize().height;
				final boolean crossClose = true;
				addPopup(new ButtonRowPopup(parentFrame, title, width, height, crossClose, null));
			}
			else
			{
				final ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
				buttons.add(new ButtonInfo(this.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new ServerToggleClickListener(this)));
				this.addPopup(PopupMessage.createMessage(this.getString(R.string.player_need_sit_title), IconInfo.iconError, this.getString(R.string.player_need_sit), false, buttons));
			}
		}
	}

	public void onMenuButtonClick() {
		// The menu shows total chips plus chips on the table, and receives the
		// leave-without-losing-bet answer.
		addPopup(GameMenuPopup.obtain(tableType, PlayerState.getCurrentUser().getUserId(), tableId,
				getCurrentUser().getTotalChips() + getCurrentUser().getChips(), tableManager.isUserSeated(),
				tableType.getGameType(), this, canLeaveWithoutLosingBet()));
	}

	private Drawable getSmileDrawable(int id)
	{
		return TableImageResources.getSmileImage(this, id);
	}

	private Drawable getGiftDrawable(int id)
	{
		return TableImageResources.getTableSmileImage(this, id, tableSize);
	}

	private Drawable getGiftIcon(int id)
	{
		return TableImageResources.getGiftImage(this, id);
	}

	private Drawable getGiftDrawableLarge(int id)
	{
		return TableImageResources.getTableGiftImage(this, id, tableSize);
	}

	private Drawable getSmileIcon(int id)
	{
		// Returns the talisman image for the given id, sized for this table.
		return TableImageResources.getTableTalismanImage(this, id, tableSize);
	}

	private void onSetMyPlayer(SetMyPlayerAnimation animation)
	{
		// The dealer chip is hidden while the own seat is placed; onShowDillerChip shows it again.
		animationManager.setDealerChipVisible(false);
		playersManager.setMyPlayer(animation.getPlace(), animation.isWithAnimation(), animationSet);
		animationManager.setMyPlayer(animation.getPlace());

		// Without animation the step ends here. With animation the deck is hidden, and the
		// SET_MY_PLAYER case in onAnimationFinished ends the step when all of its parts have
		// reported.
		if(!animation.isWithAnimation())
		{
			animationQueue.removeCurrentAndStartNext();
		}
		else
		{
			playersManager.setDeckVisible(false);
		}
	}

	private void onDealCards(DealCardsAnimation animation) {
		// Applied first, so a deck changed during the last hand is used for this deal.
		applyPendingDeck();
		
		boolean[] playersWillSeeCards = animation.getPlayersFlags();
		// A new hand starts with an empty pot, no hand text, all card backs hidden and any auto
		// action cleared.
		potChips = 0L;
		playerInfoLabels.setPot(potChips, true, animationSet, tableType.getGameType());
		playerInfoLabels.setHandText("");
		for(int i=0;i<maxSeats;i++) {
			playersManager.showCard(i, AnimCards.AnimCardNum.card_1, false);
			playersManager.showCard(i, AnimCards.AnimCardNum.card_2, false);
		}
		soundManager.playSound(SoundResources.start_game_deck);
		resetAutoAction();
		isWaitingForDeal = false;

		playersManager.resetCards();

		// Seats not in the deal mask are dimmed as waiting; seats in the mask are shown as
		// playing, and all winner highlights are removed.
		for(int i=0;i<maxSeats;i++) {
			if(playersWillSeeCards[i]) {
				playersManager.setWaiting(i, false);
			}
			else {
				playersManager.setWaiting(i, true);
			}
			playersManager.setHighlighted(i, false);
		}

		//if animation was requested but only one player is playing - just skip animation
		int playersPlaying = 0;
		for(boolean d: playersWillSeeCards) {
			if(d)
				playersPlaying++;
		}
		// With one player or none, dealing is skipped and the queue moves on at once. Otherwise
		// each dealt card reports through onCardDealt, which counts the parts until the step ends.
		if(playersPlaying>1) {
			animationManager.dealCards(playersWillSeeCards, lastBetIndex, null);
		}
		else {
			animationQueue.removeCurrentAndStartNext();
		}
		sLog.logTag(sLog.Tag.setMyPlayer, "dealPlayerCards");
		if(dealerMessenger != null)
		{
			dealerMessenger.showNewGame();
		}
	}

	private void onHideBottomMenu(HideBottomMenuAnimation animation) {
		hideAllPlayerTimers();
		bottomMenu.setMenuVisible(false);
		sLog.logTag(sLog.Tag.bottomMenu, "AnimationHideBottomMenu setMenuVisible=false");
		animationQueue.removeCurrentAndStartNext();
	}

	private void onMyPlayerShowCards(MyPlayerShowCardsAnimation animation) {
		Log.e("CardsShowBug", "AnimationMyPlayerShowCards " + animation.getCard1() + " " + animation.getCard2());
		// Used when a table state includes the own cards: both cards are shown face up, with the
		// hand name from the table cards known so far.
		playersManager.dealCard(cardsManager.createDeck(animation.getCard1()), AnimCards.AnimCardNum.card_1);
		playersManager.dealCard(cardsManager.createDeck(animation.getCard2()), AnimCards.AnimCardNum.card_2);
		playerInfoLabels.setHandText(describeHand(animation.getCard1().getIndex(), animation.getCard2().getIndex(), animation.getTableCards()));
		animationQueue.removeCurrentAndStartNext();
	}

	private void onPlayerTimerStopAll(PlayerTimerStopAllAnimation animation) {
		// Stops the timers of seats 0 up to maxSeats.
		playersManager.stopTimers(0, maxSeats);
		animationQueue.removeCurrentAndStartNext();
	}

	private void cancelSoundAndTimer()
	{
		// soundId above 0 means the timer warning stream is playing; it is stopped and marked idle
		// with -1.
		if(soundId > 0)
		{
			soundManager.stopStream(soundId);
			soundId = -1;
		}
		if(timerTask != null)
		{
			// The future is cancelled but not cleared, so later calls cancel it again; cancelling
			// an already finished future has no effect.
			timerTask.cancel(true);
		}
	}

	private void onShowPlayerTimer(ShowPlayerTimerAnimation animation) {
		// Every seat's timer is switched off first, so only the seat whose turn it is shows one,
		// starting from the given percent.
		hideAllPlayerTimers();
		playersManager.setWaiting(animation.getPlace(), false);
		playersManager.setActive(animation.getPlace(), true);
		playersManager.startTimer(animation.getPlace(), animation.getPercent());
		// For the own turn, a warning task replaces any earlier one and runs on the shared
		// scheduler before the timer ends.
		if(animation.isCurrentUser())
		{
			if(timerTask != null)
			{
				sLog.log("sound", "sound5secId=" + soundId);
				cancelSoundAndTimer();
			}

			final GameTableUpdateTask asyncTask = new GameTableUpdateTask(this); 
			long time = AnimTimer.getTimerDuration(tableSpeed);
			// A fast table warns 2 s before the end and a normal one 5 s before; for example, a
			// 15000 ms normal timer gives 10000 ms.
			if(tableSpeed == TableSpeed.FAST) time = time - 2000L;
			if(tableSpeed == TableSpeed.NORMAL) time = time - 5000L;
			sLog.log("timer", "time=" + time);
			timerTask = scheduler.schedule(asyncTask, time, TimeUnit.MILLISECONDS);
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onShowDillerChip(ShowDillerChipAnimation animation) {
		animationManager.setDealerChipVisible(true);
		// The chip moves to the place given by the step, animated or not.
		animationManager.moveDealerChip(animation.getPlace(), animation.isWithAnimation(), animationSet);
		animationQueue.removeCurrentAndStartNext();
	}

	private void onCheepsToBank(CheepsToBankAnimation animation) {
		boolean needAnim = false;
		final boolean[] betFlags = animation.getBetFlags();
		// Each seat flagged in the step sends its bet to the bank, and the gift sound plays once
		// if any seat had a bet.
		for(int i=0;i<betFlags.length;i++) {
			if(betFlags[i]) {
				needAnim = true;
				animationManager.animateBetToBank(i, null);
				sLog.logTag(sLog.Tag.animationManager, "betToBank=" + i);
			}
		}
		if(needAnim)
			soundManager.playSound(SoundResources.win_and_gift);
		potChips = animation.getPot();
		playerInfoLabels.setPot(animation.getPot(), true, animationSet, tableType.getGameType());
		// The step ends here only if no parts are left, for example when no seat had a bet.
		// Otherwise the CHEEPS_TO_BANK case in onAnimationFinished ends it after the last bet
		// arrives.
		if(animation.isAllAnimationsEnded())
		{
			animationQueue.removeCurrentAndStartNext();
		}
	}

	private void onWinnerShowCardsOnFold(WinnerShowCardsOnFoldAnimation animation) {
		// The win message without a combination is shown only when the winner's nickname is known.
		// crossClose is true on every table that is not cash.
		if((animation.getNickname() != null) && (dealerMessenger != null))
		{
			final boolean crossClose = tableType.getGameType() != GameType.CASH;
			dealerMessenger.showUserWinNoCombo(animation.getNickname(), animation.getChipsWon(), crossClose);
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onDrawCardsOnDesc(DrawCardsOnDescAnimation animation, boolean needPopAnimation)
	{
		// An animated draw must come from the queue (needPopAnimation true); the only caller,
		// processNextAnimation, passes true.
		if(!needPopAnimation && animation.isWithAnimation())
		{
			throw new Error("Нельзя так делать! Всё что isWithAnimation должно идти через animationSet");
		}
		final boolean withAnimation = animation.isWithAnimation();
		sLog.logTag(sLog.Tag.AnimationDrawCardsOnDesc, "stage=" + animation.getStage() + " cardsShown="+cardsShown + " withAnimation="+withAnimation);
		
		if(animation.isShowDeck())
		{
			playersManager.setDeckVisible(true);
		}
		
		final StagesOfTheGame stage = animation.getStage();

		if(dealerMessenger != null)
		{
			dealerMessenger.showStageMessage(stage);
		}
		switch(stage) 
		{
		case PREFLOP:
		case SHOW_WINNERS_AND_GAME_WAITING: {
			// A new hand or the winners' stage resets the count of shown board cards and clears
			// every seat's hand before the board is reset.
			cardsShown = 0;
			for(int i=0;i<maxSeats;i++)
				playersManager.clearHand(i);
			
			boardView.setPreflop(withAnimation);
			break;
		}
		case FLOP:
		case TURN:
		case RIVER:
		case SHOWDOWN: {
			final byte[] cardsOnTable = animation.getCards();
			final Hashtable<Integer, sDeck> cardsToShown = new Hashtable<Integer, sDeck>();
			// Only cards from index cardsShown onward and not -1 are new. For example, with 3
			// shown and cards [a, b, c, d, -1], only index 3 is added and cardsShown becomes 4.
			for(int i=cardsShown;i<cardsOnTable.length;i++) {
				if(cardsOnTable[i] != -1) {
					cardsShown++;
					cardsToShown.put(i, cardsManager.createDeck(Card.fromIndex(cardsOnTable[i])));
				}
			}
			sLog.logTag(sLog.Tag.AnimationDrawCardsOnDesc, "cardsToShown.size()="+cardsToShown.size() + " stage=" + animation.getStage() + " cardsShown="+cardsShown);
			if(cardsToShown.size() > 0)
			{
				boardView.setCards(cardsToShown, withAnimation);
			}
			else if(withAnimation)
			{
				sLog.logTag(sLog.Tag.AnimationDrawCardsOnDesc, "| removeCurrentAndStartNext cardsToShown.size()<=0");
				animationQueue.removeCurrentAndStartNext();
			}
			break;
		}
		default:
			break;
		}
		// A draw without animation always ends at once.
		if(!withAnimation)
		{
			sLog.logTag(sLog.Tag.AnimationDrawCardsOnDesc, "| removeCurrentAndStartNext !withAnimation");
			animationQueue.removeCurrentAndStartNext();
		}
	}
	
	private void onPauseAnimation(PauseAnimation animation) {
		// The task waits for the step's duration; the PAUSE case in onAnimationFinished is what
		// removes this step from the queue.
		new DelayedAnimationTask(this, animation.getDuration(), animation.getAnimationSet()).execute();
	}

	private void onSetHandText(SetHandTextAnimation animation) {
		playerInfoLabels.setHandText(animation.getText());
		animationQueue.removeCurrentAndStartNext();
	}

	private void onSetAllPlayersWinnerFalse(SetAllPlayersWinnerFalseAnimation animation)
	{
		for(int i = 0; i < maxSeats; ++i)
		{
			playersManager.setHighlighted(i, false);
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onSetPlayerStack(SetPlayerStackAnimation animation)
	{
		// Updates both the seat view and the stored chips of the user at that place, if one sits
		// there.
		playersManager.setBalance(animation.getPlace(), animation.getChips(), animation.isWithAnimation(), animationSet, tableType.getGameType());
		final PlayerState u = tableManager.getUserAtPlace(animation.getPlace());
		if(u != null)
		{
			u.setChips(animation.getChips());
		}
		sLog.logTag(sLog.Tag.setPlayerStack, "AnimationSetPlayerStack anim.getPlayerPosition()=" + animation.getPlace());
		animationQueue.removeCurrentAndStartNext();
	}

	private void onSoundPlay(SoundPlayAnimation animation)
	{
		soundManager.playSound(animation.getSound());
		animationQueue.removeCurrentAndStartNext();
	}

	private void onPlayerMove(PlayerActionAnimation animation)
	{
		final PlayerAction action = animation.getAction(); 
		switch(action) {
		case check:
		{
			soundManager.playSound(SoundResources.check);
			break;
		}
		// Raise and call share one sound, all-in uses the reraise sound, and other actions play
		// nothing.
		case rise:
		case call:
		{
			soundManager.playSound(SoundResources.raise);
			break;
		}
		case all_in:
		{
			soundManager.playSound(SoundResources.reraise);
			break;
		}
		case fold:
		{
			soundManager.playSound(SoundResources.fold_and_drop_cards);
			break;
		}
		default:
			break;
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onStandUpAnimation(StandUpPlayerAnimation animation)
	{
		final StandUpPlayerInput p = animation.getInput();
		final byte positionOfStandUpPlayer = p.getPosition();
		// The seat is reset to the base avatar with no name before the seat type is chosen below.
		playersManager.setAvatar(positionOfStandUpPlayer, ((BitmapDrawable)ResourceLoader.loadPopupDrawable(this, "/GameTableNew/images/user_base_avatar.png")).getBitmap());
		playersManager.setName(positionOfStandUpPlayer, "");
		playersManager.clearPlace(positionOfStandUpPlayer);
		sLog.logTag(sLog.Tag.standUp, "standUpPlayer2=" + tableManager.getPlaceFlags(false, maxSeats).length);
		if(dealerMessenger != null)
		{
			// The user must still be in tableManager here, because the nickname is read before
			// removal; a missing user throws, and processNextAnimation then reports it and opens
			// the lobby.
			dealerMessenger.showUserStandUp(tableManager.getUser(p.getUserId()).getNickname());
		}
		//player that stand up.
		if(isCurrentUser(p.getUserId()))
		{
			// clearTableForNewGame removes the own user and sets isSeatedAtTable to false, so the
			// own seat becomes SIT below. The reason NOT_ENOUGH_MONEY_SHOW_STACK_CONTROL also
			// offers a buy-in between the minimum and the smaller of total chips and the maximum.
			clearTableForNewGame();
			if(p.getReason() == StandUpType.NOT_ENOUGH_MONEY_SHOW_STACK_CONTROL)
			{
				addPopup(new TakeToTablePopup(tableType.getMinBuyIn(), Math.min(getCurrentUser().getTotalChips(), tableType.getMaxBuyIn()), this, positionOfStandUpPlayer));
			}
			cancelSoundAndTimer();
		}
		//other player that stand up
		else
		{
			tableManager.removeUser(p.getUserId());
		}
		// On cash tables the freed seat becomes INVITE while the own user is seated, and SIT
		// otherwise; on other game types it becomes CLEAR.
		if(tableType.getGameType() == GameType.CASH)
		{
			if(isSeatedAtTable)
			{
				playersManager.setPlaceType(p.getPosition(), PokerResources.PlaceType.INVITE);
			}
			else
			{
				playersManager.setPlaceType(p.getPosition(), PokerResources.PlaceType.SIT);
			}
		}
		else
		{
			playersManager.setPlaceType(p.getPosition(), PokerResources.PlaceType.CLEAR);
		}
		if(0 != 0)
		{
			playersManager.showBalloonAndRemember((int) p.getPosition(), (CharSequence) p.getReason().getText(this));
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onTournamentWinInfoAnimation(TournamentWinInfoAnimation animation)
	{
		if(animation.getInfo().isFinished())
		{
			// Set before leaving, so a TableDeletedAnimation that runs later does not start the
			// lobby a second time.
			isLeavingAfterHand = true;
			/** go to lobby */
			ActivityLauncher.startLobbyWithTournamentWinInfo(this, animation.getInfo());
		}
		else
		{
			// A tournament that is not finished only shows its info in a popup.
			addPopup(PopupMessage.createTableInfo(this, animation.getInfo(), false));
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onAchievement(AchievementAnimation animation)
	{
		new MessageManager(animation.getMessage(), this.getActionLayout());
		animationQueue.removeCurrentAndStartNext();
	}
	
	private void onNewPlayerAdded(NewPlayerAddedAnimation currentAnimation)
	{
		final String t = currentAnimation.getPlayer().getNickname();
		sLog.log("messenger", "messageUserSi t="+t);
		// The seat is filled through setPlayerInfo, and the nickname is stored in tableManager
		// after the queue has moved on.
		if(dealerMessenger != null) dealerMessenger.showUserSit(t);
		setPlayerInfo(currentAnimation.getPlayer(), false, true);
		animationQueue.removeCurrentAndStartNext();
		tableManager.putNickname(currentAnimation.getPlayer().getUserId(), currentAnimation.getPlayer().getNickname());
	}

	private void onPlayerFold(PlayerFoldAnimation animation)
	{
		sLog.logTag(sLog.Tag.setPlayerStack, "AnimationPlayerFold anim.getPlayerPosition()=" + animation.getPlace());
		soundManager.playSound(SoundResources.fold_and_drop_cards);
		playersManager.setWaiting(animation.getPlace(), true);
		// The own fold only dims the own cards and ends at once. Another player's fold hides that
		// seat's card backs and runs a fold animation, which the PLAYER_FOLD case in
		// onAnimationFinished ends.
		if(animation.isCurrentUser())
		{
			playersManager.setMyCardsFolded(true);
			animationQueue.removeCurrentAndStartNext();
		}
		else
		{
			playersManager.showCard(animation.getPlace(), AnimCards.AnimCardNum.card_1, false);
			playersManager.showCard(animation.getPlace(), AnimCards.AnimCardNum.card_2, false);
			animationManager.animatePlayerFold(animation.getPlace(), null);
		}
	}

	private void onChangeBottomMenu(ChangeBottomMenuAnimation animation)
	{
		if(autoAction == GameTableAutoAction.AutoCall)
		{

		}
		// The menu is updated first, so an auto action below sees the new bets and menu state.
		updateBottomMenu(animation.isPlaying(), animation.isMyTurn(), animation.getMinRise(), animation.getMaxRise(),
				animation.getBigBlind(), animation.getMaxBet(), animation.getMyBet(), animation.canRaise());
		if(animation.isMyTurn())
		{
			if(autoAction != GameTableAutoAction.None)
			{
				switch(autoAction)
				{
				case AutoFold:
				{
					onFoldClick(false);
					bottomMenu.setMenuVisible(false);
					break;
				}
				case AutoCheckFold:
				{
					// Auto check/fold acts only when the own bet (getTimeLeft) plus the menu's
					// current bet equals the table's highest bet; in any other case nothing is
					// sent and the menu stays up.
					if(getCurrentUser().getTimeLeft() + bottomMenu.getCurrentBet() == tableManager.getMaxBet())
					{
						onCallClick(false);
						bottomMenu.setMenuVisible(false);
					}
					break;
				}
				case AutoCall:
				{
					// Auto call calls when bet plus chips reach the highest bet, and otherwise
					// goes all-in. For example, a bet of 20 with 50 chips against 100 gives 70, so
					// it goes all-in.
					if(getCurrentUser().getTimeLeft() + getCurrentUser().getChips() >= tableManager.getMaxBet())
					{
						onCallClick(false);
					}
					else
					{
						onAllInClick();
					}
					bottomMenu.setMenuVisible(false);
					break;
				}
				case AutoAllIn:
				{
					onAllInClick();
					bottomMenu.setMenuVisible(false);
					break;
				}
				default:
					break;
				}
				// An armed action is used on the first turn it meets, whether it sent a move or
				// not.
				autoAction = GameTableAutoAction.None;
			}
		}

		animationQueue.removeCurrentAndStartNext();
	}

	private void onShowPlayerBalloon(ShowPlayerBalloonAnimation animation)
	{
		if(playersManager != null) playersManager.showBalloonAndRemember(animation.getPlace(), animation.getText());
		// When the step marks an automatic move, the dealer also announces which player it was.
		if(animation.isAutoMove() && dealerMessenger != null) dealerMessenger.showAutoMove(animation.getNickname());
		animationQueue.removeCurrentAndStartNext();
	}

	private void onHideAllCards(HideAllCardsAnimation animation)
	{
		if(playersManager != null)
		{
			// playersManager is checked here but used without a check in the loop below, so the
			// loop needs it to be set.
			playersManager.resetCards();
		}
		for(int i = 0; i < maxSeats; i++)
		{
			playersManager.showCard(i, AnimCards.AnimCardNum.card_1, false);
			playersManager.showCard(i, AnimCards.AnimCardNum.card_2, false);
			playersManager.clearHand(i);
		}
		animationQueue.removeCurrentAndStartNext();
	}
	
	private void onWinnersShowAllCards(WinnersShowAllCardsAnimation  animation) {
		// The board is hidden and each winner with hole cards shows them: other users on their
		// seats face up, and the own user through the dealt-card view.
		boardView.hideCards();
		for(PlayerState current: animation.getWinners())
		{
			if(current.hasHoleCards())
			{
				sDeck cardOne  = cardsManager.createDeckBySuitAndRank(current.getCard1().suit, current.getCard1().rank);
				sDeck cardTwo = cardsManager.createDeckBySuitAndRank(current.getCard2().suit, current.getCard2().rank);
				PlayerState currUser;
				if(current.getUserId() != getCurrentUser().getUserId())
				{
					if(null != (currUser = tableManager.getUser(current.getUserId())))
					{
						playersManager.showCard(currUser.getPlace(), AnimCards.AnimCardNum.card_1, false);
						playersManager.showCard(currUser.getPlace(), AnimCards.AnimCardNum.card_2, false);
						playersManager.setCards(currUser.getPlace(), cardOne, cardTwo);
					}
				}
				else
				{
					playersManager.dealCard(cardOne, AnimCards.AnimCardNum.card_1);
					playersManager.dealCard(cardTwo, AnimCards.AnimCardNum.card_2);
				}
			}
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onWinnersDownAllCards(WinnersDownAllCardsAnimation animation)
	{
		// The own cards are dropped, and every other winner's hand is hidden on its seat.
		boardView.hideCards();
		if(playersManager != null)
		{
			playersManager.dropMyCards();
		}
		for(final PlayerState checkedPlayer: animation.getWinners())
		{
			if(checkedPlayer.getUserId() != getCurrentUser().getUserId())
			{
				playersManager.hideHand(checkedPlayer.getPlace());
			}
		}
		animationQueue.removeCurrentAndStartNext();
	}

	private void onWinnersShowCards(WinnersShowCardsAnimation animation)
	{
		sLog.logTag(sLog.Tag.animation, "AnimationWinnersUpCards "+animation.isAllAnimationsEnded());
		final PlayerState winner = animation.getWinner();
		final byte position = animation.getPlace();
		// A copy of the table cards is passed, so the step's own array stays as it was whatever
		// the evaluator does with it.
		final CardSelection result = HandEvaluator2.bestHand(winner.getCard1().getIndex(), winner.getCard2().getIndex(), animation.getTableCards().clone());
		playerInfoLabels.setHandText(result.getHand().getText(this));
		final PlayerState u = tableManager.getUser(winner.getUserId());
		if(dealerMessenger != null)
		{
			final boolean crossClose = tableType.getGameType() != GameType.CASH;
			dealerMessenger.showUserWin(u.getNickname(), winner.getChipsWon(),  result.getHand().getText(this), 
				result.selectCards(winner.getCard1().getIndex(), winner.getCard2().getIndex(), animation.getTableCards().clone()), crossClose);
		}
		// In the selection, indexes 0 to 4 are the board cards and 5 and 6 are the two hole cards,
		// which is how they are split below.
		final boolean[] winnersCards = result.getSelected();
		
		if(winner.getUserId() == getCurrentUser().getUserId())
		{
			playersManager.highlightMyCards(winnersCards[5], winnersCards[6], animationSet);
		}
		else
		{
			playersManager.highlightCards(position, winnersCards[5], winnersCards[6], animationSet);
		}
		
		final boolean[] winFlags = new boolean[5];
		for(int i=0;i<5;i++)
		{
			winFlags[i] = winnersCards[i];
		}
		boardView.setWinners(winFlags, true);
		sLog.logTag(sLog.Tag.animation, "1anim.isAllAnimationsEnded() = " + animation.isAllAnimationsEnded());

		// The step ends here only if all its parts are done; otherwise the WINNERS_SHOW_CARDS case
		// in onAnimationFinished counts the remaining parts.
		if(animation.isAllAnimationsEnded())
			animationQueue.removeCurrentAndStartNext();
	}

	private void onWinnersGiveChips(WinnerGiveChipsAnimation animation)
	{
		final PlayerState winner = animation.getWinner();
		final byte position = winner.getPlace();
		PlayerState u = tableManager.getUser(winner.getUserId());
		// A winner missing from the table, for example one who left during the hand, is added back
		// so its stack can be set and shown.
		if(u == null)
		{
			tableManager.addUser(winner);
			u = tableManager.getUser(winner.getUserId());
		}

		u.setChips(winner.getChips());

		playersManager.setHighlighted(position, true);
		sLog.logTag(sLog.Tag.setPlayerStack, "AnimationWinnersGiveChips position=" + position);
		playersManager.setBalance(position, u.getChips(), true, animationSet, tableType.getGameType());
		final long mainPot = potChips;
		// The pot falls by the chips won and never goes below zero. For example, 500 minus 300
		// gives 200, while a win of 600 gives 0.
		potChips -= winner.getChipsWon();
		if(potChips < 0L)
		{
			potChips = 0L;
		}
		playerInfoLabels.setPot(potChips, true, animationSet, tableType.getGameType());
		// A win moves chips from the bank to the seat; a zero win ends its part at once, because
		// no animation will report.
		if(winner.getChipsWon() > 0L)
		{
			animationManager.animateBankToPlayer(position, animationSet);
		}
		else 
		{
			animation.onPartEnded();
		}
		if(animation.isAllAnimationsEnded())
		{
			animationQueue.removeCurrentAndStartNext();
		}
	}

	public void onAnimationFinished(AnimationType animationType, PlayerSeat playerSeat)
	{
		sLog.print("onGameTableAnimationEnd animationType= " + animationType);
		// An animation the queue skipped (a backlog over 100) still reports its end later: that end is not the current one's.
		if(animationQueue.getCurrent() == null || animationQueue.getCurrent().getType() != animationType)
		{
			// The mismatch check keeps a late end event from finishing a different step.
			return;
		}
		try 
		{
			switch(animationType)
			{
			// Multi-part steps count one part per event and leave the queue only after the last;
			// PAUSE, DRAW_CARDS_ON_DESC and PLAYER_FOLD end on their first event.
			case WINNERS_SHOW_CARDS:
			{
				final WinnersShowCardsAnimation winnersShowCardsAnimation = (WinnersShowCardsAnimation)animationQueue.getCurrent();
				winnersShowCardsAnimation.onPartEnded();
				if(winnersShowCardsAnimation.isAllAnimationsEnded())
				{
					animationQueue.removeCurrentAndStartNext();
				}
				break;
			}
			case DEAL_CARDS:
			{
				final DealCardsAnimation dealCardsAnimation = (DealCardsAnimation)animationQueue.getCurrent();
				dealCardsAnimation.onPartEnded();
				if(dealCardsAnimation.isAllAnimationsEnded())
				{
					animationQueue.removeCurrentAndStartNext();
				}
				break;
			}
			case SET_MY_PLAYER:
			{
				final SetMyPlayerAnimation meAnimation = (SetMyPlayerAnimation)animationQueue.getCurrent();
				meAnimation.onPartEnded();
				// Seat places are updated after each part of the own seat move.
				playersManager.updatePlaces();
				if(meAnimation.isAllAnimationsEnded())
				{
					animationQueue.removeCurrentAndStartNext();
				}
				break;
			}
			case CHEEPS_TO_BANK:
			{
				final CheepsToBankAnimation chipsToBankAnimation = (CheepsToBankAnimation)animationQueue.getCurrent();
				sLog.logTag(sLog.Tag.animation, "AnimationChipsToBank  cards.getRemainingCount()= "+ chipsToBankAnimation.getRemainingCount());
				chipsToBankAnimation.onPartEnded();
				if(chipsToBankAnimation.isAllAnimationsEnded())
					animationQueue.removeCurrentAndStartNext();
				break;
			}
			case DRAW_CARDS_ON_DESC:
			{
				sLog.logTag(sLog.Tag.AnimationDrawCardsOnDesc, "onCardBoardAnimationEnd_Show");
				final DrawCardsOnDescAnimation drawCardsOnDescAnimation = (DrawCardsOnDescAnimation)animationQueue.getCurrent();
				animationQueue.removeCurrentAndStartNext();
				break;
			}
			case PAUSE:
			{
				final PauseAnimation pauseAnimation = (PauseAnimation)animationQueue.getCurrent();
				animationQueue.removeCurrentAndStartNext();
				break;
			}
			case WINNERS_GIVE_CHIPS:
			{
				final WinnerGiveChipsAnimation winnerGiveChipsAnimation = (WinnerGiveChipsAnimation)animationQueue.getCurrent();
				winnerGiveChipsAnimation.onPartEnded();
				if(winnerGiveChipsAnimation.isAllAnimationsEnded())
					animationQueue.removeCurrentAndStartNext();
				break;
			}
			case PLAYER_FOLD:
			{
				final PlayerFoldAnimation playerFoldAnimation = (PlayerFoldAnimation)animationQueue.getCurrent();
				animationQueue.removeCurrentAndStartNext();
				break;
			}
			default:
				break;
			}
		}
		catch(NullPointerException exception)
		{
			// A NullPointerException while ending a step is only logged, so the step may stay
			// current until skipCurrentAnimation is called.
			sLog.log("NullPointerException", "NullPointerException " + exception);
		}
	}

	public void onCardDealt(final PlayerSeat playerSeat, final int position, final AnimCards.AnimCardNum cardNumber)
	{
		try 
		{
			final PlayerState curr = getCurrentUser();
			// The own seat gets the real card face; every other seat gets a card back.
			if(tableManager.isUserSeated() && (curr.getPlace() == position))
			{
				// If the own first card is not known yet, nothing is drawn, but the deal part is
				// still counted below so the deal can finish.
				if(curr.getCard1() == null)
				{
					sLog.print("curr.getCard1()==null getUserId=" + curr.getUserId());
				}
				else
				{
					switch(cardNumber)
					{
					case card_1:
					{
						final Card card = curr.getCard1();
						playersManager.dealCard(cardsManager.createDeck(card), cardNumber);
						break;
					}
					case card_2:
					{
						final Card card = curr.getCard2();
						playersManager.dealCard(cardsManager.createDeck(card), cardNumber);
						break;
					}
					default:
						break;
					}
				}
			}
			else
			{
				playersManager.showCard(position, cardNumber, true);
			}
			// Each dealt card counts as one part of the current DEAL_CARDS step.
			onAnimationFinished(AnimationType.DEAL_CARDS, playerSeat);
		}
		catch (Throwable e) 
		{
			// Any failure is reported and the table is reloaded with startDataLoader.
			MyApp.reportException(e);
			startDataLoader();
		}
	}

	public void onMoneyCountFinished(int potToLevel, boolean showSpinner, PlayerSeat playerSeat) {
		sLog.print(">>> onPotAnimationEnd == " + potToLevel);
	}
	public void onImageSlideFinished(PlayerSeat playerSeat) {
		sLog.print(">>> onDillerChipAnimationEnd");
	}
	public void onDrawableSlideFinished(int position, Drawable gift, PlayerSeat playerSeat) {
		sLog.print(">>> onGiftAnimationEnd");
		// Ends a gift flight started by animateGiftBetweenSeats by showing the gift as the target
		// seat's frame.
		playersManager.setFrameDrawable(position, gift);
	}
	public void onFadeFinished(int position, PlayerSeat playerSeat) {
		sLog.print(">>> onSmileAnimationEnd");
		// Clears the smile from the seat once its fade has ended.
		playersManager.clearSmile(position);
	}

	/** Handles the bottom menu buttons; some menu states fall through to the buttons of the next state. */
	public void onBottomMenuClick(int buttonCode) {
		sLog.log("gtbotmenu", "p=" + buttonCode + " st=" + bottomMenu.getMenuState());
		// Any open raise panel is closed first.
		raisePanel.dismiss();
		// Marks that the own move was sent from the menu; onGamePacket then skips adding the own
		// action animation while this is set.
		isMenuPending = true;

		switch(bottomMenu.getMenuState())
		{
		case FOLD_CHECK_BET_ALLIN:
		{
			switch(buttonCode)
			{
			case 0:
				onFoldClick(true);
				return;
			case 1:
				onCheckClick(true);
				return;
			case 2:
				// Code 2 opens the raise panel; placeRaise sends the amount chosen there.
				onSmileButtonClickRaise();
				return;
			case 3:
				onAllInClick();
				return;
			default:
				return;
			}
		}
		case FOLD_CALL_RAISE_ALLIN:
		{
			switch(buttonCode)
			{
			case 0:
				onFoldClick(true);
				return;
			case 1:
				onCallClick(true);
				return;
			case 2:
				onSmileButtonClickRaise();
				return;
			case 3:
				onAllInClick();
				return;
			default:
				// Unmatched codes fall to the next state's cases. For example, code 5 in
				// FOLD_CALL_RAISE_ALLIN reaches FOLD_ALLIN, where it goes all-in.
				break;
			}
			// falls through
		}
		case FOLD_ALLIN:
		{
			switch(buttonCode)
			{
			case 4:
				onFoldClick(true);
				return;
			case 5:
				onAllInClick();
				return;
			default:
				break;
			}
			// falls through
		}
		case FOLD_CALL:
		{
			switch(buttonCode)
			{
			case 4:
				onFoldClick(true);
				return;
			case 5:
				onCallClick(true);
				return;
			default:
				break;
			}
			// falls through
		}
		case AUTO_CHECKFOLD_CALL_ALLIN:
		{
			switch(buttonCode)
			{
			case 0:
				onAutoFoldClick();
				return;
			case 1:
				onAutoCheckFoldClick();
				return;
			case 2:
				onAutoCallClick();
				return;
			case 3:
				onAutoAllInClick();
				return;
			default:
				break;
			}
			// falls through
		}
		case FOLD_CALL_ALLIN:
		{
			switch(buttonCode)
			{
			case 0:
				onFoldClick(true);
				return;
			case 1:
				onCallClick(true);
				return;
			case 5:
				onAllInClick();
				return;
			default:
				break;
			}
			// falls through
		}
		case FOLD_CHECK_ALLIN:
		{
			switch(buttonCode)
			{
			case 0:
				onFoldClick(true);
				break;
			case 1:
				onCheckClick(true);
				break;
			case 5:
				onAllInClick();
				break;
			default:
				break;
			}
			break;
		}
		default:
			break;
		}
	}

	// game events
	public void placeRaise(long chipsAmount)
	{
		if(null != tableManager.getUser(PlayerState.getCurrentUser().getUserId()))
		{
			// The menu switches to the auto-action state, and the seat's timer is marked as moved,
			// before the packet goes out.
			bottomMenu.applyMenuState(sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN);
			playersManager.onMoveMade(tableManager.getUser(PlayerState.getCurrentUser().getUserId()).getPlace());
			// An amount at or above the own chips goes out as all-in, otherwise as a raise. For
			// example, 500 with 500 chips is all-in.
			if(getCurrentUser().getChips() <= chipsAmount)
			{
				soundManager.playSound(SoundResources.reraise);
				sendMove(PacketMoveOutput.MoveType.allin, chipsAmount);
			}
			else
			{
				soundManager.playSound(SoundResources.raise);
				sendMove(PacketMoveOutput.MoveType.rise, chipsAmount);
			}
			sLog.print("><< onRaiseEnd == " + chipsAmount);
		}
		else
		{
			sLog.logTag(sLog.Tag.Error, "tableManager.getUser(UserProfile.getCurrentUser().getUserId()) == null) ");
		}
	}

	//BasePopupActivity
	@Override
	public void clearAllPopups(boolean isReconnectOtherServer)
	{
		// The flag tells whether the socket was reopened on another server.
		sLog.print("GameTable onSocketReconnectFinish isReconnectOtherServer" + isReconnectOtherServer);
		// On the table's own server, the table is joined again with the saved watcher flag; a
		// table whose type was never known returns the user to the lobby instead.
		if(serverId == SocketConnection.getServerId())
		{
			if(tableType == null)
			{
				ActivityLauncher.startLobby(this, false);
				MyApp.reportException(new Error("tableType == null"));
			}
			else
			{
				doReconnect(AppPreferences.isWatcher(this), tableType, tableId, serverId);
			}
		}
		else if(isReconnectOtherServer)
		{
			// A move to another server stays on this screen; any other server change opens the
			// lobby.
			sLog.print("GameTable onSocketReconnectFinish do not go to lobby");
		}
		else
		{
			ActivityLauncher.startLobby(this, false);
		}
	}
	@Override
	public void startDataLoader()
	{
		super.startDataLoader();
	}

	/** Drops the running animation, which never reported its end, and starts the next one. */
	public void skipCurrentAnimation()
	{
		animationQueue.removeCurrentAndStartNext();
	}

	private void updateBottomMenu(boolean isPlaying, boolean isCurrentStep, long min_rise_chips, long max_rise_chips, long big_blind, long max_bet_at_table, long current_bet, boolean includePlayer)
	{
		sLog.log("gtbotmenu", "change it");
		// When the own user is not playing, the menu is hidden and the remaining branches are
		// skipped.
		if(!isPlaying)
		{
			bottomMenu.setMenuVisible(false);
			sLog.logTag(sLog.Tag.bottomMenu, "changeBottomMenu setMenuVisible=false isPlaying=" + isPlaying + " " );
		}
		else
		{
			bottomMenu.setMenuVisible(true);
			sLog.logTag(sLog.Tag.bottomMenu, "changeBottomMenu setMenuVisible=true");
			if(isCurrentStep)
			{
				soundManager.playSound(SoundResources.my_player_course);
				vibration.vibrate2();
				// potsized is true when the own bet is half the big blind, as with a small blind
				// of 50 against 100.
				final boolean potsized = current_bet*2L == big_blind;
				raisePanel.setRaiseRange(min_rise_chips, max_rise_chips, big_blind, potsized);
				// With no active players counted, the full call/raise menu is shown.
				if(tableManager.getActivePlayersCount() == 0)
				{
					bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CALL_RAISE_ALLIN);
				}
				else
				{
					sLog.logTag(sLog.Tag.bottomMenu, "min_rise_chips="+min_rise_chips+" max_rise_chips="+max_rise_chips +
						" max_bet_at_table="+ max_bet_at_table+ " current_bet="+ current_bet +
						" big_blind="+big_blind);
					if(max_bet_at_table >= current_bet)
					{
						// When the own bet plus the largest raise cannot go past the highest bet,
						// only fold and all-in are offered. For example, a bet of 20 with a raise
						// of 50 against 100 gives 70.
						if(current_bet + max_rise_chips <= max_bet_at_table)
						{
							bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_ALLIN);
						}
						else if(min_rise_chips >= max_rise_chips)
						{
							if(max_bet_at_table == current_bet)
								bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CHECK_ALLIN);
							else
								bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CALL_ALLIN);
						}
						else
						{
							// When the step's canRaise value is false, only fold and call are
							// offered.
							if(includePlayer)
							{
								if(max_bet_at_table == current_bet)
									bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CHECK_BET_ALLIN);
								else
									bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CALL_RAISE_ALLIN);
							}
							else
							{
								bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CALL);
							}
						}
					}
					else
					{
						bottomMenu.applyMenuState(sGameBottomMenu.MenuState.FOLD_CHECK_BET_ALLIN);
					}
				}
			}
			else
			{
				// Off-turn, the auto menu is set up again only if it was not shown, or if the
				// highest bet differs from the bet the menu shows.
				if(bottomMenu.getMenuState() != sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN)
				{
					bottomMenu.applyMenuState(sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN);
				}
				else
				{
					if(tableManager.getMaxBet() != bottomMenu.getCurrentBet())
					{
						bottomMenu.applyMenuState(sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN);
					}
				}
				if(autoAction == GameTableAutoAction.AutoCheckFold)
				{
					// An armed auto check/fold is cancelled once there is something to add, that
					// is, when the highest bet minus the own bet minus the shown bet is not zero.
					if(tableManager.getMaxBet() - getCurrentUser().getTimeLeft() - bottomMenu.getCurrentBet() != 0L)
					{
						sLog.log("gtbotmenu", "change it AUTO_CHECKFOLD_CALL_ALLIN lb=" 
							+ bottomMenu.getCurrentBet() + " b=" + tableManager.getMaxBet() 
							+ " pb=" + getCurrentUser().getTimeLeft());
						resetAutoAction();
					}
				}
				// The menu shows the amount needed to call, capped at the own chips. For example,
				// a highest bet of 100, an own bet of 20 and 50 chips shows 50, not 80.
				if(getCurrentUser().getChips() > tableManager.getMaxBet() - getCurrentUser().getTimeLeft())
				{
					bottomMenu.setCurrentBet(tableManager.getMaxBet() - getCurrentUser().getTimeLeft(), this, tableType.getGameType());
				}
				else
				{
					bottomMenu.setCurrentBet(getCurrentUser().getChips(), this, tableType.getGameType());
				}
			}
		}
	}

	private void onAutoFoldClick() {
		// All boxes are unchecked first, so at most one auto action shows as checked; boxes 0 to 3
		// match fold, check/fold, call and all-in.
		bottomMenu.setAllCheckBoxesChecked(false);
		final boolean c = toggleAutoAction(GameTableAutoAction.AutoFold);
		bottomMenu.setCheckBoxVisible(0, c);
	}

	private void onAutoCheckFoldClick() {
		bottomMenu.setAllCheckBoxesChecked(false);
		final boolean c = toggleAutoAction(GameTableAutoAction.AutoCheckFold);
		sLog.log("checks", "c=" + c);
		bottomMenu.setCheckBoxVisible(1, c);
	}

	private void onAutoCallClick() {
		// The highest bet at the moment of arming is stored.
		lastCallAmount = tableManager.getMaxBet(); 
		bottomMenu.setAllCheckBoxesChecked(false);
		final boolean c = toggleAutoAction(GameTableAutoAction.AutoCall);
		bottomMenu.setCheckBoxVisible(2, c);
	}

	private void onAutoAllInClick() {
		bottomMenu.setAllCheckBoxesChecked(false);
		final boolean c = toggleAutoAction(GameTableAutoAction.AutoAllIn);
		bottomMenu.setCheckBoxVisible(3, c);
	}

	private boolean toggleAutoAction(GameTableAutoAction action)
	{
		boolean isSelected = false;
		// Choosing the armed action again disarms it; the result tells the caller whether to show
		// its box as checked.
		if(autoAction == action)
		{
			autoAction = GameTableAutoAction.None;
			isSelected = false;
		} 
		else
		{
			autoAction = action;
			isSelected = true;
		}
		return isSelected;
	}

	private void onFoldClick(boolean makeChanges) 
	{
		// makeChanges is false when an auto action sends the move; the menu, the seat timer and
		// the sound are then left unchanged.
		if(makeChanges) 
		{
			bottomMenu.applyMenuState(sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN);
			playersManager.onMoveMade(tableManager.getUser(PlayerState.getCurrentUser().getUserId()).getPlace());
			soundManager.playSound(SoundResources.fold_and_drop_cards);
		}
		sendMove(PacketMoveOutput.MoveType.fold, 0L);
	}

	private void onCheckClick(boolean makeChanges) 
	{
		if(makeChanges) 
		{
			final PlayerState p;
			if(null != (p = tableManager.getUser(PlayerState.getCurrentUser().getUserId())))
			{
				bottomMenu.applyMenuState(sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN);
				playersManager.onMoveMade(p.getPlace());
				soundManager.playSound(SoundResources.check);
			}
			else
			{
				sLog.print("onCheckClick p == null");
			}
		}
		sendMove(PacketMoveOutput.MoveType.check, 0L);
	}

	private void onSmileButtonClickRaise()
	{
		// Tables that are not cash open the raise panel in big-blind mode.
		final boolean isBigBlindRide = tableType.getGameType() != GameType.CASH;
		raisePanel.show(isBigBlindRide);
	}

	private void onAllInClick()
	{
		// The menu and sound change only for a seated user; the all-in packet is sent either way.
		if(null != tableManager.getUser(PlayerState.getCurrentUser().getUserId()))
		{
			bottomMenu.applyMenuState(sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN);
			playersManager.onMoveMade(tableManager.getUser(PlayerState.getCurrentUser().getUserId()).getPlace());
			soundManager.playSound(SoundResources.reraise);
		}
		else
		{
			sLog.print("onAllInClick p == null");
		}
		sendMove(PacketMoveOutput.MoveType.allin, getCurrentUser().getTimeLeft());
	}

	private void onCallClick(boolean makeChanges) 
	{
		if(makeChanges) 
		{
			// A call made by auto action sends only the packet, without touching the menu or
			// playing a sound.
			if(null != tableManager.getUser(PlayerState.getCurrentUser().getUserId()))
			{
				bottomMenu.applyMenuState(sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN);
				playersManager.onMoveMade(tableManager.getUser(PlayerState.getCurrentUser().getUserId()).getPlace());
				soundManager.playSound(SoundResources.raise);
			}
			else
			{
				sLog.print("onCallClick p == null");
			}
		}
		sendMove(PacketMoveOutput.MoveType.call, 0L);
	}

	private void sendMove(PacketMoveOutput.MoveType moveType, long chipsAmount)
	{
		//for all-in, only the amount above the current bet is sent
		final long chipsToSend = moveType == PacketMoveOutput.MoveType.allin ? chipsAmount - getCurrentUser().getTimeLeft() : chipsAmount;
		// The own turn ends with this move, so the pending warning sound and task are stopped
		// first.
		cancelSoundAndTimer();
		SocketConnection.writePacket(new PacketMoveOutput(moveType, chipsToSend));
	}

	private void onPlayerPlaceClick(int position)
	{
		// Taps are ignored until the table type is known, on seats held for a friend, and until
		// the queue has started after the first full table info.
		if(tableType == null)
		{
			return;
		}
		if(playersManager.getPlaceType(position) == PokerResources.PlaceType.FRIEND_WAIT_TIMER)
		{
			return;
		}
		if(!this.animationQueue.isStarted())
		{
			return;
		}

		if(tableManager.isPlaceFree((byte)position))
		{
			if(tableType.getGameType() == GameType.CASH)
			{
				if(!tableManager.isUserSeated())
				{
					// A cash watcher can take a free seat with a buy-in between the minimum and
					// the smaller of total chips and the maximum. For example, 3000 chips with
					// limits 200 and 2000 give 200 to 2000. Below the minimum, the no-money popup
					// is shown.
					if(getCurrentUser().getTotalChips() < tableType.getMinBuyIn())
					{
						addPopup(PopupMessage.showNoMoneyTable(this));
					}
					else
					{
						addPopup(new TakeToTablePopup(tableType.getMinBuyIn(), Math.min(getCurrentUser().getTotalChips(), tableType.getMaxBuyIn()), this, position));
					}
				}
				else
				{
					// A seated user tapping a free seat gets an invite list of friends not already
					// at the table; a friend matches a user when getExpiresIn equals the user id.
					final ArrayList<PlayerState> u = tableManager.getUsers();
					final ArrayList<SocialAccount> afriends = new ArrayList<SocialAccount>();
					for(int i = 0; i < friendsList.size(); ++i)
					{
						boolean add = true;
						for(int j = 0; j < u.size(); ++j)
						{
							sLog.log("2playerCheck", "1p=" + friendsList.get(i).getToken() + friendsList.get(i).getExpiresIn() + " 2p=" + u.get(j).getNickname() + u.get(j).getUserId());
							if(friendsList.get(i).getExpiresIn() == u.get(j).getUserId())
							{
								add = false;
							}
						}
						if(add)
						{
							afriends.add(friendsList.get(i));
						}
					}
					addPopup(PopupFriends.getInstance(afriends, PopupFriends.InviteType.INVITE_TO_TABLE, (byte)position, tableId, tableType, tableSize, tableSpeed));
				}
			}
		}
		else
		{
			final PlayerState p = tableManager.getUserAtPlace(position);
			if(p != null)
			{
				// A tap on the own seat opens the own player menu with global profile values; a
				// tap on another seat opens that opponent's popup.
				if(PlayerState.getCurrentUser().getUserId() == p.getUserId()) //self
				{
					addPopup(new PopupPlayerMenu(p.getHandNumber(), p.getNickname(), PlayerState.getCurrentUser().getTotalChips(), p.getLevel(), PlayerState.getCurrentUser().hasMaxRaise(), p.getChips(), p.getUserId(), tableType, tableId, PlayerState.getCurrentUser().isAutoStackUpgrading(), playersManager.getAvatar(position)));
				}
				else
				{
					addPopup(new OpponentPopup(p.getHandNumber(), p.getNickname(), p.getTotalChips(), p.getLevel(), p.hasMaxRaise(), p.getChips(), p.getUserId(), p.getPlace(), playersManager.getAvatar(position)));
				}
			}
			else
			{
				sLog.log("onPlayerPlaceClick", "curr user == null, position= " + position);
			}
		}
	}

	public void takeSeat(int position, long buy_in)
	{
		sLog.log("onPlayerPlaceClick", "1 "+position);
		// The seat is taken only while no user sits there; otherwise the busy-place message is
		// shown.
		if(tableManager.getUserAtPlace(position) == null)
		{
			sLog.log("onPlayerPlaceClick", "2");
			AddPlayerToCashTablePacket p = new AddPlayerToCashTablePacket(
				tableId, 
				(byte)position, 
				buy_in, 
				tableType);

			SocketConnection.writePacket(p);

			// While the join is pending, 5000 ms of extra delay is added to the action timeout.
			setExtraActionDelay(5000);
			sLog.print("add player");

			for(int i = 0; i < maxSeats; i++)
			{
				// Seats whose flag from getPlaceFlags(false, maxSeats) is false become INVITE on
				// cash tables and CLEAR otherwise.
				if(!tableManager.getPlaceFlags(false, maxSeats)[i])
				{
					if(tableType.getGameType() == GameType.CASH)
					{
						playersManager.setPlaceType(i, PokerResources.PlaceType.INVITE);
					}
					else
					{
						playersManager.setPlaceType(i, PokerResources.PlaceType.CLEAR);
					}
				}
			}

			// The own user is added right away as waiting for the game, before the server answers;
			// onAddPlayerError undoes this through clearTableForNewGame.
			if(!tableManager.hasUser(PlayerState.getCurrentUser().getUserId()))
			{
				final PlayerState u = PlayerState.getCurrentUser();
				u.setStatus(PlayerStatus.WAITING_FOR_GAME);
				tableManager.addUser(u);
				playersManager.setPlaceType(position, PokerResources.PlaceType.PLAYER);
				playersManager.setWaiting(position, true);
				// The own seat move and dealer chip steps go in through insert, not add, so they
				// are not placed behind the queued steps the way add places them.
				animationQueue.insert(new SetMyPlayerAnimation((byte) position, true, maxSeats, lastBetIndex));
				animationQueue.insert(new ShowDillerChipAnimation(lastBetIndex, false));
				sLog.logTag(sLog.Tag.setMyPlayer, "true animationManager.setMyPlayer= " + position);
				playersManager.updatePlaces();
			}
		}
		else
		{
			sLog.log("onPlayerPlaceClick", "3");
			final ArrayList<ButtonInfo> n = new ArrayList<ButtonInfo>();
			n.add(new ButtonInfo(this.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new GameTableThirdToggleClickListener(this)));
			addPopup(PopupMessage.createMessage(getString(R.string.thisplaceisbisy), IconInfo.iconError, getString(R.string.thisplaceisbisy), true, n));
		}
	}

	private boolean isReconnectPossible(int lastTableId, TableType lastTableType) 
	{
		// A saved id above 0 with a known type counts as a table to return to.
		return lastTableId > 0 && lastTableType != null;
	}

	public void doReconnect(boolean isWatcher, TableType tableType, int tableId, int serverId) 
	{
		sLog.log("doReconnect", "tableId = " + tableId);
		// A negative id, such as the -2 used when the intent has none, sends the user to the
		// lobby.
		if(tableId < 0)
		{
			ActivityLauncher.startLobby(GameTable.this, false);
			return;
		}
		
		if(isWatcher)
		{
			// A watcher saves the table again as watched and asks to watch it; a player sends the
			// stored credentials so the server can restore the seat.
			AppPreferences.savePlayingTable(tableId, tableType, tableSize, tableSpeed, true, GameTable.this, serverId);
			SocketConnection.writePacket(new AddWatcherToTablePacket(tableId, tableType));
		}
		else
		{
			UserCredentials credentials = AppPreferences.loadActiveUserCredentials(GameTable.this);
			TableReconnect packet = new TableReconnect(credentials.getProfileType(), credentials.getPassword(), tableId, credentials.getUserId(), tableType, isWatcher);
			SocketConnection.writePacket(packet);
		}
	}

	public void startTableUi()
	{   
		// Clears the own cards, menu and seat before any table state arrives.
		clearTableForNewGame_prepare();
		sLog.log("UI START", "===================================================================================");
		this.playersManager.resetAll();
		GameStartType gameStartType = (GameStartType)getIntent().getSerializableExtra(GameStartType.getStringKey());
		GameType gameType = (GameType)getIntent().getSerializableExtra(GameType.getStringKey());
		// The table type id is -1 when the intent has none; tableType then stays null until
		// onTableFullInfo sets it.
		short gtype = getIntent().getShortExtra("key_game_table_type", (short) -1);
		TableType tableTypeCurr = null;
		if(gtype != -1) 
		{
			tableTypeCurr = TableType.findById(gtype);
			this.tableType = tableTypeCurr;
			if(tableType != null)
			{
				final boolean isBigBlindRide = tableType.getGameType() != GameType.CASH;
				raisePanel.bindButtons(null, isBigBlindRide);
			}
		}
		final boolean isWatcher = AppPreferences.isWatcher(this);
		// Missing extras give a table id of -2 and a server id of -3.
		this.tableId = getIntent().getIntExtra(GameTableKeys.TABLE_ID.name(), -2);
		serverId = getIntent().getShortExtra(GameTableKeys.SERVER_ID.name(), (short) -3);

		//check for data need reconnect
		TableType lastTableType = AppPreferences.getPlayingTableType(this);
		int lastTableId = AppPreferences.getPlayingTableId(this);
		final boolean isWatcherPrev = AppPreferences.isWatcher(this);

		// A saved table wins over the intent and is reconnected; the intent's start type is then
		// not used.
		if(isReconnectPossible(lastTableId, lastTableType))
		{
			sLog.print("doReconnect lastTableId=" + lastTableId + " lastTableType" + lastTableType.getId());
			doReconnect(isWatcherPrev, lastTableType, lastTableId, serverId);
		}
		else
		{
			if(gameStartType == GameStartType.game_type_reconnect)
			{
				ActivityLauncher.startLobby(this, false);
				MyApp.reportException(new Error("сюда не должно доходить needReconnect работает не правильно!"));
			}
			final String tableTypeStr = (tableTypeCurr != null) ? "tableTypeCurr= " + tableTypeCurr.getGameType().name() : "tableTypeCurr= ";
			sLog.log("startGameStartValues", "tableSeverId=" + serverId + " thisServer=" + SocketConnection.getServerId() + " gameStartType=" + gameStartType + " gameType=" + gameType + " isWatcher=" + isWatcher + " tableId=" + tableId + tableTypeStr);
			ArrayList<Packet> packetsToSocket = new ArrayList<Packet>();

			// A cash start other than auto needs a table type; without one the error is reported
			// and the lobby opens.
			if(gameType == GameType.CASH && gameStartType != GameStartType.game_type_auto && tableTypeCurr == null)
			{
				MyApp.reportException(new Error("tableTypeCurr == null gameStartType != GameStartType.game_type_auto"));
				ActivityLauncher.startLobby(GameTable.this, false);
			}
			else
			{
				switch(gameType)
				{
				case SIT_AND_GO:
				{
					packetsToSocket.add(new FindOrCreateTournamentTablePacket(tableTypeCurr, tableSize, tableSpeed));
					break;
				}
				case SHOOT_OUT:
				{
					// Shoot-out tables are always requested with nine seats at normal speed,
					// whatever the intent says.
					packetsToSocket.add(new FindOrCreateTournamentTablePacket(tableTypeCurr, TableSize.NINE, TableSpeed.NORMAL));
					break;
				}
				case CASH:
				{
					switch(gameStartType)
					{
					case game_type_new_table:
					{
						packetsToSocket.add(new CreateCashTablePacket(tableTypeCurr, tableSize, tableSpeed));
						break;
					}
					case game_type_auto:
					{
						// Auto tables were already joined before this screen opened, so the
						// packets received meanwhile are replayed instead of sending a request.
						for(PacketInput packet: pendingPackets)
						{
							this.dispatchPacket(packet, true);
						}
						GameTable.pendingPackets.clear();
						break;
					}
					case game_type_reconnect:
					{
						ActivityLauncher.startLobby(this, false);
						MyApp.reportException(new Error("сюда не должно доходить needReconnect работает не правильно!"));
						// falls through
					}
					case game_type_manual:
					{
						// A manual start saves the table as watched and asks to watch it; the
						// reconnect start type reaches this case too, after opening the lobby.
						AppPreferences.savePlayingTable(tableId, tableTypeCurr, tableSize, tableSpeed, true, GameTable.this, serverId);
						AddWatcherToTablePacket addWatcherPacket = new AddWatcherToTablePacket(tableId, tableTypeCurr);
						sLog.log("doReconnect", "game_type_manual");
						packetsToSocket.add(addWatcherPacket);
						break;
					}
					default:
						break;
					}
					break;
				}
				default:
					break;
				}

				// When the table lives on another server, the socket is reopened there with the
				// packets to send once connected.
				if(SocketConnection.getServerId() != serverId)
				{
					sLog.log("RECONNECT", "RECON\u0422ECT to sever=" + serverId + " from server=" + SocketConnection.getServerId() + " packetsToSend="+packetsToSocket.size());
					ServerEntry server = ServerEntry.findById(serverId);
					// An unknown server id is replaced by a picked server, and this screen is
					// restarted as a new table on it; with no server online, a connection error is
					// shown.
					if(server == null) 
					{
						server = ServerEntry.pickServer(this);
						if(server == null)
						{
							this.showConnectionError(SocketConnection.ConnectionError.NO_SERVER_ONLINE);
							return;
						}
						else 
						{
							ActivityLauncher.startNewOrAutoTable(GameStartType.game_type_new_table, 
								tableTypeCurr, tableSize, tableSpeed, this, (short)server.getId());
							return;
						}
					}
					SocketConnection.reopenSocket(server, packetsToSocket, null);
				}
				else
				{
					for(Packet p : packetsToSocket)
					{
						SocketConnection.writePacket(p);
					}
				}
			}
		}
	}

	private void onGameWinners(PacketGameWinnersInput packet)
	{
		// Winners of another table are ignored.
		if(packet.getSequence() != tableId)
		{
			return;
		}
		final int playersStayedTillEndOfHand = packet.getWinners().size();
		// Five board cards count as shown unless the hand ends with players not all active, in
		// which case the actual count is used for the delay below.
		byte shownCards = 5;

		autoAction = GameTableAutoAction.None;
		lastBetIndex = packet.getWinStage();

		// Balances are stored now, while the queue below only shows them later.
		applyWinnerBalances(packet);
		animationQueue.add(new HideBottomMenuAnimation());
		animationQueue.add(new PlayerTimerStopAllAnimation());
		// Without all players active, the queue first shows every winner's hole cards and deals
		// the board up to showdown.
		if(!packet.allPlayersActive())
		{
			shownCards = cardsShown;
			animationQueue.add(new WinnersShowAllCardsAnimation(packet.getWinners()));
			animationQueue.add(new DrawCardsOnDescAnimation(packet.getCards().clone(), StagesOfTheGame.SHOWDOWN, true, true));
		}
		int winnersToDowncards = 0;
		for(PlayerState w : packet.getWinners())
		{
			final PlayerState u = tableManager.getUser(w.getUserId());
			if(u != null) 
			{
				u.setTotalChips(w.getTotalChips());
				if(u.getUserId() == PlayerState.getCurrentUser().getUserId())
				{
					PlayerState.getCurrentUser().setTotalChips(w.getTotalChips());
				}
			}
			// Each winner with a positive win adds its own sequence: cards down, a 200 ms pause,
			// the win sound, its cards or a fold-win message, chips to the seat, and a 2500 ms
			// pause.
			if(w.getChipsWon() > 0L)
			{
				winnersToDowncards++;
				animationQueue.add(new WinnersDownAllCardsAnimation(packet.getWinners()));
				animationQueue.add(new PauseAnimation(200, animationSet));
				animationQueue.add(new SoundPlayAnimation(SoundResources.win_and_gift));
				if(!packet.allPlayersActive())
				{
					if(w.getCard1() == null)
					{
						sLog.logTag(sLog.Tag.Error, "w.getChips_won()=" + w.getChipsWon() + " w.getCard1()=null");
					}
					if(w.getCard1() != null)
					{
						animationQueue.add(new WinnersShowCardsAnimation(w, packet.getCards().clone(), 1, packet.allPlayersActive(), w.getPlace()));
					}
				}
				else
				{
					final PlayerState user = tableManager.getUser(w.getUserId());
					String nickname = null;
					if(user != null && user.getNickname() != null)
					{
						nickname = user.getNickname();
					}
					animationQueue.add(new WinnerShowCardsOnFoldAnimation(nickname, w.getChipsWon()));
				}
				animationQueue.add(new WinnerGiveChipsAnimation(w));
				animationQueue.add(new PauseAnimation(2500, animationSet));
			}
		}
		// A final cards-down step, a 1500 ms pause and the clearing of all cards end the hand.
		animationQueue.add(new WinnersDownAllCardsAnimation(packet.getWinners()));
		animationQueue.add(new PauseAnimation(1500, animationSet));
		animationQueue.add(new HideAllCardsAnimation());
		if(packet.allPlayersActive() && winnersToDowncards != 1)
		{
		}
		// The winners delay grows the action timeout according to how much the queue has to show.
		setBaseActionDelay(GameFormulas.calculateWinnersDelay(packet.allPlayersActive(), playersStayedTillEndOfHand, shownCards, winnersToDowncards));
	}
	
	private void applyWinnerBalances(PacketGameWinnersInput packet) 
	{
		for(final PlayerState winner: packet.getWinners())
		{
			PlayerState currentPlayerState = tableManager.getUser(winner.getUserId());
			if(currentPlayerState != null)
			{
				// The local sum after adding the win is only logged; the server's chip count is
				// what is stored.
				long must_be = currentPlayerState.addWinnings(winner.getChipsWon());
				sLog.logTag(sLog.Tag.test, "winner must_be=" + must_be + " real=" + winner.getChips());
				currentPlayerState.setChips(winner.getChips());
			}
		}
	}

	private String describeHand(byte card1, byte card2, byte[] table)
	{
		final CardSelection selection = HandEvaluator2.bestHand(card1, card2, table.clone());
		if(selection.getHand() == UserHand.HIGH_CARD)
		{
			// A plain high card gives an empty hand text.
			return "";
		}
		else
		{
			return selection.getHand().getText(this);
		}
	}
	
	private boolean[] getBetFlags(int len) 
	{
		// The array is indexed by seat place, so len must cover every place. Seats are flagged
		// only when the table has a highest bet above zero and the seat's own bet is above zero.
		final boolean[] betFlags = new boolean[len];
		for(int i=0;i<len;i++) 
		{
			betFlags[i] = false;
		}
		if(tableManager.getMaxBet() > 0L) 
		{
			for(final PlayerState u: tableManager.getUsers())
			{
				if(u.getTimeLeft() > 0L) 
				{
					betFlags[u.getPlace()] = true;
				}
			}
		}
		return betFlags;
	}

	public void setStage(StagesOfTheGame stage) 
	{
		this.stage = stage;
	}

	final void onTimerLeftFiveSeconds()
	{
		sLog.log("timer", "onTimerLeft5Seconds");
		// The warning sound must start on the UI thread, and this is reached from the scheduler
		// thread.
		runOnUiThread(new LeftFiveSecondsSoundTask(this));
	}
	
	private void onGamePacket(PacketGameInput packet)
	{
		sLog.log("gtbotmenu", "process game");
		// getType2 gives the seat used for the dealer chip and deal steps below.
		lastBetIndex = packet.getType2();
		setStage(packet.getStage());
		final byte activePlayer = packet.getStageNumber();
		final boolean isStartHand = packet.getAmount() == getCurrentUser().getUserId();
		raisePanel.dismiss();
		// The highest bet of everyone except the acting user; each raise below is measured against
		// it.
		long maxBetOnTable = tableManager.getMaxBetExcluding(packet.getAmount());
		// When isAllIn is set, any armed auto action is dropped and the largest raise seen is
		// reset to 0.
		if(packet.isAllIn())
		{
			resetAutoAction();
			tableManager.setMaxRise(0L);
		}
		for(final PlayerState p: packet.getActions())
		{
			Card card1 = null;
			Card card2 = null;
			// Only the own entry gets hole cards, taken from the packet, and only when that entry
			// has them.
			if(p.getUserId() == getCurrentUser().getUserId())
			{
				if(p.hasHoleCards())
				{
					card1 = Card.fromIndex(packet.getFirstCard());
					card2 = Card.fromIndex(packet.getSecondCard());
					Log.e("CardsShowBug", "processGame cards =" + card1 + " " + card2);
				} 
				else
				{
					Log.e("CardsShowBug", "processGame cards = null");
				}
			}
			if(tableManager.isActiveUser(p.getUserId()))
			{
				p.setStatus(PlayerStatus.THINKING);
			}
			else
			{
				p.setStatus(PlayerStatus.IN_GAME);
			}
			tableManager.updateUser(p, true, true, card1, card2);
			if(p.getAction() == PlayerAction.rise || p.getAction() == PlayerAction.all_in
					|| p.getAction() == PlayerAction.bigBlind)
			{
				// A raise size is the bet (getTimeLeft) minus the others' highest bet, and
				// tableManager keeps the largest. For example, 250 against 100 gives 150.
				final long riseSize = p.getTimeLeft() - maxBetOnTable;
				sLog.logTag(sLog.Tag.raiseMenuLogger, "riseSize=" + riseSize + " p.getBet()=" + p.getTimeLeft() + " maxBet=" + maxBetOnTable + " tableManager.getMaxRise()=" + tableManager.getMaxRise());
				if(riseSize > tableManager.getMaxRise())
				{
					tableManager.setMaxRise(riseSize);
				}
			}
		}

		// When hasPlayerMask is set, the queue resets stacks and the board, pauses 600 ms, moves
		// the dealer chip and deals to the seats in the mask.
		if(packet.hasPlayerMask())
		{
			for(PlayerState u: packet.getActions())
			{
				animationQueue.add(new SetPlayerStackAnimation(u.getPlace(), u.getChips(), false));
			}

			animationQueue.add(new DrawCardsOnDescAnimation(null, StagesOfTheGame.PREFLOP, true, true));
			sLog.logTag(sLog.Tag.animationFutureSet, "AnimationDrawCardsOnDesc_add true isNewGame");
			animationQueue.add(new PauseAnimation(600, animationSet));
			animationQueue.add(new ShowDillerChipAnimation(lastBetIndex, true));
			animationQueue.add(new DealCardsAnimation(packet.getPlayersToDealCards(maxSeats)));
		}
		
		if(packet.isDealer())
		{
			animationQueue.add(new PlayerTimerStopAllAnimation());
		}
		int playersTakePartInBid = 0;

		for(final PlayerState p: packet.getActions())
		{
			if(p.getAction() != PlayerAction.none)
			{
				// The own action sent from the menu is not animated again while isMenuPending is
				// set. The flag clears when any action animation is added, such as the next
				// player's.
				if(!isCurrentUser(p.getUserId()) || !isMenuPending)
				{
					animationQueue.add(new PlayerActionAnimation(p.getAction()));
					isMenuPending = false;
				}
				playersTakePartInBid++;
				// Each acting user must be in tableManager here, because the nickname is read from
				// it.
				final String playerNik = tableManager.getUser(p.getUserId()).getNickname();
				if(playerNik != null)
				{
					animationQueue.add(new ShowPlayerBalloonAnimation(p.getPlace(), p.getAction().getText(this), playerNik, packet.isWinner()));
					animationQueue.add(new PauseAnimation(500, animationSet));
					// if bid is not 0 - show chips under player
					if(p.getAction() != PlayerAction.check && p.getTimeLeft() > 0L)
					{
						boolean needSmile = true;
						// Tables whose size id is above 5 show the bet without the chip image, and
						// tables that are not cash use the short amount format.
						if(tableSize.getId() > 5)
						{
							needSmile = false;
						}
						final boolean needShortChips = tableType.getGameType() != GameType.CASH;
						animationQueue.add(new ShowPlayerBalloonAnimation(p.getPlace(),
							TextFormatter.buildChipSpannableByDrawable(AppContextHolder.getContext(),
									"$ " + TextFormatter.formatAmountOption(p.getTimeLeft(), needShortChips),
									needSmile, needShortChips), playerNik, false));
						
						animationQueue.add(new SetPlayerStackAnimation(p.getPlace(), p.getChips(), true));
					}
				}
				if(p.getAction() == PlayerAction.fold)
				{
					animationQueue.add(new PlayerFoldAnimation(p.getPlace(), p.getChips(), isCurrentUser(p.getUserId())));
				}
			}
		}

		int cardsToShow = 0;
		// When isAllIn is set without a new hand, bets move to the bank, the board is drawn to the
		// packet's stage and the stored bets are cleared.
		if(packet.isAllIn())
		{
			if(!packet.hasPlayerMask())
			{
				animationQueue.add(new CheepsToBankAnimation(getBetFlags(tableSize.getSize()), packet.getPot()));
				animationQueue.add(new DrawCardsOnDescAnimation(packet.getPlayerCards(), packet.getStage(), true, true));
				sLog.logTag(sLog.Tag.animationFutureSet, "AnimationDrawCardsOnDesc_add true NotisNewGame");
				tableManager.clearBets();

				// The count of new board cards feeds the turn time: 3 on the flop, 1 on the turn
				// or river, 0 otherwise.
				if(packet.getStage() == StagesOfTheGame.FLOP)
				{
					cardsToShow = 3;
				} 
				else if(packet.getStage() == StagesOfTheGame.TURN ||
				packet.getStage() == StagesOfTheGame.RIVER)
				{
					cardsToShow = 1;
				}
			}

			if(packet.hasBothCards())
			{
				getCurrentUser().setHoleCards(Card.fromIndex(packet.getFirstCard()), Card.fromIndex(packet.getSecondCard()));
				animationQueue.add(new SetHandTextAnimation(describeHand(packet.getFirstCard(), packet.getSecondCard(), packet.getPlayerCards())));
			}
		}

		// The timer step, and for a seated user the menu step, are added only when isFolded is
		// false and isDealer is true.
		if(!packet.isFolded() && packet.isDealer())
		{
			animationQueue.add(new ShowPlayerTimerAnimation(activePlayer, 0, isCurrentUser(packet.getAmount())));

			if(tableManager.getUser(PlayerState.getCurrentUser().getUserId()) != null)
			{
				animationQueue.add(new ChangeBottomMenuAnimation(isStartHand, packet.isShowCards(), tableManager.isUserInGame(getCurrentUser().getUserId()),
					packet.getStartTime(), packet.getEndTime(),
					tableManager.getSmallBlind(tableType) * 2L,
					tableManager.getMaxBet(),
					getCurrentUser().getTimeLeft()
				));
			}
		}

		// The turn time, from the active players, the actions shown and the new cards, becomes the
		// extra delay in the action timeout.
		final int turnTime = GameFormulas.calculateTurnTime(tableManager.getActivePlayersCount(), playersTakePartInBid, cardsToShow);
		setExtraActionDelay(turnTime);
	}

	private void resetAutoAction() {
		sLog.log("checks", "raacb");
		autoAction = GameTableAutoAction.None;
		bottomMenu.setAllCheckBoxesChecked(false);
	}

	private void hideAllPlayerTimers()
	{
		if(playersManager != null) 
		{
			// Only the active look of each seat is switched off here.
			for(int i = 0; i < maxSeats; ++i)
			{
				playersManager.setActive(i, false);
			}
		}
	}

	private boolean isCurrentUser(final int userId) {
		return getCurrentUser().getUserId() == userId;
	}

	/**
	 * Applies the full table state. When {@code startNext} is set, the current animation of the queue is finished afterwards.
	 */
	private void applyTableFullInfo(PacketFullTableInfoAnimation animation, boolean startNext) 
	{
		// Without a table type nothing can be drawn, so the error is reported and a connection
		// error is shown instead.
		if(tableType == null) 
		{
			final String message = "table type=null, " + animation.getInput().getTable();
			MyApp.reportException(new Error(message));
			onConnectionError(SocketConnection.ConnectionError.NO_TABLE_TYPE);
			return;
		}
		
		Log.e("CardsShowBug", "AnimationPacketTableFullInfoInput");

		final int old_tableId = tableId;
		final byte old_tableSize = tableSize.getSize();
		
		final TableFullInfoInput info = animation.getInput();	
		try 
		{
			playerInfoLabels.setPot(info.getPot(), false, animationSet, tableType.getGameType());
			// A timer is shown only if enough players are listed: 3 when the own user is seated, 2
			// otherwise.
			final int minPlayerCountToStart = tableManager.isUserSeated() ? 3 : 2;
			if(info.hasThinkingPlayer() && info.getPlayers().size() >= minPlayerCountToStart)
			{
				// Twice the speed is the full turn time. For example, 10 s gives 20000 ms, and
				// 5000 ms from getAnte gives 100 - 25 = 75%, clamped to 0 to 100.
				final int full_time = tableSpeed.getSpeedInSeconds()*1000*2;
				int percent = (int) (100 - info.getAnte() * 100 / full_time);
				if(percent > 100)
				{
					percent = 100;
				}
				else if(percent < 0)
				{
					percent = 0;
				}

				sLog.logTag(sLog.Tag.autofold, "full_time=" + full_time + " info.getMillisecondsToAutoFoldThinkingUserLeft()=" + info.getAnte() + " percent=" + percent);
				sLog.log("AnimationPlayerTimer", "new AnimationPlayerTimer");
				animationQueue.add(new ShowPlayerTimerAnimation(info.getThinkingPlayerPosition(), percent, false));
			}

			for(PlayerState u: info.getPlayers())
			{
				// setPlayerInfo puts the user in tableManager first, so the lookup below finds it.
				setPlayerInfo(u, true, true);
				final PlayerState thisUserIsInTableNow = tableManager.getUser(u.getUserId());
				thisUserIsInTableNow.setNickname(u.getNickname());
				thisUserIsInTableNow.setBlind(u.getGift());
				thisUserIsInTableNow.setLevel(u.getLevel());
				thisUserIsInTableNow.setTotalChips(u.getTotalChips());
				thisUserIsInTableNow.setPot(u.getGamesPlayed());
				Log.e("CardsShowBug", "u="+u.getUserId()+" my="+getCurrentUser().getUserId());
				// The own entry marks the user as seated, places the own seat without animation
				// and, when the info carries the own cards, queues a step to show them.
				if(isCurrentUser(u.getUserId()))
				{
					Log.e("CardsShowBug", "isCurrentUser(u.getUserId())");
					isSeatedAtTable = true;

					PlayerState.getCurrentUser().setTotalChips(u.getTotalChips());
					playersManager.setMyPlayer(u.getPlace(), false, animationSet);
					animationManager.setMyPlayer(u.getPlace());
					final boolean isWaiting = (u.getStatus() == PlayerStatus.DISABLED
													|| u.getStatus() == PlayerStatus.WAITING_FOR_GAME
													|| u.getAction() == PlayerAction.fold);
					playersManager.setWaiting(u.getPlace(), isWaiting);
					if(info.getFirstCards() != null)
					{
						Log.e("CardsShowBug", "animations.add(new AnimationMyPlayerShowCards");
						animationQueue.add(new MyPlayerShowCardsAnimation(info.getFirstCards(), info.getSecondCards(), info.getCards()));
					}

				}
				else if((u.getStatus() == PlayerStatus.THINKING || u.getStatus() == PlayerStatus.IN_GAME)
										&& u.getAction() != PlayerAction.fold &&  info.getPlayers().size() > 1)
				{
					playersManager.showCard(u.getPlace(), AnimCards.AnimCardNum.card_1, true);
					playersManager.showCard(u.getPlace(), AnimCards.AnimCardNum.card_2, true);
				}
				if(u.getGift() > 0)
				{
					try
					{ 
						showSeatGift(u.getGift(), u.getPlace()); 
					}
					catch(Exception exception) 
					{ 
						MyApp.reportException(exception);
						final String message = "pos=" + u.getPlace() + "  u.getGift()=" + u.getGift();
						throw new Error(message, exception); 
					}
				}
				else
				{
					playersManager.setFrameDrawable(u.getPlace(), (Drawable) null);
				}
				final boolean isWaiting = (u.getStatus() == PlayerStatus.DISABLED
												|| u.getStatus() == PlayerStatus.WAITING_FOR_GAME
												|| u.getAction() == PlayerAction.fold);
				playersManager.setWaiting(u.getPlace(), isWaiting);
				
			}
			// The dealer chip is placed without animation, and the deck is shown.
			animationManager.moveDealerChip(info.getDealerPosition(), false, animationSet);
		
			playersManager.setDeckVisible(true);
			for(PlayerState p: info.getPlayers())
			{
				// A non-check action with a bet shows the bet as a chip balloon; a check shows its
				// action text.
				if(p.getAction() != PlayerAction.check) 
				{
					if(p.getTimeLeft() > 0L) 
					{
						boolean needSmile = true;
						if(tableSize.getId() > 5)
						{
							needSmile = false;
						}
						final boolean needShortChips = tableType.getGameType() != GameType.CASH;
						playersManager.showBalloonAndRemember(p.getPlace(),
								TextFormatter.buildChipSpannableByDrawable(AppContextHolder.getContext(), 
										"$ " + TextFormatter.formatAmountOption(p.getTimeLeft(), needShortChips), needSmile, needShortChips)
						);
					}
				}
				else
				{
					playersManager.showBalloonAndRemember((int) p.getPlace(), (CharSequence) p.getAction().getText(this));
				}
			}
			
			//next game or pause
			final DrawCardsOnDescAnimation drawCardsAnimation;
			// Waiting stages draw the board as preflop; other stages draw it at the info's stage,
			// without animation.
			if((info.getStage() != StagesOfTheGame.GAME_WAITIN)
				&& (info.getStage() != StagesOfTheGame.SHOW_WINNERS_AND_GAME_WAITING))
			{
				drawCardsAnimation = new DrawCardsOnDescAnimation(info.getCards(), info.getStage(), false, false);
			}
			else
			{
				drawCardsAnimation = new DrawCardsOnDescAnimation(info.getCards(), StagesOfTheGame.PREFLOP, false, false);
			}
			animationQueue.add(drawCardsAnimation);
			
			// When the info came through the queue, its own step ends here, and the board draw
			// just added runs next.
			if(startNext)
			{
				animationQueue.removeCurrentAndStartNext();
			}
			
			sLog.logTag(sLog.Tag.animationFutureSet, "AnimationDrawCardsOnDesc_add false");

			// A seated user sees invites (cash) or clear places on the seats whose flag is false.
			if(isSeatedAtTable)
			{
				for(int i = 0; i < maxSeats; i++)
				{
					if(!tableManager.getPlaceFlags(false, maxSeats)[i])
					{
						if(tableType.getGameType() == GameType.CASH)
						{
							playersManager.setPlaceType(i, PokerResources.PlaceType.INVITE);
						}
						else
						{
							playersManager.setPlaceType(i, PokerResources.PlaceType.CLEAR);
						}
					}
				}
			}
			// The menu step is queued only with more than one player listed; otherwise the menu is
			// hidden at once.
			if(info.getPlayers().size() > 1)
			{
				final boolean isStartHand = info.getThinkingSeat() == getCurrentUser().getUserId();
				final ChangeBottomMenuAnimation bottomMenuAnimation = new ChangeBottomMenuAnimation(isStartHand, info.isActive(),
						tableManager.isUserInGame(getCurrentUser().getUserId()),
						info.getSmallBlind(), info.getBigBlind(),
						tableManager.getSmallBlind(tableType) * 2L,
						tableManager.getMaxBet(),
						getCurrentUser().getTimeLeft()
				);
				animationQueue.add(bottomMenuAnimation);
			}
			else
			{
				sLog.logTag(sLog.Tag.bottomMenu, "setTableInfo setMenuVisible=false info.getPlayers().size()"+info.getPlayers().size());
				bottomMenu.setMenuVisible(false);				
			}
			
		}
		catch(Throwable e)
		{
			// Any failure is wrapped with the old and new table id and size, reported and thrown
			// again.
			final String message = "oldTableId=" + old_tableId + " taleId=" + info.getTableId() +
					" oldTableSize=" + old_tableSize + " tableSize=" + info.getTablePosition();
			final Error error = new Error(message, e);
			Log.e("CardsShowBug", "", error);
			error.printStackTrace();
			MyApp.reportException(e);
			throw error;
		}
	}

	public boolean isUserAtTable()
	{
		return containsCurrentUser(tableManager.getUsers());
	}

	public boolean containsCurrentUser(ArrayList<PlayerState> users)
	{
		final int playerId = PlayerState.getCurrentUser().getUserId();
		boolean isUserAtTable2 = false;
		// Matches the global profile's user id against the given users and stops at the first hit.
		for(PlayerState u : users)
		{
			if(u.getUserId() == playerId)
			{
				isUserAtTable2 = true;
				break;
			}
		}
		return isUserAtTable2;
	}

	private void onTableFullInfo(TableFullInfoInput packet) 
	{
		// The table is here: the wait shown since onCreate ends and its buttons take clicks again.
		removePleaseWaitPopups();
		this.tableId = packet.getTableId();
		this.tableType = packet.getTable();
		this.tableSpeed = packet.getSpeed();
		lastBetIndex = packet.getDealerPosition();
		boolean isBigBlindRide = tableType.getGameType() != GameType.CASH;
		raisePanel.bindButtons(null, isBigBlindRide);
		// The table is saved with the watcher flag set when the own user is not among its players.
		AppPreferences.savePlayingTable(tableId, tableType, tableSize, tableSpeed, !containsCurrentUser(packet.getPlayers()), this, serverId);
		// Once the queue runs, the info waits its turn as a step; before that it is applied at
		// once and no step is finished.
		if(animationQueue.isStarted())
		{
			animationQueue.add(new PacketFullTableInfoAnimation(packet));
		}
		else
		{
			applyTableFullInfo(new PacketFullTableInfoAnimation(packet), false);
		}

		//packets queued while waiting for the table info are processed in the order they arrived
		for(int i=0;i<queuedPackets.size();i++)
		{
			sLog.log("ggggg", "type = "+queuedPackets.get(i).getType());
			dispatchPacket(queuedPackets.get(i), false);
		}
		queuedPackets.clear();

		// Starting the queue here also enables seat taps in onPlayerPlaceClick.
		this.animationQueue.setStarted(true);
		removePleaseWaitPopups();
	}

	private void onAddPlayerToCashTable(final AddPlayerToCashTableInput packet)
	{
		// The new player is shown in queue order through onNewPlayerAdded.
		animationQueue.add(new NewPlayerAddedAnimation(packet.getPlayer()));
	}

	private void onTableDeletedAnimation(TableDeletedAnimation animation)
	{
		// The lobby opens unless a finished tournament has already started it.
		if(!isLeavingAfterHand)
		{
			ActivityLauncher.startLobby(this, false);
		}
	}

	private void onTableWasDeleted(PacketTableWasDeletedInput p)
	{
		// A 2 s pause comes before leaving, so steps queued earlier can finish on screen.
		animationQueue.add(new PauseAnimation(2000, animationSet));
		animationQueue.add(new TableDeletedAnimation());
	}

	private void onStandUpPlayer(StandUpPlayerInput packet)
	{
		// With two users or fewer, the cards, winner highlights and board are cleared before the
		// stand-up is shown.
		if(tableManager.getUsers().size() <= 2)
		{
			animationQueue.add(new HideAllCardsAnimation());
			animationQueue.add(new SetAllPlayersWinnerFalseAnimation());
			animationQueue.add(new DrawCardsOnDescAnimation(null, StagesOfTheGame.PREFLOP, true, true));
		}
		animationQueue.add(new StandUpPlayerAnimation(packet));
	}

	private void clearTableForNewGame()
	{
		clearTableForNewGame_prepare();
		// Removes the own user, marks the screen as watching in the preferences, and clears the
		// seated flag.
		tableManager.removeUser(getCurrentUser().getUserId());
		boolean[] freePlaces = tableManager.getPlaceFlags(false, maxSeats);
		
		AppPreferences.setWatcherFlag(true, this);
		isSeatedAtTable = false;

		if(this.tableType != null)
		{
			if(this.tableType.getGameType() == GameType.CASH)
			{
				// On cash tables, seats whose flag from getPlaceFlags(false, maxSeats) is false
				// become SIT, the same test takeSeat uses to mark INVITE.
				for(int i = 0; i < maxSeats; ++i)
				{
					if(!freePlaces[i])
					{
						playersManager.setPlaceType(i, PokerResources.PlaceType.SIT);
					}
				}
			}
		}
	}

	/** Takes the cards, the menu and the own seat off the screen. */
	private void clearTableForNewGame_prepare()
	{
		// Drops the own hole cards, the card views, the menu and the own seat view.
		getCurrentUser().setHoleCards(null, null);
		playersManager.resetCards();
		bottomMenu.setMenuVisible(false);
		animationManager.clearMyPlayer();
	}

	public void updateMyAvatar()
	{
		final UserSettings s = new UserSettings(this);
		// The own talisman is set only while the own user is at the table. The alternate setting
		// is used with the chip flag, and an id of 0 or less removes the talisman.
		final PlayerState currUser = tableManager.getUser(PlayerState.getCurrentUser().getUserId());
		if(currUser!=null) {
			if (BuildSettings.hasChipFlag(this))
			{
				if (s.getTalismanIdAlt() > 0)
				{
					playersManager.setTalismanDrawable(currUser.getPlace(), getSmileIcon(s.getTalismanIdAlt()));
				}
				else
				{
					playersManager.setTalismanDrawable((int) currUser.getPlace(), (Drawable) null);
				}
			} 
			else 
			{
				if(s.getTalismanId() > 0)
				{
					playersManager.setTalismanDrawable(currUser.getPlace(), getSmileIcon(s.getTalismanId()));
				}
				else
				{
					playersManager.setTalismanDrawable((int) currUser.getPlace(), (Drawable) null);
				}
			}
		}
	}

	//sets player stats on table
	private void setPlayerInfo(PlayerState user, boolean setBet, boolean addToHistory)
	{
		// tableManager is updated first, so the seat reflects the stored user. The balloon appears
		// only for an action whose text is not null.
		tableManager.updateUser(user, setBet, addToHistory, null, null);
		final byte position = user.getPlace();
		String action_str;
		if(user.getAction() != PlayerAction.none)
		{
			action_str = getActionText(user.getAction(), user.getTimeLeft());
			if(action_str != null)
			{
				playersManager.showBalloonAndRemember((int) user.getPlace(), (CharSequence) action_str);
			}
		}
		try
		{
			playersManager.setPlaceType(position, PokerResources.PlaceType.PLAYER);
		} 
		catch(Exception exception) 
		{ 
			// A seat view that cannot take the player type is reported and thrown again with the
			// position.
			MyApp.reportException(exception);
			final String message = "position=" + position;
			throw new Error(message, exception); 
		}
		playersManager.setName(position, user.getNickname());
		playersManager.setBalance(position, user.getChips(), false, animationSet, tableType.getGameType());
		if(user.getGift() > 0)
		{
			playersManager.setFrameDrawable(position, getGiftDrawableLarge(user.getGift()));
		}
		else
		{
			playersManager.setFrameDrawable(position, (Drawable) null);
		}

		if (BuildSettings.hasChipFlag(this))
		{
			// With the chip flag, a raise count above 0 shows the talisman from getChipTalismanId;
			// without it, the raise count itself is used as the talisman id.
			if (user.getRaiseCount() > 0)
			{
				playersManager.setTalismanDrawable(position, getSmileIcon(user.getChipTalismanId()));
			}
			else
				playersManager.setTalismanDrawable((int) position, (Drawable) null);
		}
		else
		{
			if (user.getRaiseCount() > 0)
			{
				playersManager.setTalismanDrawable(position, getSmileIcon(user.getRaiseCount()));
			}
			else
				playersManager.setTalismanDrawable((int) position, (Drawable) null);
		}

		sLog.logTag(sLog.Tag.setPlayerStack, "setNewPlayer position=" + position);
		sLog.logTag(sLog.Tag.setMyPlayer, "false setNewPlayer.setMyPlayer= " + user.getPlace()+" u.getStatus()="+user.getStatus());
		// Users disabled or waiting for the game are dimmed.
		playersManager.setWaiting(user.getPlace(), (user.getStatus() == PlayerStatus.DISABLED || user.getStatus() == PlayerStatus.WAITING_FOR_GAME));

		// For the own user, chips are copied, the table is saved as played (not watched), and the
		// seated flag is set.
		if(user.getUserId() == getCurrentUser().getUserId())
		{
			getCurrentUser().setChips(user.getChips());
			AppPreferences.savePlayingTable(tableId, tableType, tableSize, tableSpeed, false, GameTable.this, serverId);
			isSeatedAtTable = true;
		}

		sLog.log("Mylog", "start load avatar to table");
		// The avatar is loaded through the app with the lobby avatar as its default picture.
		MyApp.getInstance().loadPlayerAvatar(user.getUserId(), position, ((BitmapDrawable)ResourceLoader.loadPopupDrawable(this, "/Lobby/images/top_bar_avatar.png")).getBitmap(), GameTable.this, playersManager);
	}

	private String getActionText(PlayerAction action, long bet)
	{
		String action_str;
		if(action == PlayerAction.none)
		{
			action_str = null;
		}
		else if(action == PlayerAction.call && bet == 0L)
		{
			action_str = PlayerAction.check.getText(this);
		}
		else if(action == PlayerAction.check && bet == 0L)
		{
			action_str = action.getText(this);
		}
		else
		{
			action_str = action.getText(this) + " " + bet;
		}
		return action_str;
	}

	private PlayerState getCurrentUser() {
		final PlayerState p;
		// The table copy carries place and bets, so it is preferred; when the own user is not
		// seated, the global profile is returned.
		if(null != (p = tableManager.getUser(PlayerState.getCurrentUser().getUserId())))
		{
			return p;
		}
		else
		{
			return PlayerState.getCurrentUser();
		}
	}

	private void onErrorPacket(final PacketErrorInput errorPacket)
	{
		if(errorPacket.getContext() == PacketErrorInput.ErrorContext.PacketMove)
		{
			if(errorPacket.getReason() == PacketErrorInput.ErrorReason.IllegalMove)
			{
			}
		}
		// Errors are only logged; no state changes.
		sLog.print("PacketErrorInput context=" + errorPacket.describeContext() + " reason=" + errorPacket.describeReason());
	}

	private boolean canLeaveWithoutLosingBet() 
	{
		// Before the table state is known, it returns true.
		if(tableManager == null || tableType == null) 
		{
			return true;
		}
		// Tables that are not cash return isTournamentTable.
		if(tableType.getGameType() != GameType.CASH)
		{
			return isTournamentTable;
		}
		// On cash tables, it returns false when the own user is not seated, when fewer than two
		// players are active, or when the own user has folded; otherwise it returns true.
		if(!tableManager.isUserSeated()) 
			return false;
		if(tableManager.getActivePlayersCount() < 2) 
			return false;
		if(tableManager.getUser(PlayerState.getCurrentUser().getUserId()).getAction() == PlayerAction.fold) 
			return false;
		return true;
	}

	public void stopSound()
	{
		if(soundManager != null)
		{
			soundManager.stopAll();
		}
	}

	@Override
	public void clearScreen()
	{
		super.clearScreen();
		// isWiped is set before the views are nulled, so onPacket and processNextAnimation stop
		// using them.
		isWiped = true;
		localUserSettings = null;
		contentLayout = null;
		rootLayout = null;
		bottomLayout = null;
		playerLayout = null;
		// The raise panel is detached and the chat removed from its parent before their fields are
		// nulled.
		raisePanel.detach();
		raisePanel = null;
		bottomMenu = null;
		chatPanel.removeFromParent();
		chatPanel = null;
		if(dealerMessenger != null)
		{
			dealerMessenger.release();
		}
		dealerMessenger = null;
		playersManager = null;
		cardsManager = null;
		boardView = null;
		animationManager = null;
		playerInfoLabels = null;
		soundManager = null;
		vibration = null;

		smileMenu = null;
		giftMenu = null;
	}

	/**
	 * Shared by all table screens; filled by addPendingPacket and emptied by startTableUi.
	 */
	public static ArrayList<PacketInput> pendingPackets = new ArrayList<PacketInput>();
	private static byte animationCounter = 1;
	private static Drawable userAvatarDrawable = null;
	private static Drawable userAvatarGiftDrawable = null;
	private static Drawable defaultAvatarDrawable = null;
	private Hashtable<String, ResourceItem> tableResources;
	private Hashtable<String, ResourceItem> x9TableResources;
	private RelativeLayout rootLayout;
	private RelativeLayout contentLayout;
	private RelativeLayout bottomLayout;
	private RelativeLayout playerLayout;
	private UserSettings localUserSettings;
	/**
	 * Packets for another table, held until onTableFullInfo replays them.
	 */
	protected ArrayList<PacketInput> queuedPackets = new ArrayList<PacketInput>();
	/**
	 * Holds 5 until setupTableLayout sets it from the table size.
	 */
	private byte maxSeats = 5;
	private final int initialSeatCount = 5;
	private final int reconnectDelay = 5000;
	private short serverId;
	
	SoundManager soundManager;
	private Vibration vibration;
	
	//game data
	private TableSize tableSize;
	/**
	 * Starts at the longest speed and is replaced by the intent, the saved table or the full table
	 * info.
	 */
	private TableSpeed tableSpeed = TableSpeed.getLongest();
	TableType tableType;
	/**
	 * Compared against each SequencedPacket's getSequence to decide whether the packet belongs to
	 * this screen.
	 */
	int tableId;
	/**
	 * While true, tournament win info is handed to the lobby instead of queued.
	 */
	boolean isTableLeft = false;
	boolean isTournamentTable = false;
	/**
	 * The pot shown on the table: set by chips-to-bank, zeroed on deal, and reduced by each
	 * winner's chips.
	 */
	private long potChips = 0L;
	private int maxBuyInFactor = 100;

	/**
	 * True while the own user holds a seat; it decides INVITE or SIT for freed cash seats.
	 */
	private boolean isSeatedAtTable = false;
	/**
	 * Winners delay in ms; only setBaseActionDelay writes it.
	 */
	private int baseActionDelay = 2000;
	/**
	 * Per-turn delay in ms, from the turn time formula or 5000 while joining.
	 */
	private int extraActionDelay = 2000;
	/**
	 * The latest game stage; getActionTimeoutMillis adds 3000 ms on preflop.
	 */
	private StagesOfTheGame stage = StagesOfTheGame.GAME_WAITIN;
	private boolean isLeavingAfterHand = false;
	
	/**
	 * Number of board cards already drawn in this hand; new board cards start at this index.
	 */
	private byte cardsShown = 0;

	/**
	 * Set when the own move is sent from the menu; onGamePacket clears it.
	 */
	private boolean isMenuPending = false;

	private boolean isWaitingForDeal = false;

	/**
	 * The armed auto action, used on the next own turn and cleared at a hand's end or an all-in.
	 */
	private GameTableAutoAction autoAction = GameTableAutoAction.None;

	/**
	 * Holds the table's users, bets and blinds; almost every handler reads or changes it.
	 */
	private final GameTableStatusManager tableManager = new GameTableStatusManager();
	/**
	 * Seat used for the dealer chip and deals, updated by game, winner and full table info
	 * packets.
	 */
	private byte lastBetIndex = 0;
	private long lastCallAmount = 0L;
	private int lastBetAmount = 0;

	/**
	 * Runs the table steps one at a time through processNextAnimation.
	 */
	final AnimationQueue animationQueue = new AnimationQueue(this);
	//game graphics
	private RaiseMenu raisePanel;
	private sGameBottomMenu bottomMenu;
	private DeckFactory cardsManager;
	private BoardView boardView;
	private sAnimationManager animationManager;
	private PlayerSeatManager playersManager;
	private PlayerInfoLabels playerInfoLabels;
	/**
	 * Group built from nextAnimationId, passed with animated calls and pauses.
	 */
	PlayerSeat animationSet;
	private ChatPanel2 chatPanel;
	private DealerMessenger dealerMessenger;
	private GiftSmilePanel smileMenu, giftMenu;

	int soundId = -1; //stream of the five-seconds timer sound
	private ArrayList<PacketGameInput> gameInfos = new ArrayList<PacketGameInput>();

	/**
	 * A single thread, shared by every table screen, so warning tasks run one at a time and a
	 * table that is left keeps no thread of its own.
	 */
	private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	/**
	 * The pending timer warning task for the own turn; cancelSoundAndTimer cancels it.
	 */
	private ScheduledFuture timerTask;
	/**
	 * Start time of the current step, stored in processNextAnimation.
	 */
	private AtomicLong lastAnimationTime = new AtomicLong(System.currentTimeMillis());

	/**
	 * Set once by clearScreen; afterwards packets and steps are ignored.
	 */
	private boolean isWiped = false;
	/**
	 * True from onPause until a reload; onResume uses it to decide whether to reload.
	 */
	private boolean wasPaused = false;
	/**
	 * Friends wrapped from the last friends packet, used for seat invites.
	 */
	private ArrayList<SocialAccount> friendsList = new ArrayList<SocialAccount>();
	
	/**
	 * currentDeck is the deck in use, and pendingDeck the one applyPendingDeck switches to at the
	 * next deal.
	 */
	private sDeck.DeckType currentDeck = null;
	private sDeck.DeckType pendingDeck = null;
	
	Dialog activeDialog = null;
}
