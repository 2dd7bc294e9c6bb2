/*
 * Click listener for the tips screen's next button, stepping its LoadingView forward one tip with
 * wrap-around.
 */
package com.app.ui;

import android.view.View;

class NextAdviceListener implements View.OnClickListener
{
	final LoadingView lv;
	
	NextAdviceListener(LoadingView lv)
	{
		this.lv = lv;
	}

	@Override
	public void onClick(View arg0) 
	{
		lv.setAdvice(1);
	}
}
