/*
 * When the friends tab changes, sets the all-players tab to the opposite state, then refreshes
 * which list the panel shows.
 */
package com.app.ui.notification;

import android.widget.CompoundButton;

class LeftTabListener
	implements CompoundButton.OnCheckedChangeListener
{
	final RatingPanel panel;
	LeftTabListener(RatingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		panel.rightTab.setChecked(!isChecked);
		panel.refreshVisibility();
	}
}
