/*
 * Click handler that starts a wall post through VKMainActivity.postMessage.
 */
package com.zenvevel.newPoker;

import android.view.View;

class VKPostListener implements View.OnClickListener{
	final VKMainActivity activity;
	
	VKPostListener(VKMainActivity activity)
	{
		this.activity = activity; 
	}

	@Override
	public void onClick(View arg0) {
		activity.postMessage();		
	}
	
}
