package com.app.ui.message;

/**
 * The picture a message popup shows beside its text; getText gives its asset path (popup size label left out).
 */
public enum IconInfo {

    iconBalanceNoChange,

    iconBalanceUp,

    iconBuy,

    iconError,

    iconExitConfirm,

    iconFriendBreaked,

    iconGameUpdate,

    iconGetMore,

    iconInfoChange,

    iconInviteConfirm,

    iconInviteSend,

    iconMailError,

    iconNoPhoto,

    iconNoServerConnection,

    iconNoVip,

    iconOutOfChips,

    iconPassChange,

    iconPassWrong,

    iconPhotoChange;

    public String getText() {
        return "/Message/images/" + name() + ".png";
    }
}
