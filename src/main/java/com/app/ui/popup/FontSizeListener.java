/*
 * Raises the stored help font setting by one, then reloads and reapplies the sizes; loadFontSizes
 * wraps 3 back to 0.
 */
package com.app.ui.popup;

import android.view.View;

import com.app.user.UserSettings;

class FontSizeListener implements View.OnClickListener {

	final ArticleView parent;

	FontSizeListener(final ArticleView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		UserSettings s = new UserSettings(parent.getContext());
		s.setHelpFont(s.getHelpFont() + 1);
		parent.loadFontSizes();
		parent.refreshFontSizes();
	}
}
