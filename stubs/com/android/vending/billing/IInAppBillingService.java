// Stand-in for Google Play's in-app billing service interface com.android.vending.billing.IInAppBillingService
// (billing API v3; not served on Maven Central). Its Stub answers unpaid: no purchases owned, every buy and
// consume refused, with the response codes of Google's billing v3 documentation.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    class Stub implements IInAppBillingService {
        static final int BILLING_RESPONSE_RESULT_OK = 0;
        static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
        static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

        private static final IInAppBillingService service = new Stub();

        /**
         * Ignores the binder and returns one shared instance, whereas the AIDL-generated Stub
         * wraps the given binder and gives null for a null one.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return service;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle owned = new Bundle();
            owned.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            return owned;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle refused = new Bundle();
            // Always refused here, whereas the real service returns a BUY_INTENT when billing
            // works.
            refused.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return refused;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
        }
    }
}
