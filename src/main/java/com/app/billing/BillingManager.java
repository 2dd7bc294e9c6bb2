/*
 * Wraps the store's version-3 in-app billing service. bind() starts an asynchronous bind whose
 * connection later fills the shared service field, so bind must come before buyItem and unbind
 * after it. buyItem launches the store's buy intent with request code 1001, and the hosting
 * activity must pass the result to onActivityResult. That method consumes the purchase and sends
 * its JSON and signature to the game server. Failures either clear the shop's waiting state or
 * show an error popup.
 */
package com.app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.popup.ShopPopup;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import simple_client.models.PlayerState;
import simple_client.paket.model.billing.MarketType;
import simple_client.paket.model.billing.PurchaseType;
import simple_client.paket.model.billing.UserMarketPurchaseRequest;
import simple_client.paket.model.billing.money.GoogleBillingOptionPacket;
import simple_client.paket.model.billing.option.PurchaseRequestPacket;

public class BillingManager {

	/**
	 * Empty until bind() runs; it is sent with every service call.
	 */
	private String packageName = "";
	/**
	 * Its callbacks set and clear service, and bind and unbind must use this same instance.
	 */
	ServiceConnection serviceConnection = new BillingServiceConnection(this);

	/**
	 * Must follow a bind on the same context, because Android throws IllegalArgumentException when
	 * asked to unbind a connection it does not hold.
	 */
	public void unbind(Activity context) {
		if (serviceConnection != null) {
			context.unbindService(serviceConnection);
		}
	}

	public void bind(final Activity context) {
		packageName = context.getPackageName();

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// service stays null until the connection callback runs, so a buyItem call made right away
		// shows the error popup.
		context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Consumes owned one-time items. The continuation token is never followed, so only the first
	 * batch returned is handled, and a non-zero response does nothing.
	 */
	private void showPreviousPurchases() throws RemoteException {
		Bundle ownedItems = service.getPurchases(3, packageName, "inapp", null);
		int response = ownedItems.getInt("RESPONSE_CODE");
		sLog.d("billing==========", "showPreviousPurchases response=" + response);
		if (response == 0) {
			ArrayList<String> skus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

			for (int i = 0; i < purchaseDataList.size(); ++i) {
				String purchaseData = purchaseDataList.get(i);
				sLog.d("billing==========", "showPreviousPurchases: purchaseData=" + purchaseData);
				String sku = skus.get(i);
				processPurchaseData(purchaseData);
			}
		}
	}

	/**
	 * A missing field or text that is not JSON is only printed, and that purchase stays
	 * unconsumed.
	 */
	private void processPurchaseData(String purchaseData) {
		sLog.d("billing==========", "addChipsAndMakeItConsumable start");
		JSONObject purchaseDataJson;
		try {
			purchaseDataJson = new JSONObject(purchaseData);
			String sku = null;
			sku = purchaseDataJson.getString("productId");
			String token = purchaseDataJson.getString("purchaseToken");
			sLog.d("billing==========", "addChipsAndMakeItConsumable: sku=" + sku + " token=" + token);
			consumePurchase(token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The returned code is only logged and not passed back. Only RemoteException is caught, so
	 * service must already be connected.
	 */
	public void consumePurchase(String token) {
		int result = 0;
		try {
			result = service.consumePurchase(3, packageName, token);
		} catch (RemoteException e) {
			e.printStackTrace();
			MyApp.reportException(e);
		}
		sLog.d("billing==========", "consume: " + BillingManager.getResponseDescription(result) + " token=" + token);
	}

	/**
	 * Code 0 means a buy intent came back, and it is launched. Any other code first consumes owned
	 * items; then code 1 only clears the waiting flag and every other code shows the error popup.
	 * The context in AppContextHolder must be a BasePopupActivity or the casts throw.
	 */
	@SuppressLint("NewApi")
	public void buyItem(String sku, String developerPayload) {
		sLog.d("billing", "buy " + sku + "__" + packageName);
		try {
			if (service == null) {
				showBillingError((BasePopupActivity) AppContextHolder.getContext());
			} else {
				Bundle buyIntentBundle = service.getBuyIntent(3, packageName, sku, "inapp", developerPayload);
				// A bundle without RESPONSE_CODE counts as 0 and takes the success path.
				int response = getResponseCode(buyIntentBundle);
				sLog.d("billing", "resp=" + response);
				if (response == 0) {
					// onActivityResult matches request code 1001. The three zeros are the flag
					// mask, the flag values and the extra flags.
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					((BasePopupActivity) AppContextHolder.getContext()).startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0),
							Integer.valueOf(0), Integer.valueOf(0));
				} else {
					// consume all previous purchases one by one
					showPreviousPurchases();

					switch (response) {
					case 1:
						ShopPopup.setWaiting(false, (BasePopupActivity) AppContextHolder.getContext());
						break;
					default:
						showBillingError((BasePopupActivity) AppContextHolder.getContext());
						break;
					}
					sLog.d("billing==========", "Unable to buy item, Error response: " + BillingManager.getResponseDescription(response) + " purchase=" + sku + " developerPayload="
							+ developerPayload);
				}

			}

		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
			MyApp.reportException(e);
		} catch (RemoteException e) {
			e.printStackTrace();
			MyApp.reportException(e);
		}
	}

	/**
	 * Null before the first connection and after a disconnect; BillingServiceConnection writes it.
	 */
	IInAppBillingService service;

	/**
	 * Codes 0 to 8 index the first table. Codes of -1000 or lower use index -(code + 1000), so
	 * -1003 gives "-1003:Purchase signature verification failed", and -1011, which falls past the
	 * end, gives the unknown helper text. Other negative codes and codes above 8 give
	 * "code:Unknown".
	 */
	public static String getResponseDescription(int code) {
		String[] response = "0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned".split("/");
		String[] iabhelper_error_base = "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/-1010:Invalid consumption attempt"
				.split("/");

		if (code <= -1000) {
			int index = -(code - (-1000));
			if (index >= 0 && index < iabhelper_error_base.length) {
				return iabhelper_error_base[index];
			} else {
				return String.valueOf(code) + ":Unknown IAB Helper Error";
			}
		} else if (code < 0 || code >= response.length) {
			return String.valueOf(code) + ":Unknown";
		} else {
			return response[code];
		}
	}

	/**
	 * Accepts an Integer or a Long, narrowing a Long with a plain cast. Any other type throws an
	 * unchecked exception, which buyItem does not catch.
	 */
	private int getResponseCode(Bundle bundle) {
		Object responseCode = bundle.get("RESPONSE_CODE");
		if (responseCode == null) {
			return 0;
		} else if (responseCode instanceof Integer) {
			return ((Integer) responseCode).intValue();
		} else if (responseCode instanceof Long) {
			return (int) ((Long) responseCode).longValue();
		} else {
			throw new RuntimeException("Unexpected type for bundle response code: " + responseCode.getClass().getName());
		}
	}

	/**
	 * Ignores request codes other than 1001. On success the purchase is consumed first, and then
	 * its JSON, its signature and the player's current bet go to the server.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, BasePopupActivity basePopupActivity) {
		sLog.d("billing", "onActRes reqC=" + requestCode + " resC=" + resultCode);
		if (requestCode == 1001) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				String dataSsignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
				try {
					JSONObject jo = new JSONObject(purchaseData);
					// The purchase token is read here, not the product id. A parse failure is
					// reported, but the data is still sent below.
					String sku = jo.getString("purchaseToken");
					consumePurchase(sku);
				} catch (JSONException e) {
					MyApp.reportException(new Error(purchaseData, e));
				}

				boolean sendToServer = true;

				if (sendToServer) {
					sLog.d("billing result", "1");
					// Builds outside ANDROID_MARKET send a GoogleBillingOptionPacket and
					// ANDROID_MARKET builds send a PurchaseRequestPacket, both carrying the same
					// three values.
					if (BuildSettings.getMarketType() != MarketType.ANDROID_MARKET) {
						int bet = PlayerState.getInstance().getBet();
						GoogleBillingOptionPacket googleBillingOptionPacket = new GoogleBillingOptionPacket(purchaseData, dataSsignature, bet);
						SocketConnection.writePacket(googleBillingOptionPacket);
					} else {
						int bet = PlayerState.getInstance().getBet();
						PurchaseRequestPacket purchaseRequestPacket = new PurchaseRequestPacket(purchaseData, dataSsignature, bet);
						SocketConnection.writePacket(purchaseRequestPacket);
					}
				} else {
					sLog.d("billing result", "2");
					try {
						int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
						if (responseCode != 0) {
							throw new Error("responseCode" + responseCode);
						}
						SocketConnection.writePacket(new UserMarketPurchaseRequest(MarketType.ANDROID_MARKET, PurchaseType.CHIPS, -1, purchaseData, dataSsignature));
						new JSONObject(purchaseData).getString("productId");
					} catch (JSONException e) {
						e.printStackTrace();
						MyApp.reportException(e);
					}
				}

				break;
			// Cancelling only clears the waiting state; any other result shows the error popup.
			case Activity.RESULT_CANCELED:
				ShopPopup.setWaiting(false, basePopupActivity);
				break;
			default:
				showBillingError(basePopupActivity);
				break;
			}
		}
	}

	/**
	 * The popup's single OK button closes popups and clears the shop's waiting state.
	 */
	private void showBillingError(BasePopupActivity basePopupActivity) {
		sLog.d("showBillingError", "");
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(new ButtonInfo(basePopupActivity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new RetryClickListener(this)));
		String message = basePopupActivity.getString(R.string.popup_message_billing_error);

		PopupMessage popup = PopupMessage.create(basePopupActivity.getString(R.string.error_err), IconInfo.iconError, message, true, buttons);
		basePopupActivity.addPopup(popup);
	}

};
