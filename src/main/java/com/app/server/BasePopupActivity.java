/*
 * Keeps a stack of popup overlays on top of a layout that each subclass supplies, and routes
 * server packets, connection errors, key presses, button clicks and activity results into that
 * stack. The popups list runs from bottom to top: addPopup appends an entry and attaches its root
 * view to getActionLayout(), and the last entry is the one that receives button clicks, back
 * presses and picked avatar bitmaps. postPacket moves packets from any thread onto the UI thread
 * through a PacketProcessor, and dispatchPacket holds the handling that every subclass shares,
 * reached through shouldHandlePacket. A BillingManager is bound in onCreate and unbound in
 * onDestroy, and it also receives activity results for request codes 100 and 1001.
 */
package com.app.server;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.app.billing.BillingManager;
import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.loader.AppLoader;
import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.popup.CaptchaPopup;
import com.app.popup.LoadingPopup;
import com.app.popup.PleaseWaitPopup;
import com.app.popup.PopupBase;
import com.app.popup.PopupFriends;
import com.app.popup.PopupMessage;
import com.app.popup.ProfilePopup;
import com.app.popup.RegistrationPopup;
import com.app.popup.ShopPopup;
import com.app.popup.SimpleMessagePopup;
import com.app.popup.UserInfoPopup;
import com.app.resources.ResourceLoader;
import com.app.server.SocketConnection.ConnectionError;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.user.UserSettings;
import com.flurry.android.FlurryAgent;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Iterator;

import simple_client.models.PlayerState;
import simple_client.models.TableType;
import simple_client.paket.PacketUid;
import simple_client.paket.model.PacketAndroidUserIsVoteResponse;
import simple_client.paket.model.PacketErrorInput;
import simple_client.paket.model.PacketChannelDisconnected;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.billing.option.PacketKievstarOptionsInput;
import simple_client.paket.model.billing.money.BillingOptionsResponsePacket;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;
import simple_client.paket.model.a.PacketYouWereInvitedToTable;
import simple_client.paket.model.profile.CheckProfileResult;
import simple_client.paket.model.profile.PacketAutoregInput;
import simple_client.paket.model.profile.PacketCheckProfileDataInput;
import simple_client.paket.model.profile.PacketNewLoginInfoInput;
import simple_client.paket.model.profile.PacketUserInfoInput;
import simple_client.paket.model.profile.PacketUserWasConnectedFromOtherClientInput;
import simple_client.paket.model.profile.ProfileType;
import simple_client.paket.model.social.PacketInviteFriend;
import simple_client.paket.model.social.PacketSocialFriendsGet;
import simple_client.paket.model.social.PacketSocialInviteFriend;
import simple_client.paket.model.social.vk.VkNeedCaptchaInput;

public abstract class BasePopupActivity extends Activity {
	/**
	 * Index size()-1 is the topmost popup. The add and remove methods change the list while
	 * holding this activity's monitor, which is the same lock findPopup takes.
	 */
	public ArrayList<PopupBase> popups = new ArrayList<PopupBase>();

	/**
	 * Paired lifecycle: bound in onCreate and unbound in onDestroy. onActivityResult forwards
	 * request codes 100 and 1001 to it.
	 */
	private BillingManager activityHelper = new BillingManager();

	/**
	 * Lets the static helpers and showVotePopup reach the instance through a private accessor.
	 */
	private BasePopupActivity getSelf() {
		return this;
	}

	/**
	 * Each call builds a new AppLoader for this activity and starts its reconnect, so repeated
	 * calls start separate loaders.
	 */
	public void startDataLoader() {
		new AppLoader(this).startReconnect();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activityHelper.bind(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// One analytics session per visible period, started here and ended in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * The empty body keeps the default back behaviour, finishing the activity, from running. Back
	 * is handled in onKeyDown instead.
	 */
	public void onBackPressed() {
		return;
	}

	public void onDestroy() { 
		super.onDestroy();
		activityHelper.unbind(this);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();

		sLog.log("onResume TableType.size()="
				+ TableType.getTypeCount());
	}

	public BillingManager getActivityHelper() {
		return activityHelper;
	}

	public void showConnectionError(final ConnectionError error) {
		// Callable from any thread. runOnUiThread runs the runnable at once when the caller is
		// already on the UI thread, and otherwise posts it.
		runOnUiThread(new ConnectionErrorRunnable(this, error));
	}

	public void showConnectionErrorPopup(String msg , ArrayList<ButtonInfo> buttons) {
		// When no SimpleMessagePopup is listed, a new one is added with the connection-error
		// title. Passing false makes the SimpleMessagePopup itself count as a match.
		if (!hasPopup(SimpleMessagePopup.class, false)) {
			addPopup(new SimpleMessagePopup(getString(R.string.connectionerrors), IconInfo.iconError,
					msg, false, buttons));
		} else {
			// A message popup is already open, so instead of stacking a second one, its state is
			// switched to ICON.
			sLog.log("showPopupConnectionError changeIcon");

			SimpleMessagePopup popup = findPopup(SimpleMessagePopup.class);
			if (popup != null)
				popup.setState(PopupMessage.popupStates.ICON);
		}

	}

	public void onConnectionError(final ConnectionError error) {
		// Same threading pattern as showConnectionError, but with ConnectionErrorHandler as the
		// runnable.
		runOnUiThread(new ConnectionErrorHandler(this, error));
	}

	private void reconnectInBackground(ConnectionError error) {
		// ErrorReportSender runs on a fresh thread, so the UI thread is not blocked while it
		// works.
		new Thread(new ErrorReportSender(this, error)).start();
	}

	/**
	 * Package-level bridge that lets helper classes in this package call the private method.
	 */
	static void sendErrorReport(BasePopupActivity activity, ConnectionError error) {
		activity.reconnectInBackground(error);
	}

	static BasePopupActivity getActivity(BasePopupActivity activity) {
		return activity.getSelf();
	}

	public void hideConnectionErrorIfAny() {
		// Drops every SimpleMessagePopup from the list and the layout without calling their
		// onClose.
		removeSimpleMessagePopups();
	}

	/**
	 * Container for all popup views. addPopup and clearScreen check it for null.
	 */
	public abstract RelativeLayout getActionLayout();

	public boolean hasPopup(Class popupClass, boolean simpleMessageIsPop) {
		// Matches any popup that is an instance of popupClass, subclasses included. With
		// simpleMessageIsPop true, a match that is a SimpleMessagePopup is ignored:
		// hasPopup(PopupBase.class, true) returns false when the only popup is a
		// SimpleMessagePopup.
		for (PopupBase popup : popups) {
			if (popupClass.isInstance(popup)) {
				if (!simpleMessageIsPop) {
					return true;
				} else {
					if (!(popup instanceof SimpleMessagePopup))
						return true;
				}
			}
		}
		return false;
	}

	public <T extends PopupBase> T findPopup(Class<T> popupClass) {
		synchronized (this) {
			// Scans from the bottom, so when two popups share a class, the older one is returned.
			// Returns null when none matches.
			for (PopupBase popup : popups) {
				if (popupClass.isInstance(popup)) {
					return popupClass.cast(popup);
				}
			}
			return null;
		}
	}

	public void addPopup(PopupBase popup) {
		synchronized (this) {
			RelativeLayout popupL;
			RelativeLayout actL;
			sLog.log("removePopup", "showPopup = " + popup);
			// A popup that reports itself visible is not added twice when one of its class is
			// already listed. findPopup takes the same monitor, and Java monitors are reentrant,
			// so the nested lock does not block.
			if (popup.isVisible() && findPopup(popup.getClass()) != null) {
				return;
			}
			try {
				// A null root view throws an Error. A null action layout only prints a stack trace
				// and returns, leaving the popup unlisted.
				popupL = popup.getRootLayout(this);
				if (popupL == null) {
					throw new Error("popupL == null " + popup.getClass());
				}
				actL = this.getActionLayout();
				if (actL == null) {
					new Error("actL == null " + this.getLocalClassName() + " "
							+ this.getClass()).printStackTrace();
					return;
				}
				// The view is attached before the list is updated and onOpen is called, so onOpen
				// runs with the popup visible and topmost.
				actL.addView(popupL);
			} catch (IllegalStateException e) {
				Log.e("fix me IllegalStateException",
						"fix me IllegalStateException");
				popupL = popup.getRootLayout(this);
				((RelativeLayout) popupL.getParent()).removeView(popupL);
				popups.remove(popup);
				actL = this.getActionLayout();
				actL.addView(popupL);
			}
			popups.add(popup);
			popup.onOpen(this);
		}

	}

	public void removePopups(boolean closeAll) {
		synchronized (this) {
			// true closes every popup from bottom to top, calling onClose and detaching each view,
			// then empties the list. false closes only the topmost, and does nothing when the list
			// is empty.
			if (closeAll) {
				sLog.log("removePopup", "size = " + popups.size());
				for (PopupBase popup : popups) {
					sLog.log("removePopup", popup.toString() + "");
					popup.onClose();
					RelativeLayout popupL = popup.getRootLayout(this);
					getActionLayout().removeView(popupL);
				}
				popups.clear();
			} else {
				if (popups.size() > 0) {
					PopupBase popup = popups.get(popups.size() - 1);
					popup.onClose();
					RelativeLayout popupL = popup.getRootLayout(this);
					getActionLayout().removeView(popupL);
					popups.remove(popups.size() - 1);

				}
			}
		}
	}

	public void removeLoadingPopups() {
		synchronized (this) {
			Iterator<PopupBase> itr = popups.iterator();
			// Removal goes through the iterator, so the list is not changed under the loop. Unlike
			// removePopups, onClose is not called here.
			while (itr.hasNext()) {
				PopupBase popup = itr.next();
				if (popup instanceof LoadingPopup) {
					getActionLayout().removeView(popup.getRootLayout(this));
					itr.remove();
				}
			}
		}

	}

	public void removePleaseWaitPopups() {
		synchronized (this) {
			Iterator<PopupBase> itr = popups.iterator();
			// Same iterator-based removal as removeLoadingPopups, applied to PleaseWaitPopup
			// instances.
			while (itr.hasNext()) {
				PopupBase popup = itr.next();
				if (popup instanceof PleaseWaitPopup) {
					getActionLayout().removeView(popup.getRootLayout(this));
					itr.remove();
				}
			}
		}

	}

	private void removeSimpleMessagePopups() {
		synchronized (this) {
			Iterator<PopupBase> itr = popups.iterator();
			// Same iterator-based removal, applied to SimpleMessagePopup instances.
			while (itr.hasNext()) {
				PopupBase popup = itr.next();
				if (popup instanceof SimpleMessagePopup) {
					getActionLayout().removeView(popup.getRootLayout(this));
					itr.remove();
				}
			}
		}

	}

	// topmost popup that is not a loading, wait or message popup (UserInfoPopup takes packets)
	public PopupBase findBasePopup() {
		// Walks down from the top, reading index size()-i on each step. Example: with [Profile,
		// Loading, PleaseWait], PleaseWait is skipped, then Loading at index 1, and Profile at
		// index 0 is returned. With [Loading] alone, i=2 exceeds the size, so the result is null.
		// An empty list also gives null.
		PopupBase result = null;
		if (popups.size() >= 1) {
			result = popups.get(popups.size() - 1);

			int i = 2;
			while (result instanceof LoadingPopup
					|| result instanceof PleaseWaitPopup
					|| result instanceof SimpleMessagePopup
					|| (result instanceof PopupMessage && !(result instanceof UserInfoPopup))) {
				if (popups.size() < i) {
					result = null;
					break;
				}
				result = popups.get(popups.size() - i);
				i++;
			}
		}
		return result;
	}

	public void postPacket(final PacketInput packet) {
		// Entry point for packets from the network side; the handling itself runs on the UI
		// thread.
		runOnUiThread(new PacketProcessor(this, packet));
	}

	public void saveUid(PacketUid uid) {
		UserSettings settings = new UserSettings(this);
		// Persists only the uid value into UserSettings.
		settings.setPokerUid(uid.getUid());
	}

	/**
	 * Receives ids that the top popup reported as WAS_NOT_PROCESSED, and every id when no popup is
	 * open.
	 */
	protected abstract void onUnhandledButton(int id);

	public void onButtonClicked(int id) {
		PopupBase.ButtonClickResult result = PopupBase.ButtonClickResult.WAS_NOT_PROCESSED;
		// Only the topmost popup gets the click; popups below it never see it.
		if (popups.size() != 0)
			result = popups.get(popups.size() - 1).clickButton(id, this);
		if (result == PopupBase.ButtonClickResult.WAS_NOT_PROCESSED)
			onUnhandledButton(id);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		sLog.log("MyLog", "click hard button " + event.toString());
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A top popup that is not closable swallows back entirely. With no popups, the exact
			// class comparisons mean subclasses of GameTable or LobbyActivity get neither dialog.
			if (popups.size() != 0) {
				if (popups.get(popups.size() - 1).isClosable()) {
					removePopups(false);
				}
			} else {
				if (getClass() == GameTable.class) {
					((GameTable) this).showLeaveDialog();
				}
				if (getClass() == LobbyActivity.class) {
					addPopup(PopupMessage.showExitDialog(this));
				}
			}
			// Back is always reported as consumed, even when nothing was closed or shown.
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sLog.log("MyLog", "OnActivityResult " + requestCode + " " + resultCode);
		// Only codes 100 and 1001 reach the billing helper at the end. Any other code returns
		// early, and 1001 goes straight to the helper.
		switch (requestCode) {
		case 100: // image picked for the avatar
			if (resultCode == RESULT_OK) {
				Uri selectedImage = data.getData();

				if (selectedImage != null) {
					// Resolves the picked content URI to a file path through the DATA column. The
					// cursor is closed in the finally block even when reading fails.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					String picturePath = null;
					if (cursor != null) {
						try {
							if (cursor.moveToFirst()) {
								int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
								picturePath = cursor.getString(columnIndex);
							}
						} finally {
							cursor.close();
						}
					}

					if (picturePath != null) {

						// Only the first eight characters are checked for "http". A match is
						// treated as a remote image and rejected with the avatar error message,
						// and anything else is decoded locally.
						if (!picturePath.substring(0, 8).toLowerCase()
								.contains("http")) {

							BitmapFactory.Options options1 = new BitmapFactory.Options();
							options1.inJustDecodeBounds = true;

							BitmapFactory.decodeFile(picturePath, options1);

							Bitmap bm = loadScaledBitmap(picturePath);

							// The bitmap reaches the topmost popup only when its class is exactly
							// RegistrationPopup or ProfilePopup, since getClass is compared and
							// subclasses do not match. Otherwise the bitmap is dropped.
							if (popups.size() > 0) {
								if (popups.get(popups.size() - 1).getClass() == RegistrationPopup.class) {
									if (popups.get(popups.size() - 1) != null) {
										((RegistrationPopup) popups
												.get(popups.size() - 1))
												.setAvatarBitmap(bm);

									}
								} else if (popups.get(popups.size() - 1)
										.getClass() == ProfilePopup.class) {
									if (popups.get(popups.size() - 1) != null) {
										((ProfilePopup) popups.get(popups
												.size() - 1)).setAvatarBitmap(bm);

									}
								}
							}
						} else {
							// Remote path: shows the avatar error with a button handled by
							// CloseErrorListener.
							ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
							buttons.add(new ButtonInfo(
									getString(R.string.yes), ButtonInfo.buttonType.BLUE,
									new CloseErrorListener(this)));
							addPopup(PopupMessage
									.createMessage(getString(R.string.errreg),
											IconInfo.iconNoPhoto,
											getString(R.string.errmessageavatar),
											false, buttons));

						}

					} else {
						// The URI resolved to no path: same avatar error text, with a button
						// handled by CloseMessageListener.
						ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
						buttons.add(new ButtonInfo(getString(R.string.yes),
								ButtonInfo.buttonType.BLUE, new CloseMessageListener(this)));
						addPopup(PopupMessage.createMessage(
								getString(R.string.errreg),
								IconInfo.iconNoPhoto,
								getString(R.string.errmessageavatar), false,
								buttons));
					}

				} else {
					// The result carried no URI, so the camera-specific avatar message is shown
					// instead.
					ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
					buttons.add(new ButtonInfo(getString(R.string.yes),
							ButtonInfo.buttonType.BLUE, new CloseVoteListener(this)));
					addPopup(PopupMessage.createMessage(
							getString(R.string.errreg),
							IconInfo.iconNoPhoto,
							getString(R.string.errmessageavatarfromcam), false,
							buttons));
				}
			}
			break;

		case 1001:
			break;
		default:
			return;
		}
		// Reached for code 100, after its own handling, and for code 1001.
		this.activityHelper.onActivityResult(requestCode, resultCode, data,
				this);
	}

	private Bitmap loadScaledBitmap(String path) {
		// Two-pass decode: the first pass only reads the dimensions, and the second decodes the
		// pixels at the chosen sample size.
		BitmapFactory.Options options1 = new BitmapFactory.Options();
		options1.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options1);
		// Example: for a 3000x2000 image, 2000/750 = 2.67 truncates to 2, and since a side exceeds
		// 1000 it becomes 3; the decoder rounds this down to a power of two, 2. For 1200x700, 0.93
		// becomes 0, then 1 because the width exceeds 1000.
		options1.inSampleSize = (int) computeSampleScale(options1, 750);

		if (options1.outWidth > 1000 || options1.outHeight > 1000) {
			options1.inSampleSize++;
		}
		// Catches small images: 600x400 gives 0, which is raised to 1 so the image is decoded at
		// full size.
		if (options1.inSampleSize == 0)
			options1.inSampleSize++;
		options1.inJustDecodeBounds = false;
		// RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
		options1.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, options1);

	}

	private float computeSampleScale(BitmapFactory.Options options,
			float targetSize) {
		// Divides the smaller dimension by the target; for equal sides, outHeight is used.
		return options.outWidth < options.outHeight ? options.outWidth
				/ targetSize : options.outHeight / targetSize;
	}

	private void handleAutoReg(PacketAutoregInput ar) {
		// Copies the auto-registered account into PlayerState and saves the credentials as a Guest
		// profile through the application context. The log masks the password.
		int userId = ar.getUserId();
		String login = ar.getLogin();
		String password = ar.getPasswordHash();

		PlayerState playerState = PlayerState.getInstance();

		playerState.setBet(userId);
		playerState.setNickname(login);
		playerState.setPhoto(password);

		UserCredentials credentials = new UserCredentials();
		credentials.setPassword(password);
		credentials.setUserId(userId);
		credentials.setProfileType(ProfileType.Guest);

		AppPreferences.saveUserCredentials(credentials, AppContextHolder
				.getContext(), false);

		sLog.log("PACKET_AUTOREG UserId == " + userId);

		sLog.log("PACKET_AUTOREG Login == " + login);

		sLog.log("PACKET_AUTOREG Password == ***");

	}

	/**
	 * Epoch milliseconds when a table invite was last shown. Starting at 0 lets the first invite
	 * through.
	 */
	private long lastInviteTime = 0;

	private void showInvitePopup(PacketYouWereInvitedToTable ci) {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(getString(R.string.cancel),
				ButtonInfo.buttonType.BLUE, new CloseStatusListener(this)));
		buttons.add(new ButtonInfo(getString(R.string.accept_invite),
				ButtonInfo.buttonType.BLUE, new TableInviteClickListener(this, ci)));
		TableType tt = ci.getGameVariant();
		// The stake range shows the minimum stake and twice it; a minimum of 50 gives "50" and
		// "100". Multiplying by 2L does the arithmetic in long.
		String desc = String.format(
				getString(R.string.you_ware_invited_to_table_desc),
				ci.getInviterName(), tt.getMinStake() + "", (tt
						.getMinStake() * 2L) + "");
		sLog.log("replacer", "a=" + BuildSettings.isAltVersion()
				+ " rmp=" + BuildSettings.hasChipFlag(this));
		// In the alternate build without the chip flag, the replace call removes literal dollar
		// signs from the description.
		if (BuildSettings.isAltVersion()
				&& !BuildSettings.hasChipFlag(this)) {
			sLog.log("replacer", desc);
			desc = desc.replaceAll("$", "").replace("$", "");
			sLog.log("replacer", desc);
		}
		PopupMessage pMessage = new PopupMessage(
				getString(R.string.you_ware_invited_to_table_title), ci
						.getPlayerId(), desc, true, buttons);
		UserSettings settings = new UserSettings(this);

		// On GameTable with invites turned off in UserSettings, the invite is dropped silently.
		if (getClass() == GameTable.class && !settings.getInvites()) {
			// hide
		} else {
			// show at most one invite per minute
			if (System.currentTimeMillis() - lastInviteTime > 60 * 1000) {
				addPopup(pMessage);
				lastInviteTime = System.currentTimeMillis();
			}
		}
	}

	private void handleNewLoginInfo(PacketNewLoginInfoInput nlii) {
		sLog.log("Avatar", "PacketNewLoginInfoInput");

		// Updates the active stored credentials from the packet. The packet's success flag is
		// passed as the last argument to saveUserCredentials.
		UserCredentials cred = AppPreferences
				.loadActiveUserCredentials(this);
		sLog.log("PACKET_NEW_LOGIN_INFO", "***");
		cred.setPassword(nlii.getLogin());
		cred.setProfileType(nlii.getProfileType());
		cred.setUserId(nlii.getSessionId());
		AppPreferences.saveUserCredentials(cred, this, nlii.isSuccess());

	}

	private void handleUserInfo(PacketUserInfoInput uii) {
		try {
			uii.fillModel(PlayerState.getInstance());

		} catch (Exception e) {
			// Any failure while filling PlayerState is rethrown as an Error naming the packet
			// class and type, with the original exception as its cause.
			Error erro = new Error("packet=" + uii.getClass() + " "
					+ uii.getType(), e);
			throw erro;
		}
	}

	private void handleDuplicateLogin(PacketUserWasConnectedFromOtherClientInput uwcfoci) {
		// Compares the packet's client id with PlayerState.getBet(). On a match, a UserInfoPopup
		// is shown, which findBasePopup does not skip. Any other id throws an Error.
		if (uwcfoci.getOtherClientId() == PlayerState
				.getInstance().getBet()) {

			ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
			buttons.add(new ButtonInfo(getString(R.string.reconnect),
					ButtonInfo.buttonType.BLUE, new ProfileClickListener(this)));
			buttons.add(new ButtonInfo(getString(R.string.exit),
					ButtonInfo.buttonType.BLUE, new FinishClickListener(this)));
			addPopup(new UserInfoPopup(getString(R.string.error_err),
					IconInfo.iconError, getString(R.string.err_auth_from_other_device),
					false, buttons));

		} else {

			throw new Error("Wrong user id et disconnect= "
					+ uwcfoci.getOtherClientId() + " "
					+ PlayerState.getInstance().getBet());
		}

	}

	private boolean checkProfileResult(PacketCheckProfileDataInput ccpdi) {
		// Returns false only for WRONG_LOGIN_OR_PASS on an Email account, after showing the popup.
		// Other account types and results return true.
		boolean result = true;
		if (ccpdi.getResult() == CheckProfileResult.WRONG_LOGIN_OR_PASS) {
			ProfileType type = AppPreferences
					.getActiveAccountType(this);
			if (type == ProfileType.Email) {

				ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
				buttons.add(new ButtonInfo(getString(R.string.enter),
						ButtonInfo.buttonType.BLUE,
						new CloseDialogWithPopupListener(this)));
				buttons.add(new ButtonInfo(getString(R.string.play_as_guest),
						ButtonInfo.buttonType.RED, new LobbyClickListener(this)));
				addPopup(new UserInfoPopup(getString(R.string.error_err),
						IconInfo.iconError, getString(R.string.err_auth_from_other_device),
						false, buttons));

				result = false;
			}
		}
		return result;
	}

	private void showFriendInvite(PacketInviteFriend fai) {

		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		// Each handled status adds one closable popup with the packet text appended and a full
		// stop. Any other status shows nothing.
		switch (fai.getStatus()) {
		case YOU_INVITED_BY_THIS_PERSON:
			buttons.add(new ButtonInfo(getString(R.string.yes),
					ButtonInfo.buttonType.BLUE, new InviteAcceptListener(this, fai)));
			buttons.add(new ButtonInfo(getString(R.string.no),
					ButtonInfo.buttonType.RED, new InviteDeclineListener(this, fai)));
			addPopup(PopupMessage.createMessage(
					getString(R.string.friendshipinvite),
					IconInfo.iconInviteConfirm, getString(R.string.userwantbefriend)
							+ " " + fai.getText() + ".", true, buttons));
			break;
		case YOU_DECLINE_INVITATION:
			buttons.add(new ButtonInfo(getString(R.string.yes),
					ButtonInfo.buttonType.BLUE, new SendSocialRequestListener(this)));
			addPopup(PopupMessage.createMessage(
					getString(R.string.friendshipinvite),
					IconInfo.iconInviteConfirm, getString(R.string.youdeclaine) + " "
							+ fai.getText() + ".", true, buttons));

			break;
		case YOU_ARE_FRIENDS:
			buttons.add(new ButtonInfo(getString(R.string.yes),
					ButtonInfo.buttonType.BLUE, new SendSocialCancelListener(this)));
			addPopup(PopupMessage.createMessage(
					getString(R.string.friendshipinvite),
					IconInfo.iconInviteConfirm, getString(R.string.youarefriends) + " "
							+ fai.getText() + ".", true, buttons));

			break;
		case YOU_INVITATION_WAS_DECLINED:
			buttons.add(new ButtonInfo(getString(R.string.yes),
					ButtonInfo.buttonType.BLUE, new CloseInviteDialogListener(this)));
			addPopup(PopupMessage.createMessage(
					getString(R.string.friendshipinvite),
					IconInfo.iconInviteConfirm, getString(R.string.youinvitevasdeclaine)
							+ " " + fai.getText() + ".", true, buttons));
			break;
		default:
			break;

		}

	}

	private void showInviteDelivery(PacketSocialInviteFriend fai) {

		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(getString(R.string.ok), ButtonInfo.buttonType.BLUE,
				new CloseFriendDialogListener(this)));

		// An invite type of 0 shows the delivered message; any other value shows the not-delivered
		// error.
		if (fai.getInviteType() == 0) {
			addPopup(PopupMessage.createMessage(getString(R.string.invite),
					IconInfo.iconInviteConfirm, getString(R.string.invitedelievered), true,
					buttons));
		} else {
			addPopup(PopupMessage.createMessage(getString(R.string.error_err),
					IconInfo.iconError, getString(R.string.invitenotdelievered), true,
					buttons));
		}

	}

	public void showVotePopup() {

		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(getString(R.string.govote), ButtonInfo.buttonType.BLUE,
				new RateAppListener(this)));
		buttons.add(new ButtonInfo(getString(R.string.later), ButtonInfo.buttonType.RED,
				new SaveLastVisitListener(this)));

		// With the chip flag set, no popup appears and the vote flag is saved as true directly.
		if (!BuildSettings.hasChipFlag(this)) {
			addPopup(PopupMessage.createMessage(getString(R.string.govote),
					IconInfo.iconGetMore, getString(R.string.voteourapp), true,
					buttons));
		} else {
			BasePopupActivity bpa = getSelf();
			new UserSettings(bpa).setVote(true);
		}

	}

	/**
	 * The handling every activity shares; false stops the packet before the activity's onPacket.
	 */
	static boolean shouldHandlePacket(BasePopupActivity activity, PacketInput packet) {
		return activity.dispatchPacket(packet);
	}

	private boolean dispatchPacket(final PacketInput packet) {
		// Every type returns true except a failed profile check. Types not listed fall to the
		// default case and still reach onPacket.
		sLog.log("LogPacket", "input= " + packet.getType());
		switch (packet.getType()) {
		case PACKET_CHANNEL_DISCONNECTED:
			onServerDisconnect((PacketChannelDisconnected) packet);
			break;
		case PACKET_ANDROID_USER_IS_VOTE:

			sLog.log("serverinput", "user is vote="
					+ ((PacketAndroidUserIsVoteResponse) packet).isVoted());
			if (!((PacketAndroidUserIsVoteResponse) packet).isVoted()) {
				showVotePopup();
			}

			break;
		case PACKET_WILDEC_BILLING_OPTIONS:
			// These are static fields, so the options are shared by every ShopPopup. optionsLoaded
			// is set only after both lists are stored.
			ShopPopup.isOnlyGoogle = ((BillingOptionsResponsePacket) packet)
					.getAvailable();
			ShopPopup.billingOptions = ((BillingOptionsResponsePacket) packet)
					.getOptionList();
			ShopPopup.optionsLoaded = true;

			sLog.log("billingoptions", "isOnlyGoogle"+ShopPopup.isOnlyGoogle+ " "
					+ ShopPopup.billingOptions.size());

			break;
		case PACKET_KIEVSTAR_OPTIONS:

			// Replaces the market offers held in a static ShopPopup field.
			ShopPopup.marketOffers = ((PacketKievstarOptionsInput) packet).getOptions();
			break;

		case PACKET_AUTOREG:
			handleAutoReg((PacketAutoregInput) packet);

			break;
		case PACKET_ERROR:
			
			sLog.log(sLog.Tag.Error,"ErrorContex=t"
					+((PacketErrorInput) packet).describeContext()+" getErrorReason="+((PacketErrorInput) packet).describeReason());
			break;
		case PACKET_NEW_LOGIN_INFO:
			handleNewLoginInfo((PacketNewLoginInfoInput) packet);
			break;
			
		case PACKET_YOU_WARE_INVITED_TO_TABLE:
			showInvitePopup((PacketYouWereInvitedToTable) packet);
			break;
		case PACKET_USER_INFO:
			handleUserInfo((PacketUserInfoInput) packet);

			break;
		case PACKET_TOURNAMENT_WIN_INFO:
			// The bankroll is set to the packet's buy-in value.
			PlayerState.getInstance().setBankroll(
					((PacketTournamentWinInfoInput) packet).getBuyIn());
			break;
		case PACKET_USER_WAS_CONNECTED_FROM_OTHER_CLIENT:
			handleDuplicateLogin((PacketUserWasConnectedFromOtherClientInput) packet);

			break;
		case PACKET_CHECK_PROFILE_DATA:
			if (!checkProfileResult((PacketCheckProfileDataInput) packet)) {
				// The only path where the subclass's onPacket is skipped.
				return false;
			}
			break;
		case PACKET_INVITE_FRIEND:
			showFriendInvite((PacketInviteFriend) packet);
			break;

		case VK_NEED_CAPTCHA:
			addPopup(new CaptchaPopup((VkNeedCaptchaInput) packet));

			break;
		case PACKET_SOCIAL_FRIENDS_GET:
			addPopup(new PopupFriends(((PacketSocialFriendsGet) packet)
					.getFriends(), PopupFriends.InviteType.INVITE_TO_GAME));
			break;
		case PACKET_SOCIAL_INVITE_FRIEND:
			showInviteDelivery((PacketSocialInviteFriend) packet);
			break;
		default:

			break;
		}
		return true;
	}

	protected abstract void onPacket(PacketInput packet);

	public void clearScreen() {
		// removePopups(true) already empties the list. Then every view in the action layout is
		// removed, including views that are not popups, the background is cleared and the layout
		// is filled with opaque black (ARGB 0xff000000).
		removePopups(true);
		popups.clear();
		RelativeLayout RelativeLayout = getActionLayout();

		if (RelativeLayout != null) {
			RelativeLayout.removeAllViews();
			ResourceLoader.applyBackground(RelativeLayout, null);
			RelativeLayout.setBackgroundColor(0xff000000);
		}

	}

	private void onServerDisconnect(PacketChannelDisconnected packet) {
		// A channel-disconnect packet is mapped to DISCONNECT_FROM_SERVER_TIMEOUT and follows the
		// usual UI-thread connection-error path.
		onConnectionError(ConnectionError.DISCONNECT_FROM_SERVER_TIMEOUT);
	}

	public void clearAllPopups(boolean is) {
		// The flag is ignored; every popup is always closed.
		removePopups(true);
	}
}
