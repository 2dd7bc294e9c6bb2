/*
 * Click listener for the tips screen's previous button, stepping its LoadingView back one tip with
 * wrap-around.
 */
package com.app.ui;

import android.view.View;

class PrevAdviceListener implements View.OnClickListener
{
	final LoadingView lv;
	
	PrevAdviceListener(LoadingView lv)
	{
		this.lv = lv;
	}

	@Override
	public void onClick(View arg0) 
	{
		lv.setAdvice(-1);
	}
}
