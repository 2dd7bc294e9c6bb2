/*
 * Click handler that starts the VK login flow through VKMainActivity.startLogin.
 */
package com.zenvevel.newPoker;

import android.view.View;

class VKAuthorizeListener implements View.OnClickListener
{
	final VKMainActivity activity;
	
	VKAuthorizeListener(VKMainActivity activity)
	{
		this.activity = activity; 
	}

	@Override
	public void onClick(View view) {
		activity.startLogin();			
	}
	
}
