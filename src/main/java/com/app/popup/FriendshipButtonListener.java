/*
 * Opens a yes/no confirmation when the friendship button of the opponent popup is pressed. The
 * stored status picks the prompt. Friends get a removal prompt whose yes sends DECLINE. Anyone
 * else gets an add prompt whose yes sends INVITE. Both no buttons only close popups.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

import simple_client.paket.model.social.FriendshipStatus;

class FriendshipButtonListener implements View.OnClickListener
{
	final OpponentPopup popup;
	/**
	 * This status is taken from MyApp when the opponent popup is built and is not read again on
	 * click. If the friendship changes in between, the old prompt is shown.
	 */
	final FriendshipStatus status;
	FriendshipButtonListener(
			OpponentPopup opponentPopup,
			FriendshipStatus status
			)
	{
		popup = opponentPopup;
		this.status = status;
	}

	@Override
	public void onClick(View v)
	{
		BasePopupActivity ctx = ((BasePopupActivity)AppContextHolder.getContext());
		// Existing popups are removed before the confirmation is added, so the prompt does not sit
		// on top of the opponent menu.
		ctx.removePopups(false);
		// Any status other than YOU_ARE_FRIENDS, including null, leads to the add-friend prompt.
		if(status==FriendshipStatus.YOU_ARE_FRIENDS)
		{			
			ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
			buttons.add(new ButtonInfo(
							ctx.getString(R.string.yes),
							ButtonInfo.buttonType.BLUE,
							new DeclineInviteListener(this)));
			
			buttons.add(new ButtonInfo(
							ctx.getString(R.string.no), 
							ButtonInfo.buttonType.RED, 
							new CancelFriendRemovalListener(this)
							)
						);

			ctx.addPopup(
					new PopupMessage(
							ctx.getString(R.string.friendshipinvite),
							IconInfo.iconInviteSend, 
							ctx.getString(R.string.friendoff)+" "+popup.playerName, 
							true, 
							buttons
							)
						);
		}
		else
		{
			ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
			buttons.add(new ButtonInfo(
							ctx.getString(R.string.yes),
							ButtonInfo.buttonType.BLUE,
							new AcceptInviteListener(this)));
			
			buttons.add(new ButtonInfo(
							ctx.getString(R.string.no), 
							ButtonInfo.buttonType.RED, 
							new CancelInviteListener(this)
							)
						);

			ctx.addPopup(
					new PopupMessage(
							ctx.getString(R.string.friendshipinvite),
							IconInfo.iconInviteSend,
							ctx.getString(R.string.addusertofriends)+" "+popup.playerName,
							true,
							buttons
							)
						);
		}
	}
}
