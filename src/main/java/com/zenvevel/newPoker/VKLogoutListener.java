package com.zenvevel.newPoker;

import android.view.View;

class VKLogoutListener implements View.OnClickListener{
	final VKMainActivity activity;
	
	VKLogoutListener(VKMainActivity activity)
	{
		this.activity = activity; 
	}

	@Override
	public void onClick(View arg0) {
		// Clears the session, its saved copy and the API client.
		activity.logout();
	}
}
