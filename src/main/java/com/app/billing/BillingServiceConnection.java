/*
 * Links the bind lifecycle to BillingManager through its shared service field. The field holds the
 * AIDL proxy after connect and null after disconnect, and while it is null buyItem shows the error
 * popup.
 */
package com.app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.app.main.sLog;

class BillingServiceConnection implements ServiceConnection {

	final BillingManager manager;

	BillingServiceConnection(BillingManager billingManager) {
		this.manager = billingManager;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		manager.service = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		manager.service = IInAppBillingService.Stub.asInterface(service);
		sLog.d("billing", "mService = " + manager.service.toString());
	}

};
