/*
 * Handles the broadcast that reports the result of sending one SMS for a product and message. It
 * first clears the shop's waiting state. On result code -1 it reports success to the server and
 * shows the sent popup. On any other code, a device with telephony reports failure and opens the
 * SMS composer, and a device without telephony shows an error popup. The receiver then unregisters
 * itself, so it must have been registered with owner's context and handles only one broadcast.
 */
package com.app.ui.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.app.main.sLog;
import com.app.popup.ShopPopup;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;

import simple_client.models.PlayerState;
import simple_client.paket.model.billing.UserSendSms2Request;

class SmsSentReceiver extends BroadcastReceiver {
    final BasePaymentView owner;
    final String productId;
    final String message;

    SmsSentReceiver(BasePaymentView owner, String productId, String message) {
        this.owner = owner;
        this.productId = productId;
        this.message = message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sLog.log("smsbilling", "SMS sent intent received. res code=" + this.getResultCode() + " data=" + this.getResultData());
        // The player id from getBet is sent as the last field of the request.
        int id = PlayerState.getInstance().getBet();
        String action = intent.getAction();
        ShopPopup.setWaiting(false, (BasePopupActivity)AppContextHolder.getContext());
        switch (this.getResultCode()) {
            // -1 is the value of Activity.RESULT_OK, which marks a successful send.
            case -1: {
                TelephonyManager telManager = (TelephonyManager)owner.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The true flag marks the SMS as sent. The default branch sends the same request
                // with false.
                SocketConnection.writePacket(new UserSendSms2Request(telManager.getLine1Number(),
                        productId, message, true, id));
                owner.showSmsSentPopup();
                break;
            }
            default: {
                if (owner.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    TelephonyManager telManager = (TelephonyManager)owner.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    SocketConnection.writePacket(new UserSendSms2Request(telManager.getLine1Number(),
                            productId, message, false, id));
                    // This depends on owner.selectedIndex still pointing at the option that
                    // started this send.
                    owner.openSmsComposer(owner.options.get(owner.selectedIndex).getProductKey(), message);
                }
                else {
                    owner.showSmsErrorPopup();
                }
            }
        }
        // Unregistering here runs on every branch, so the receiver never sees a second result.
        owner.getContext().unregisterReceiver(this);
    }
}
