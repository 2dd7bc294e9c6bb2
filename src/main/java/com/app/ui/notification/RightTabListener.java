/*
 * When the all-players tab changes, sets the friends tab to the opposite state, then refreshes
 * which list the panel shows.
 */
package com.app.ui.notification;

import android.widget.CompoundButton;

class RightTabListener
	implements CompoundButton.OnCheckedChangeListener
{
	final RatingPanel panel;

	RightTabListener(RatingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		panel.leftTab.setChecked(!isChecked);
		panel.refreshVisibility();
	}
}
