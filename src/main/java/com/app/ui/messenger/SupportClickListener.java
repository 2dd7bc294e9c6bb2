/*
 * Handles a tap on the support entry. It selects that entry in the popup and always requests its
 * messages with the support flag set, without checking which conversation is open.
 */
package com.app.ui.messenger;

import android.view.View;
import android.widget.TextView;

import com.app.main.sLog;

class SupportClickListener implements View.OnClickListener{

	final FriendRowView row;
	final TextView tCount;

	SupportClickListener(FriendRowView row,TextView tCount){
        this.row=row;
        this.tCount=tCount;
    }

	@Override
	public void onClick(View view) {

			sLog.log("MyLog", "tap on support " + row.friend.getId() + " " + row.friend.getName());
			row.popup.setSelectedFriendId(row.friend.getId());

	     	// Unlike FriendClickListener, there is no current-user check here, so every tap clears
	     	// the list and fetches again.
	     	row.sendRequest(tCount, true);
	}
}
