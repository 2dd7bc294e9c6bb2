/*
 * Shows the shop as a popup with five checkbox tabs placed on named screen zones. Each tab's
 * content view is built the first time the tab opens, then kept and only hidden or shown again.
 * Server packets arrive through processPacket, which updates those views, the balance and the
 * billing state. The billing state is static, so it outlives any one popup: the options packet
 * fills it, and showFree and createPaymentView read it when they pick a payment view. Requests
 * sent through setWaiting(true) rely on their reply handlers to call setWaiting(false).
 * createRootLayout must run before any packet or tab switch that touches the tabs.
 */
package com.app.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.animation.LoaderAnimation;
import com.app.loader.LocalDataStore;
import com.app.loader.ShopItemList;
import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.DisplayBucket;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.resources.TableImageResources;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline;
import com.app.ui.shop.BasePaymentView;
import com.app.ui.shop.BillingHistoryView;
import com.app.ui.shop.PaymentView;
import com.app.ui.shop.ShopListLayout;
import com.app.ui.shop.ShopPaymentView;
import com.app.ui.shop.ShopTableView;
import com.app.ui.shop.ShopView;
import com.app.ui.shop.ShopBuyZones;
import com.app.ui.shop.ShopItemData;
import com.app.ui.shop.SmsPaymentView;
import com.app.ui.shop.XsollaPaymentView;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.billing.AndroidMarketInput;
import simple_client.paket.model.billing.MarketType;
import simple_client.paket.model.billing.PacketUserMarketPurchaseInput;
import simple_client.paket.model.billing.PurchaseType;
import simple_client.paket.model.billing.UserMarketInfoInput;
import simple_client.paket.model.billing.UserMarketInfoRequest;
import simple_client.paket.model.billing.UserMarketPurchaseRequest;
import simple_client.paket.model.billing.money.BillingOptionResponsePacket;
import simple_client.paket.model.billing.money.BillingOptionsResponsePacket;
import simple_client.paket.model.billing.money.HistoryRequestPacket;
import simple_client.paket.model.billing.money.MoneyOption;
import simple_client.paket.model.billing.money.MoneyRequestPacket;
import simple_client.paket.model.billing.money.MoneyResponsePacket;
import simple_client.paket.model.billing.money.TransactionHistoryPacket;
import simple_client.paket.model.billing.option.BillingOptionItem;

public class ShopPopup extends PopupBase
{

	/**
	 * Single shared popup, used only when DisplayBucket.isSupported() is false; reset clears it so
	 * the next create builds a fresh one.
	 */
	private static ShopPopup instance;
	/**
	 * In this class it is only read, and only handed to SmsPaymentView for the KIEVSTAR market.
	 */
	public static ArrayList<BillingOptionItem> marketOffers = new ArrayList<BillingOptionItem>();
	/**
	 * Filled together with isOnlyGoogle and optionsLoaded by the billing options packet. Being
	 * static, the list is still there for a shop opened later, so the payment view can be built at
	 * once.
	 */
	public static ArrayList<MoneyOption> billingOptions = new ArrayList<MoneyOption>();
	/**
	 * Copied from the options packet's getAvailable(); createPaymentView picks ShopPaymentView
	 * when true and ShopView when false.
	 */
	public static boolean isOnlyGoogle = true;
	/**
	 * False until the first billing options packet; while false, showFree shows the loader overlay
	 * instead of a payment view.
	 */
	public static boolean optionsLoaded = false;
	public static long lastRequestTime = 0L;
	public static long waitTimeoutMs = 30000L;
	public static Handler handler = new Handler();
	public static Runnable timeoutRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			setWaiting(false, (BasePopupActivity) AppContextHolder.getContext());
		}
	};
	/**
	 * Content views built lazily by the show methods and added to contentLayer; a null here means
	 * that tab's view has not been built yet.
	 */
	private ShopTableView decksView;
	private ShopListLayout talismansView;
	private PaymentView moneyOutputView;
	/**
	 * Owned item ids from the last market info reply; null until that reply arrives, and passed as
	 * they are to the talisman and deck views.
	 */
	private ArrayList<Integer> talismanIds;
	private ArrayList<Integer> deckIds;
	private BillingHistoryView historyView;
	/**
	 * Loaded at the start of createRootLayout. It is the source of the items for each purchase
	 * type and of product names for market packets.
	 */
	private ShopItemList shopLoader;
	/**
	 * Payment view of the chips tab in real money builds, or of the free tab otherwise. Its class
	 * depends on the market and on the loaded options, and it stays null while the options are
	 * pending.
	 */
	private BasePaymentView billingView;
	/**
	 * The coin icon and the button images are loaded once in createRootLayout and passed to every
	 * item view.
	 */
	private Drawable coinIcon;
	private Drawable redButton;
	private Drawable redButtonPressed;
	private Drawable blueButton;
	private Drawable blueButtonPressed;
	private Drawable greenButton;
	private Drawable greenButtonPressed;
	/**
	 * Bounds keyed by zone name for the shop screen, such as "pokershop_content_zone"; every
	 * positioned child takes its size and margins from here.
	 */
	private Hashtable<String, ResourceItem> zoneResources;
	private OutlinedText chipsButton;
	private OutlinedText deckButton;
	private OutlinedText talismansButton;
	private OutlinedText vipButton;
	private OutlinedText freeButton;
	/**
	 * Exists in both build types; updateBalance writes the formatted bankroll into it.
	 */
	private OutlinedText balanceText;
	/**
	 * Created only in builds without real money, so it stays null otherwise; onMoneyResponse
	 * checks for that.
	 */
	private TextView chipsText;
	/**
	 * Plain CheckBoxes with no group; openTab unchecks the others by hand so that only one stays
	 * checked.
	 */
	private CheckBox chipsTab;
	private CheckBox deckTab;
	private CheckBox talismansTab;
	private CheckBox vipTab;
	private CheckBox freeTab;
	/**
	 * Fills groundLayout; every content view is added here, beneath the tabs, which are added
	 * after it.
	 */
	private RelativeLayout contentLayer;
	private RelativeLayout groundLayout;
	/**
	 * Loader overlay over the content zone, shown while a payment view waits for the billing
	 * options.
	 */
	private RelativeLayout overlayLayout;
	private ShopBuyZones chipsPanel;
	private ShopBuyZones vipPanel;
	/**
	 * Tab to open, 1 to 5; openStartTab ignores any other value.
	 */
	private int startTab;

	/**
	 * Returns a new popup on each call when DisplayBucket.isSupported() is true, and otherwise one
	 * shared instance. Example: create(3) on an existing instance sets startTab to 3 and clicks
	 * talismansTab at once; in a real money build that tab requests the transaction history.
	 */
	public static ShopPopup create(int tab)
	{
		ShopPopup popup;
		if (DisplayBucket.isSupported())
		{
			popup = new ShopPopup(tab);
		}
		else
		{
			if (instance == null)
			{
				instance = new ShopPopup(tab);
			}
			else
			{
				// A reused popup switches tabs by simulating a click. A brand-new popup only
				// stores the tab; createRootLayout opens it once the tabs exist.
				instance.startTab = tab;
				instance.openStartTab();
			}
			popup = instance;
		}
		return popup;
	}

	public static void reset()
	{
		instance = null;
	}

	private ShopPopup(int tab)
	{
		startTab = tab;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	/**
	 * Dispatches on the packet type, using whatever activity AppContextHolder currently holds, and
	 * always returns null. Types not listed are ignored.
	 */
	@Override
	public PopupBase.ProcessResult processPacket(PacketInput packet)
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		sLog.d("billing", "ProcessResult " + packet.getType());
		switch (packet.getType())
		{
			case PACKET_GET_HISTORY_TRANSACTION:
				onTransactionHistory((TransactionHistoryPacket) packet);
				break;
			case PACKET_USER_MARKET_INFO:
				onMarketInfo((UserMarketInfoInput) packet);
				break;
			case PACKET_USER_MARKET_PURCHASE:
				onPurchaseResult((PacketUserMarketPurchaseInput) packet, activity);
				break;
			case PACKET_ANDROID_MARKET:
				onMarketPacketReceived((AndroidMarketInput) packet, activity, shopLoader);
				break;
			case PACKET_WILDEC_BILLING_OPTIONS:
			{
				BillingOptionsResponsePacket options = (BillingOptionsResponsePacket) packet;
				// The static state is stored before any view reacts, so that a payment view
				// created by the clicks below sees optionsLoaded as true.
				isOnlyGoogle = options.getAvailable();
				billingOptions = options.getOptionList();
				optionsLoaded = true;
				sLog.d("billing", billingOptions.toString());
				// With no payment view yet, a tab click builds one. In a real money build,
				// chipsTab.performClick toggles the tab and then openTab(chipsTab, 1) runs with
				// force true, because billingView is null, so showFree runs again even if the tab
				// was already checked. Other builds click freeTab, tab 5, which also reaches
				// showFree.
				if (billingView != null)
				{
					billingView.onPacketReceived(options);
				}
				else if (BuildSettings.isRealMoney(activity))
				{
					chipsTab.performClick();
				}
				else
				{
					freeTab.performClick();
				}
				sLog.d("billingoptions", "popup isOnlyGoogle" + isOnlyGoogle + " " + billingOptions.size());
				break;
			}
			case PACKET_WILDEC_BILLING_DO_OPTION:
				onOptionResponse((BillingOptionResponsePacket) packet);
				break;
			case PACKET_WILDEC_BILLING_MONEY:
				onMoneyResponse((MoneyResponsePacket) packet);
				break;
			case PACKET_ALT_OUT_REQUEST:
				passToMoneyOutput(packet);
				break;
			case PACKET_MONEY_COURSE:
				passToMoneyOutput(packet);
				break;
			default:
				break;
		}
		return null;
	}

	/**
	 * Each performClick first toggles the CheckBox and then calls its listener, so openTab sees
	 * the toggled state.
	 */
	private void openStartTab()
	{
		switch (startTab)
		{
			case 1:
				chipsTab.performClick();
				break;
			case 2:
				deckTab.performClick();
				break;
			case 3:
				talismansTab.performClick();
				break;
			case 4:
				vipTab.performClick();
				break;
			case 5:
				freeTab.performClick();
				break;
			default:
				break;
		}
	}

	/**
	 * Alt-out and money course packets reach the money output view only if it has been built;
	 * otherwise they are dropped.
	 */
	private void passToMoneyOutput(PacketInput packet)
	{
		if (moneyOutputView != null)
		{
			moneyOutputView.onPacketReceived(packet);
		}
	}

	/**
	 * Fills chipsText with the packet's code as a formatted amount, padded with a space on each
	 * side. This is the reply to the MoneyRequestPacket sent by updateBalance.
	 */
	private void onMoneyResponse(MoneyResponsePacket response)
	{
		if (chipsText != null)
		{
			chipsText.setText(" " + TextFormatter.formatAmount(response.getCode()) + " ");
		}
	}

	/**
	 * Hides the wait popup and refreshes the balance before showing the server's message, as an
	 * error if the response failed and as a balance-up notice if not.
	 */
	private void onOptionResponse(BillingOptionResponsePacket response)
	{
		setWaiting(false, (BasePopupActivity) AppContextHolder.getContext());
		updateBalance();
		if (response.isFailed())
		{
			showError(response.getMessage());
		}
		else
		{
			showOptionMessage(response);
		}
	}

	/**
	 * Static so that callers without a popup can use it; with null items it loads the shop items
	 * from LocalDataStore. The product name is looked up by purchase type and count. Shoot-out
	 * stage 2 or 3 with no matching product throws an Error. Any other type with no match shows
	 * the no-billing message, and a match starts the purchase through the activity helper with the
	 * packet's payload.
	 */
	public static void onMarketPacketReceived(AndroidMarketInput packet, BasePopupActivity activity, ShopItemList items)
	{
		sLog.d("billing", "onMarketPacketReceived " + packet.getPurchaseType());
		String productId = (items == null ? new LocalDataStore(activity).loadShopItems() : items).findNameByTypeAndId(packet.getPurchaseType(), packet.getCount());
		if ((packet.getPurchaseType() == PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_2 || packet.getPurchaseType() == PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_3)
				&& productId == null)
		{
			throw new Error(packet.getPurchaseType() + " " + packet.getCount());
		}
		if (productId != null)
		{
			activity.getActivityHelper().buyItem(productId, packet.getPayload());
		}
		else
		{
			showNoBillingMessage(activity);
		}
	}

	/**
	 * Shows the wait popup, or removes it from the given activity. Each request that shows
	 * it is paired with a reply handler that hides it.
	 */
	public static void setWaiting(boolean wait, BasePopupActivity activity)
	{
		sLog.d("billing", "wait=" + wait + " by act=" + activity.toString());
		// True adds a new PleaseWaitPopup every time, with no check for one already shown.
		if (wait)
		{
			activity.addPopup(new PleaseWaitPopup());
		}
		else
		{
			activity.removePleaseWaitPopups();
		}
		if (false)
		{
			if (wait)
			{
				handler.postDelayed(timeoutRunnable, waitTimeoutMs);
			}
			else
			{
				handler.removeCallbacks(timeoutRunnable);
			}
		}
	}

	/**
	 * Reply to requestHistory. Each reply builds a fresh BillingHistoryView over the content zone,
	 * and the field then refers to that newest view.
	 */
	void onTransactionHistory(TransactionHistoryPacket packet)
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		historyView = new BillingHistoryView(packet.getRecords(), activity, this);
		zoneResources = ResourceLoader.getScreenResources(activity, ActivityID.iShop);
		Bounds zone = zoneResources.get("pokershop_content_zone").bounds;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
		// Insets the view by 5 pixels from the zone: for a zone at x=10, y=20, the view starts at
		// 15, 25 and keeps 5 pixels clear on the right and bottom.
		params.setMargins(zone.x + 5, zone.y + 5, 5, 5);
		historyView.setLayoutParams(params);
		contentLayer.addView(historyView);
	}

	/**
	 * Does nothing before createRootLayout has built the overlay.
	 */
	public void setOverlayVisible(boolean visible)
	{
		if (overlayLayout != null)
		{
			if (visible)
			{
				overlayLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				overlayLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the wait popup, then sends a purchase request; onPurchaseResult hides the popup when
	 * the reply arrives. ANDROID_MARKET, WILDEC and ALT_MARKET all send MarketType.WILDEC, and any
	 * market without a case throws an Error after the wait popup is already up.
	 */
	public static void tryToBuy(int itemId, PurchaseType type, BasePopupActivity activity)
	{
		sLog.d("billing", "tryToBuy");
		setWaiting(true, activity);
		switch (BuildSettings.getMarket())
		{
			case ANDROID_MARKET:
			case WILDEC:
			case ALT_MARKET:
				SocketConnection.writePacket(new UserMarketPurchaseRequest(MarketType.WILDEC, type, itemId, "", ""));
				break;
			case KIEVSTAR:
				SocketConnection.writePacket(new UserMarketPurchaseRequest(MarketType.KIEVSTAR, type, itemId, "", ""));
				break;
			case XSOLLA:
				SocketConnection.writePacket(new UserMarketPurchaseRequest(MarketType.XSOLLA, type, itemId, "", ""));
				break;
			default:
				throw new Error("No billing support" + BuildSettings.getMarket());
		}
	}

	private void updateBalance()
	{
		long money = PlayerState.getInstance().getBankroll();
		int digits = 0;
		balanceText.getTextSize();
		// Counts one less than the number of decimal digits: 123456789 makes the loop run 8 times,
		// giving 8, and keeps the size, while 1000000000 gives 9 and gets the smaller font. Zero
		// or a negative bankroll gives 0.
		for (; money / 10L > 0L; money /= 10L)
		{
			digits++;
		}
		sLog.d("resize text", "textSize 1 = " + PokerTextSize.TextSize.dp26.toString());
		balanceText.setText(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(),
				"$" + TextFormatter.formatAmount(PlayerState.getInstance().getBankroll()),
				balanceText.getTextSize(), false));
		// very long balances get a smaller font
		if (digits > 8)
		{
			balanceText.setTextSize(PokerTextSize.TextSize.dp18);
		}
		// The reply is handled by onMoneyResponse, which updates chipsText.
		SocketConnection.writePacket(new MoneyRequestPacket(PlayerState.getInstance().getUserId(), BuildSettings.getMarket()));
	}

	/**
	 * Compares the exact class, so a subclass of GameTable is not resumed; the table is resumed
	 * only if it is paused.
	 */
	public void resumeGameTable()
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		if (activity.getClass() == GameTable.class && ((GameTable) activity).isPaused())
		{
			((GameTable) activity).resume();
		}
	}

	/**
	 * Reply to requestMarketInfo; it hides the wait popup that call showed. Talisman buttons are
	 * recoloured now if their view exists, and the deck buttons on the next showDecks.
	 */
	private void onMarketInfo(UserMarketInfoInput info)
	{
		deckIds = info.getMarketBits();
		talismanIds = info.getItemBits();
		for (int i = 0; i < deckIds.size(); i++)
		{
		}
		for (int i = 0; i < talismanIds.size(); i++)
		{
		}
		setWaiting(false, (BasePopupActivity) AppContextHolder.getContext());
		if (talismansView != null)
		{
			talismansView.updateButtonColours(talismanIds);
		}
	}

	/**
	 * Hides the wait popup and refreshes the balance before acting on the result. On OK, the
	 * bought item is marked, an ANDROID_MARKET purchase is consumed using its payload, and a
	 * thank-you message is shown. Error types without a case show nothing.
	 */
	private void onPurchaseResult(PacketUserMarketPurchaseInput input, BasePopupActivity activity)
	{
		sLog.d("billing", input.getPurchaseType() + " " + input.getErrorType() + " " + input.getItemId());
		setWaiting(false, activity);
		updateBalance();
		switch (input.getErrorType())
		{
			case OK:
			{
				markBought(input);
				if (input.getMarketType() == MarketType.ANDROID_MARKET)
				{
					activity.getActivityHelper().consumePurchase(input.getPayload());
				}
				ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
				buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
					}
				}));
				activity.addPopup(PopupMessage.create(activity.getString(R.string.thanks), IconInfo.iconBuy,
						activity.getString(R.string.thanksforbuy), false, buttons));
				break;
			}
			case WRONG_OPTION_ID:
			{
				ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
				buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
					}
				}));
				activity.addPopup(PopupMessage.create(activity.getString(R.string.error_err), IconInfo.iconError,
						activity.getString(R.string.cantbuy), false, buttons));
				break;
			}
			case NOT_ENOUGH_MONEY:
				showNoMoneyDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * Highlights the bought deck or marks the bought talisman in its view; other purchase types
	 * change no view.
	 */
	private void markBought(PacketUserMarketPurchaseInput input)
	{
		switch (input.getPurchaseType())
		{
			case DECK:
				decksView.highlightDeck(input.getItemId());
				break;
			case TALISMAN:
				talismansView.markSelected(input.getItemId());
				break;
			default:
				break;
		}
	}

	/**
	 * "Yes" closes every popup and opens a shop on tab 1 through create(1); "No" only closes the
	 * popups.
	 */
	public static void showNoMoneyDialog()
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity.getString(R.string.yes), ButtonInfo.buttonType.BLUE, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
				((BasePopupActivity) AppContextHolder.getContext()).addPopup(ShopPopup.create(1));
			}
		}));
		buttons.add(new ButtonInfo(activity.getString(R.string.no), ButtonInfo.buttonType.BLUE, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
			}
		}));
		String text = activity.getString(R.string.popup_message_no_money_money_billing);
		activity.addPopup(PopupMessage.create(activity.getString(R.string.popup_message_no_money), IconInfo.iconOutOfChips, text, false,
				buttons));
	}

	private void showError(String message)
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
			}
		}));
		activity.addPopup(PopupMessage.create(activity.getString(R.string.error_err), IconInfo.iconOutOfChips, message, false, buttons));
	}

	/**
	 * Success notice with an empty title and the balance-up icon; the text comes from the server.
	 */
	private void showOptionMessage(BillingOptionResponsePacket response)
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
			}
		}));
		activity.addPopup(PopupMessage.create("", IconInfo.iconBalanceUp, response.getMessage(), false, buttons));
	}

	public static void showNoBillingMessage(BasePopupActivity activity)
	{
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
			}
		}));
		activity.addPopup(PopupMessage.create(activity.getString(R.string.error_err), IconInfo.iconError,
				activity.getString(R.string.popup_message_no_billing), false, buttons));
	}

	/**
	 * Pairs the wait popup with the market info reply, which onMarketInfo answers by hiding it.
	 */
	private void requestMarketInfo()
	{
		setWaiting(true, (BasePopupActivity) AppContextHolder.getContext());
		SocketConnection.writePacket(new UserMarketInfoRequest());
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity)
	{
		sLog.d("MyLog", "create popup shop...");
		// Loaded first, because openTab and the show methods called later in this method read it.
		shopLoader = new LocalDataStore(activity).loadShopItems();
		coinIcon = ResourceLoader.loadPopupDrawable(activity, "/Shop/images/pokercoin_small.png");
		redButton = ResourceLoader.loadPopupDrawable(activity, "/Shop/images/shop_red_button.png");
		redButtonPressed = ResourceLoader.loadPopupDrawable(activity, "/Shop/images/shop_red_button_prs.png");
		blueButton = ResourceLoader.loadPopupDrawable(activity, "/Shop/images/shop_blue_button.png");
		blueButtonPressed = ResourceLoader.loadPopupDrawable(activity, "/Shop/images/shop_blue_button_prs.png");
		greenButton = ResourceLoader.loadPopupDrawable(activity, "/Shop/images/shop_green_button.png");
		greenButtonPressed = ResourceLoader.loadPopupDrawable(activity, "/Shop/images/shop_green_button_prs.png");
		RelativeLayout layout = createBaseLayout((Activity) activity);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// swallow clicks so they do not reach the screen below
			}
		});
		// The background image's own size sets the size of groundLayout, which is centred in the
		// popup. All zone bounds are then used as margins inside groundLayout.
		Bitmap ground = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(activity, "/Shop/images/pokershop_ground.png")).getBitmap();
		groundLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams groundParams = new RelativeLayout.LayoutParams(ground.getWidth(), ground.getHeight());
		groundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		groundLayout.setLayoutParams(groundParams);
		ResourceLoader.setPopupBackground(groundLayout, "/Shop/images/pokershop_ground.png", activity);
		layout.addView(groundLayout);
		groundLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// swallow clicks on the shop background
			}
		});
		zoneResources = ResourceLoader.getScreenResources(activity, ActivityID.iShop);
		ResourceItem contentZoneItem = zoneResources.get("pokershop_content_zone");
		contentLayer = new RelativeLayout(activity);
		contentLayer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		// Added before the tabs, buttons and overlay, so those are drawn above the content views.
		groundLayout.addView(contentLayer);

		// tab 1
		Bounds zone1 = zoneResources.get("pokershop_btn_zone_1").bounds;
		// The CheckBox's own box is replaced by a transparent drawable; the tab's look comes only
		// from the background, which switches on the checked state.
		chipsTab = new CheckBox(activity);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(zone1.width, zone1.height);
		params1.setMargins(zone1.x, zone1.y, 0, 0);
		chipsTab.setLayoutParams(params1);
		chipsTab.setButtonDrawable(activity.getResources().getDrawable(R.drawable.transparent));
		ResourceLoader.applyBackground(chipsTab, createTabBackground((Activity) activity));
		groundLayout.addView(chipsTab);
		chipsTab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openTab(chipsTab, 1);
			}
		});
		chipsButton = new OutlinedText(groundLayout, activity, activity.getResources().getString(R.string.chips), zone1, PokerTextSize.TextSize.dp26,
				sTextOutline.StrokeType.type_8, -1, -16777216, FontCache.getTypeface(activity), 17, false);

		// tab 2
		Bounds zone2 = zoneResources.get("pokershop_btn_zone_2").bounds;
		deckTab = new CheckBox(activity);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(zone2.width, zone2.height);
		params2.setMargins(zone2.x, zone2.y, 0, 0);
		deckTab.setLayoutParams(params2);
		deckTab.setButtonDrawable(activity.getResources().getDrawable(R.drawable.transparent));
		ResourceLoader.applyBackground(deckTab, createTabBackground((Activity) activity));
		groundLayout.addView(deckTab);
		deckTab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openTab(deckTab, 2);
			}
		});
		deckButton = new OutlinedText(groundLayout, activity, activity.getResources().getString(R.string.deck), zone2, PokerTextSize.TextSize.dp26,
				sTextOutline.StrokeType.type_8, -1, -16777216, FontCache.getTypeface(activity), 17, false);

		// tab 3
		Bounds zone3 = zoneResources.get("pokershop_btn_zone_3").bounds;
		talismansTab = new CheckBox(activity);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(zone3.width, zone3.height);
		params3.setMargins(zone3.x, zone3.y, 0, 0);
		talismansTab.setLayoutParams(params3);
		talismansTab.setButtonDrawable(activity.getResources().getDrawable(R.drawable.transparent));
		ResourceLoader.applyBackground(talismansTab, createTabBackground((Activity) activity));
		groundLayout.addView(talismansTab);
		talismansTab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openTab(talismansTab, 3);
			}
		});
		talismansButton = new OutlinedText(groundLayout, activity, activity.getResources().getString(R.string.talismans), zone3, PokerTextSize.TextSize.dp26,
				sTextOutline.StrokeType.type_8, -1, -16777216, FontCache.getTypeface(activity), 17, false);

		// tab 4
		Bounds zone4 = zoneResources.get("pokershop_btn_zone_4").bounds;
		vipTab = new CheckBox(activity);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(zone4.width, zone4.height);
		params4.setMargins(zone4.x, zone4.y, 0, 0);
		vipTab.setLayoutParams(params4);
		vipTab.setButtonDrawable(activity.getResources().getDrawable(R.drawable.transparent));
		ResourceLoader.applyBackground(vipTab, createTabBackground((Activity) activity));
		groundLayout.addView(vipTab);
		vipTab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openTab(vipTab, 4);
			}
		});
		vipButton = new OutlinedText(groundLayout, activity, activity.getResources().getString(R.string.vipstatus), zone4, PokerTextSize.TextSize.dp26,
				sTextOutline.StrokeType.type_8, -1, -16777216, FontCache.getTypeface(activity), 17, false);

		// tab 5
		Bounds zone5 = zoneResources.get("pokershop_btn_zone_5").bounds;
		freeTab = new CheckBox(activity);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(zone5.width, zone5.height);
		params5.setMargins(zone5.x, zone5.y, 0, 0);
		freeTab.setLayoutParams(params5);
		freeTab.setButtonDrawable(activity.getResources().getDrawable(R.drawable.transparent));
		ResourceLoader.applyBackground(freeTab, createTabBackground((Activity) activity));
		groundLayout.addView(freeTab);
		freeTab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openTab(freeTab, 5);
			}
		});
		freeButton = new OutlinedText(groundLayout, activity, activity.getResources().getString(R.string.free), zone5, PokerTextSize.TextSize.dp26,
				sTextOutline.StrokeType.type_8, -1, -16777216, FontCache.getTypeface(activity), 17, false);

		// Checking the tab first sends openTab into its branch that resets and shows a tab. This
		// runs before overlayLayout exists, so a pending options load shows no loader at this
		// point.
		chipsTab.setChecked(true);
		openTab(chipsTab, 1);

		// exit button
		Bounds exitZone = zoneResources.get("pokershop_exit_btn").bounds;
		Button exitButton = new Button(activity);
		RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams(exitZone.width, exitZone.height);
		exitParams.setMargins(exitZone.x, exitZone.y, 0, 0);
		exitButton.setLayoutParams(exitParams);
		// Plain image while not pressed and the pressed image while held down.
		StateListDrawable exitDrawable = new StateListDrawable();
		exitDrawable.addState(new int[] { -android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(activity, "/Shop/images/pokershop_exit_btn.png"));
		exitDrawable.addState(new int[] { android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(activity, "/Shop/images/pokershop_exit_btn_prs.png"));
		ResourceLoader.applyBackground(exitButton, exitDrawable);
		groundLayout.addView(exitButton);
		exitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
			}
		});

		// balance
		int balanceWidth = (int) TextFormatter.measureTextWidth(activity.getString(R.string.balance), PokerTextSize.getSize(PokerTextSize.TextSize.dp24), activity);
		Bounds balanceZone = zoneResources.get("pokershop_ballance_info_zone").bounds;
		LinearLayout balanceLayout = new LinearLayout(activity);
		RelativeLayout.LayoutParams balanceParams = new RelativeLayout.LayoutParams(balanceZone.width, balanceZone.height);
		balanceParams.setMargins(balanceZone.x, balanceZone.y, 0, 0);
		balanceLayout.setLayoutParams(balanceParams);
		balanceLayout.setOrientation(LinearLayout.HORIZONTAL);
		balanceLayout.setGravity(16);
		groundLayout.addView(balanceLayout);
		// Real money builds show a money label in the balance zone and the amount in the chips
		// zone. Other builds put chipsText and a coin icon in balanceLayout, with the chips label
		// and the amount splitting the chips zone.
		if (BuildSettings.isRealMoney(activity))
		{
			Bounds moneyZone = zoneResources.get("pokershop_ballance_info_zone").bounds;
			new OutlinedText(groundLayout, activity, activity.getString(R.string.money), moneyZone, PokerTextSize.TextSize.dp24,
					sTextOutline.StrokeType.type_8, -1, -16777216, FontCache.getTypeface(activity), 16, false);
			Bounds chipsZone = zoneResources.get("pokershop_chips_info_zone").bounds;
			balanceText = new OutlinedText(groundLayout, activity, "$0", chipsZone, PokerTextSize.TextSize.dp24,
					sTextOutline.StrokeType.type_8, -7798904, -16777216, FontCache.getTypeface(activity), 16, false);
		}
		else
		{
			ResourceItem coinItem = zoneResources.get("pokercoin_small");
			chipsText = new TextView(activity);
			chipsText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
			chipsText.setTypeface(FontCache.getTypeface(activity));
			chipsText.setTextSize(PokerTextSize.getScaledSize(activity, 24));
			chipsText.setTextColor(-7798904);
			chipsText.setText(" 0 ");
			chipsText.setGravity(17);
			balanceLayout.addView(chipsText);
			ImageView coinView = new ImageView(activity);
			coinView.setLayoutParams(new LinearLayout.LayoutParams(coinItem.bounds.width, coinItem.bounds.height));
			coinView.setImageDrawable(coinIcon);
			balanceLayout.addView(coinView);
			int labelWidth = (int) TextFormatter.measureTextWidth(activity.getString(R.string.chipses), PokerTextSize.getSize(PokerTextSize.TextSize.dp24),
					activity);
			Bounds chipsZone = zoneResources.get("pokershop_chips_info_zone").bounds;
			Bounds labelBounds = new Bounds(chipsZone.x, chipsZone.y, labelWidth, chipsZone.height);
			new OutlinedText(groundLayout, activity, activity.getString(R.string.chipses), labelBounds, PokerTextSize.TextSize.dp24,
					sTextOutline.StrokeType.type_8, -1, -16777216, FontCache.getTypeface(activity), 16, false);
			// The value takes the part of the zone after the measured label: a zone 300 wide with
			// a 120-wide label gives the value x + 120 and width 180.
			Bounds valueBounds = new Bounds(chipsZone.x + labelWidth, chipsZone.y, chipsZone.width - labelWidth, chipsZone.height);
			balanceText = new OutlinedText(groundLayout, activity, "$0", valueBounds, PokerTextSize.TextSize.dp24,
					sTextOutline.StrokeType.type_8, -7798904, -16777216, FontCache.getTypeface(activity), 16, false);
		}

		// loader overlay over the content zone
		Bounds contentZone = zoneResources.get("pokershop_content_zone").bounds;
		// Sized to the content zone and added after contentLayer, so it covers the content. It
		// starts hidden, and its click listener keeps taps from reaching the views beneath.
		overlayLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(contentZone.width, contentZone.height);
		overlayParams.setMargins(contentZone.x, contentZone.y, 0, 0);
		overlayLayout.setLayoutParams(overlayParams);
		overlayLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// swallow clicks while loading
			}
		});
		overlayLayout.setVisibility(View.GONE);
		groundLayout.addView(overlayLayout);
		RelativeLayout loaderLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams loaderParams = new RelativeLayout.LayoutParams(LoaderAnimation.getRotorWidth(activity), LoaderAnimation.getRotorHeight(activity));
		loaderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		loaderLayout.setLayoutParams(loaderParams);
		overlayLayout.addView(loaderLayout);
		new LoaderAnimation(activity, loaderLayout);

		// real money builds use the tabs for free, output, history, decks and support
		if (BuildSettings.isRealMoney(activity))
		{
			// Tab indexes stay the same; openTab maps each index to the real money content that
			// matches these labels.
			chipsButton.setText(activity.getString(R.string.free));
			deckButton.setText(activity.getString(R.string.moneyoutput));
			talismansButton.setText(activity.getString(R.string.transactionhistory));
			vipButton.setText(activity.getString(R.string.deck));
			freeButton.setText(activity.getString(R.string.support));
		}
		else
		{
			showDecks();
			showVip();
			showTalismans();
			hideAllViews();
			showChips();
		}
		// For startTab 1 the click unchecks chipsTab. Without real money, openTab only re-checks
		// it, since chips already show. In a real money build with no payment view yet, force
		// makes showFree run again, now with overlayLayout present, so the loader can appear.
		openStartTab();
		return layout;
	}

	@Override
	protected PopupBase.ButtonClickResult processButtonClick(int buttonId, BasePopupActivity activity)
	{
		return null;
	}

	/**
	 * Builds a new drawable on each call, one per tab, with the normal image when unchecked and
	 * the pressed image when checked.
	 */
	private StateListDrawable createTabBackground(Activity activity)
	{
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { -android.R.attr.state_checked }, ResourceLoader.loadPopupDrawable(activity, "/Shop/images/pokershop_btn.png"));
		drawable.addState(new int[] { android.R.attr.state_checked }, ResourceLoader.loadPopupDrawable(activity, "/Shop/images/pokershop_btn_prs.png"));
		return drawable;
	}

	/**
	 * Each view is checked for null because it is built only when its tab first opens; the loader
	 * overlay is hidden as well.
	 */
	private void hideAllViews()
	{
		if (decksView != null)
		{
			decksView.setVisibility(View.GONE);
		}
		if (talismansView != null)
		{
			talismansView.setVisibility(View.GONE);
		}
		if (chipsPanel != null)
		{
			chipsPanel.setVisibility(View.GONE);
		}
		if (vipPanel != null)
		{
			vipPanel.setVisibility(View.GONE);
		}
		if (billingView != null)
		{
			billingView.setVisibility(View.GONE);
		}
		if (overlayLayout != null)
		{
			overlayLayout.setVisibility(View.GONE);
		}
		if (moneyOutputView != null)
		{
			moneyOutputView.setVisibility(View.GONE);
		}
		if (historyView != null)
		{
			historyView.setVisibility(View.GONE);
		}
	}

	void openTab(CompoundButton button, int tab)
	{
		// Force holds only for tab 1 in a real money build with no payment view yet. It makes a
		// click on the already checked chips tab, which unchecks it, still rebuild the tab instead
		// of merely re-checking it.
		boolean force = tab == 1 && BuildSettings.isRealMoney(AppContextHolder.getContext()) && billingView == null;
		sLog.d("openTab in shop", "startTab=" + tab + " force=" + force);
		if (!button.isChecked() && !force)
		{
			// clicking a checked tab unchecks it, keep it checked
			button.setChecked(true);
		}
		else
		{
			// The tabs share no group, so all of them are unchecked and their labels reset before
			// the chosen tab is checked and its label highlighted.
			chipsTab.setChecked(false);
			deckTab.setChecked(false);
			talismansTab.setChecked(false);
			vipTab.setChecked(false);
			freeTab.setChecked(false);
			chipsButton.setTextColor(-1);
			deckButton.setTextColor(-1);
			talismansButton.setTextColor(-1);
			vipButton.setTextColor(-1);
			freeButton.setTextColor(-1);
			button.setChecked(true);
			hideAllViews();
			// In real money builds, tabs 1 to 5 open the payment view, money output, transaction
			// history, decks and support. Otherwise they open chips, decks, talismans, VIP and the
			// payment view.
			switch (tab)
			{
				case 1:
					chipsButton.setTextColor(-1186147);
					if (BuildSettings.isRealMoney(button.getContext()))
					{
						showFree();
						break;
					}
					showChips();
					break;
				case 2:
					deckButton.setTextColor(-1186147);
					if (BuildSettings.isRealMoney(button.getContext()))
					{
						showMoneyOutput();
						break;
					}
					showDecks();
					break;
				case 3:
					talismansButton.setTextColor(-1186147);
					if (BuildSettings.isRealMoney(button.getContext()))
					{
						requestHistory();
						break;
					}
					showTalismans();
					break;
				case 4:
					vipButton.setTextColor(-1186147);
					if (BuildSettings.isRealMoney(button.getContext()))
					{
						showDecks();
						break;
					}
					showVip();
					break;
				// In a real money build, support closes every popup, this shop included, and opens
				// a MessengerPopup in its place.
				case 5:
					freeButton.setTextColor(-1186147);
					if (BuildSettings.isRealMoney(button.getContext()))
					{
						((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
						((BasePopupActivity) AppContextHolder.getContext()).addPopup(MessengerPopup.openFor(-1));
						break;
					}
					showFree();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * The first call builds the chips items, sets each one's image from its id, and adds a panel
	 * that fills contentLayer. Later calls only show that panel again.
	 */
	private void showChips()
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		sLog.d("shop", "chips is null" + (chipsPanel == null));
		if (chipsPanel == null)
		{
			ArrayList list = shopLoader.toShopItems(PurchaseType.CHIPS);
			for (int i = 0; i < list.size(); i++)
			{
				((ShopItemData) list.get(i))
						.setImage(((BitmapDrawable) TableImageResources.getChipsImage(activity, ((ShopItemData) list.get(i)).getId()))
						.getBitmap());
			}
			chipsPanel = new ShopBuyZones(activity, list, this, activity, coinIcon, redButton, redButtonPressed);
			chipsPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			contentLayer.addView(chipsPanel);
		}
		else
		{
			chipsPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passes the deck ids known at creation time. Later calls recolour the buttons with the latest
	 * deckIds, which may have come from market info after the view was built.
	 */
	private void showDecks()
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		sLog.d("shop", "decks is null" + (decksView == null));
		if (decksView == null)
		{
			ArrayList list = shopLoader.toShopItems(PurchaseType.DECK);
			for (int i = 0; i < list.size(); i++)
			{
				((ShopItemData) list.get(i))
						.setImage(((BitmapDrawable) TableImageResources.getCardImage(activity, ((ShopItemData) list.get(i)).getId()))
						.getBitmap());
			}
			decksView = new ShopTableView(activity, list, this, deckIds, activity, coinIcon, redButton, redButtonPressed, blueButton, blueButtonPressed,
					greenButton, greenButtonPressed);
			decksView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			contentLayer.addView(decksView);
		}
		else
		{
			decksView.setVisibility(View.VISIBLE);
			decksView.updateButtonColours(deckIds);
		}
	}

	/**
	 * Unlike the chips and deck views, this one is sized and placed by the content zone rather
	 * than filling contentLayer.
	 */
	private void showTalismans()
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		sLog.d("shop", "tal is null" + (talismansView == null));
		if (talismansView == null)
		{
			ArrayList list = shopLoader.toShopItems(PurchaseType.TALISMAN);
			for (int i = 0; i < list.size(); i++)
			{
				((ShopItemData) list.get(i))
						.setImage(((BitmapDrawable) TableImageResources.getTalismanImage(activity, ((ShopItemData) list.get(i)).getId()))
						.getBitmap());
			}
			Bounds zone = zoneResources.get("pokershop_content_zone").bounds;
			talismansView = new ShopListLayout(activity, list, this, talismanIds, activity, coinIcon, redButton, redButtonPressed, blueButton,
					blueButtonPressed, greenButton, greenButtonPressed);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
			params.setMargins(zone.x, zone.y, 0, 0);
			talismansView.setLayoutParams(params);
			contentLayer.addView(talismansView);
		}
		else
		{
			talismansView.setVisibility(View.VISIBLE);
			talismansView.updateButtonColours(talismanIds);
		}
	}

	private void showVip()
	{
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		sLog.d("shop", "vip is null" + (vipPanel == null));
		if (vipPanel == null)
		{
			ArrayList list = shopLoader.toShopItems(PurchaseType.VIP);
			for (int i = 0; i < list.size(); i++)
			{
				((ShopItemData) list.get(i))
						.setImage(((BitmapDrawable) TableImageResources.getVipImage(activity, ((ShopItemData) list.get(i)).getId()))
						.getBitmap());
			}
			vipPanel = new ShopBuyZones(activity, list, this, activity, coinIcon, redButton, redButtonPressed);
			vipPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			contentLayer.addView(vipPanel);
		}
		else
		{
			vipPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The payment view depends on the market. WILDEC and ALT_MARKET go through createPaymentView,
	 * KIEVSTAR gets an SMS view with marketOffers, and XSOLLA gets its own view. Any other market
	 * gets ShopPaymentView once options are loaded, and the loader overlay until then. A view left
	 * null here is built when the options packet clicks the tab again.
	 */
	private void showFree()
	{
		sLog.d("billingoptions", "freeIsNull=" + String.valueOf(billingView == null) + " "
				+ BuildSettings.getMarket() + " " + isOnlyGoogle);
		BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
		if (billingView == null)
		{
			Bounds zone = zoneResources.get("pokershop_content_zone").bounds;
			switch (BuildSettings.getMarket())
			{
				case WILDEC:
					createPaymentView(activity);
					break;
				case ALT_MARKET:
					createPaymentView(activity);
					break;
				case KIEVSTAR:
					billingView = new SmsPaymentView(activity, marketOffers);
					break;
				case XSOLLA:
					billingView = new XsollaPaymentView(activity);
					break;
				default:
					if (optionsLoaded)
					{
						billingView = new ShopPaymentView(activity, billingOptions);
						break;
					}
					if (overlayLayout != null)
					{
						overlayLayout.setVisibility(View.VISIBLE);
					}
					break;
			}
			// Only a newly built view is placed in the content zone and refreshed; when none was
			// built, the overlay stays on instead.
			if (billingView != null)
			{
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
				params.setMargins(zone.x, zone.y, 0, 0);
				billingView.setLayoutParams(params);
				contentLayer.addView(billingView);
				billingView.refresh();
			}
		}
		else
		{
			billingView.setVisibility(View.VISIBLE);
			billingView.refresh();
		}
	}

	/**
	 * Leaves billingView null when the options have not arrived and shows the overlay instead, if
	 * it already exists.
	 */
	private void createPaymentView(BasePopupActivity activity)
	{
		if (optionsLoaded)
		{
			if (isOnlyGoogle)
			{
				billingView = new ShopPaymentView(activity, billingOptions);
			}
			else
			{
				billingView = new ShopView(activity);
			}
		}
		else if (overlayLayout != null)
		{
			overlayLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reopening the tab sends the existing view back to step 0 instead of building a new one.
	 */
	private void showMoneyOutput()
	{
		if (moneyOutputView == null)
		{
			Bounds zone = zoneResources.get("pokershop_content_zone").bounds;
			moneyOutputView = new PaymentView(AppContextHolder.getContext(), this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(zone.width, zone.height);
			params.setMargins(zone.x, zone.y, 0, 0);
			moneyOutputView.setLayoutParams(params);
			contentLayer.addView(moneyOutputView);
		}
		else
		{
			moneyOutputView.setVisibility(View.VISIBLE);
			moneyOutputView.setStep(0);
		}
	}

	/**
	 * Shows no wait popup; the reply builds the history view in onTransactionHistory.
	 */
	private void requestHistory()
	{
		SocketConnection.writePacket(new HistoryRequestPacket(PlayerState.getInstance().getUserId()));
	}

	/**
	 * Opening sends two requests: market info, behind a wait popup, and the money balance, whose
	 * reply updates chipsText.
	 */
	@Override
	public void onOpen(BasePopupActivity activity)
	{
		requestMarketInfo();
		updateBalance();
	}

	@Override
	public void onClose()
	{
	}
}
