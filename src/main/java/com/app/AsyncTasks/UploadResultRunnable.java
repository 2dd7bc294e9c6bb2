/*
 * Runs on the UI thread after an avatar upload and reacts to its outcome. On success it stores the
 * uploaded bitmap as the app avatar and refreshes the lobby's avatar view. Either outcome can show
 * a popup whose OK button closes popups, but only when the upload was started with showPopup.
 */
package com.app.AsyncTasks;

import com.app.popup.PopupMessage;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

class UploadResultRunnable implements Runnable {
    final boolean success;
    final AvatarUploadThread uploadThread;

    UploadResultRunnable(AvatarUploadThread avatarUploadThread, boolean success) {
        this.uploadThread = avatarUploadThread;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            // The holder's bitmap is still set here, because UploadAvatarTask clears it only on
            // failure.
            MyApp.getInstance().setAvatar(uploadThread.request.getBitmap());
            // This is an exact class comparison, so a subclass of LobbyActivity would not get its
            // avatar refreshed.
            if (uploadThread.owner.context.getClass() == LobbyActivity.class) {
                MyApp.getInstance().showLobbyAvatar((LobbyActivity) uploadThread.owner.context);
            }
            // The button list is built even when showPopup is false; in that case it goes unused.
            ArrayList<ButtonInfo> buttonList = new ArrayList<>();
            buttonList.add(new ButtonInfo(uploadThread.owner.context.getResources().getString(R.string.ok), ButtonInfo.buttonType.BLUE, new UploadSuccessDismissListener(this)));
            if (uploadThread.showPopup){
                PopupMessage avatarError = PopupMessage.create("", IconInfo.iconPhotoChange, uploadThread.owner.context.getString(R.string.avatarsedsucess), false, buttonList);
                BasePopupActivity activity = (BasePopupActivity) uploadThread.owner.context;
                activity.addPopup(avatarError);
            }
        } else {
            ArrayList<ButtonInfo> buttonList = new ArrayList<>();
            buttonList.add(new ButtonInfo(uploadThread.owner.context.getResources().getString(R.string.ok), ButtonInfo.buttonType.BLUE, new UploadErrorDismissListener(this)));
            if (uploadThread.showPopup) {
                // The failure popup has an error title and a no-photo icon, while the success
                // popup has an empty title.
                PopupMessage avatarError = PopupMessage.create(uploadThread.owner.context.getString(R.string.error_err), IconInfo.iconNoPhoto, uploadThread.owner.context.getString(R.string.avatarsenderror), false, buttonList);
                BasePopupActivity activity = (BasePopupActivity) uploadThread.owner.context;
                activity.addPopup(avatarError);
            }
        }
    }
}
