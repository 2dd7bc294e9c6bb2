/*
 * Click listener that starts a data load for the active account. For an email account it also
 * shows the user info popup in its wait state. For any other account type it first logs the user
 * off and, on the lobby, refreshes the avatar.
 */
package com.app.server;

import android.view.View;

import com.app.helper.AppPreferences;
import com.app.popup.PopupMessage.popupStates;
import com.app.popup.UserInfoPopup;
import com.zenvevel.newPoker.LobbyActivity;

import simple_client.paket.model.profile.ProfileType;

class ProfileClickListener implements View.OnClickListener {
  final BasePopupActivity activity;

  ProfileClickListener(BasePopupActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    ProfileType profileType = AppPreferences.getActiveAccountType(activity);
    if(profileType == ProfileType.Email) {
      activity.startDataLoader();
      activity.findPopup(UserInfoPopup.class).showState(popupStates.WAIT);
    } else {
      AppPreferences.logOff(activity);
      if(activity instanceof LobbyActivity) {
        ((LobbyActivity)activity).setAvatarImage();
      }
      activity.startDataLoader();
    }
  }
}
