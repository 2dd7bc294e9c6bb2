/*
 * Click listener that passes each click on to the given ChatPanel2's toggle method.
 */
package com.app.ui.chat;

import android.view.View;

final class CollapseClickListener implements View.OnClickListener {
	final ChatPanel2 chatView;
	CollapseClickListener(ChatPanel2 _chatView){
		chatView = _chatView;
	}
	@Override
	public void onClick(View v) {
		chatView.toggle();
	}
}
