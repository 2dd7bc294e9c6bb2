/*
 * Handles a tap on an ordinary friend row. It marks that friend as selected in the popup and loads
 * the conversation unless that friend is already the list's current user.
 */
package com.app.ui.messenger;

import android.view.View;
import android.widget.TextView;

import com.app.main.sLog;

class FriendClickListener implements View.OnClickListener{

	final FriendRowView row;
	final TextView tCount;

	FriendClickListener(FriendRowView fr, TextView tCount){
        this.row=fr;
        this.tCount=tCount;
    }

	@Override
	public void onClick(View view) {

			sLog.log("MyLog", "tap on user " + row.friend.getId() + " " + row.friend.getName());
			row.popup.setSelectedFriendId(row.friend.getId());
			
			// A request is sent when no friend is open or another friend is open, so tapping the
			// friend already shown does not fetch again.
			if(row.friendsList.getCurFriend()==null){
				row.sendRequest(tCount, false);
			}else if(row.friendsList.getCurUsrId() != row.friend.getId()){
				row.sendRequest(tCount, false);
			}
	}
}
