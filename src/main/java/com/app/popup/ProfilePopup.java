/*
 * Builds and drives a tabbed profile popup in which up to five checkbox tabs each switch the
 * content area to one panel: a sign-in or log-off notice, name and birthday editing, password
 * change, avatar choice, or VIP status. createRootLayout loads the screen resources, builds the
 * static chrome and the tabs, then clicks a default tab. onTabChecked hides every panel and shows
 * the chosen one, creating it on first use. The shared save button runs saveProfile, which acts on
 * the visible panel by sending server packets or opening other popups. processPacket turns the
 * server's replies to those packets into message popups and updates stored credentials and player
 * state.
 */
package com.app.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.avatar.AvatarPickerView;
import com.app.ui.avatar.DateTextView;
import com.app.ui.avatar.NameBirthdayView;
import com.app.ui.avatar.PasswordChangeLayout;
import com.app.ui.avatar.VipStatusView;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.profile.PacketChangePasswordInput;
import simple_client.paket.model.profile.PacketChangePasswordOutput;
import simple_client.paket.model.profile.PacketChangeUserDataInput;
import simple_client.paket.model.profile.PacketChangeUserDataOutput;
import simple_client.paket.model.profile.ProfileType;

public class ProfilePopup extends PopupBase {

    private static ProfilePopup instance;
    /**
     * Holds the reusable popup only softly, so the garbage collector may drop it under memory
     * pressure and getInstance will then build a new one.
     */
    private static SoftReference<ProfilePopup> cachedInstance = new SoftReference<ProfilePopup>(null);
    private static boolean cacheEnabled = true;

    /**
     * Turning caching off also drops any cached popup at once, so the next getInstance call cannot
     * hand back an instance built while caching was on.
     */
    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
        if (!cacheEnabled) {
            cachedInstance.clear();
            instance = null;
        }
    }

    public static void clearInstance() {
        instance = null;
        cachedInstance.clear();
    }

    /**
     * With caching off, every call returns a fresh popup. With it on, the softly held popup is
     * reused until the collector clears it, and only then is a new one built and cached.
     */
    public static ProfilePopup getInstance() {
        if (!cacheEnabled) {
            cachedInstance.clear();
            instance = null;
            return new ProfilePopup();
        } else {
            ProfilePopup inst = cachedInstance.get();
            if (inst == null) {
                inst = new ProfilePopup();
                cachedInstance = new SoftReference<ProfilePopup>(inst);
            }
            return inst;
        }
    }

    private CheckBox tab1Box;
    private CheckBox tab2Box;
    private CheckBox tab3Box;
    private CheckBox tab4Box;
    private CheckBox tab5Box;

    private OutlinedText tab1Label;
    private OutlinedText tab2Label;
    private OutlinedText tab3Label;
    private OutlinedText tab4Label;
    private OutlinedText tab5Label;
    private OutlinedText saveLabel;
    private OutlinedText alertLabel;
    /**
     * Package-visible, unlike the other panels; it is created lazily by showProfileEditor and
     * stays null until the user data tab is first shown.
     */
    NameBirthdayView profileEditView;

    private VipStatusView vipAgreementView;
    private AvatarPickerView avatarView;
    private PasswordChangeLayout passwordView;

    /**
     * Layout entries for the registration screen, keyed by name; createRootLayout fills this
     * before any tab or panel is built, and all of those read their bounds and image URLs from it.
     */
    private Hashtable<String, ResourceItem> resources;
    private RelativeLayout saveButtonLayout;
    private RelativeLayout alertLayout;
    /**
     * Content area of the popup that every tab, label and panel is added to; rebuildTabs and the
     * show methods depend on it being set first.
     */
    private RelativeLayout contentLayout2;

    private ProfilePopup() {
    }

    /**
     * Has no effect until the avatar panel has been shown once, because avatarView is created
     * lazily by showAvatarPanel.
     */
    public void setAvatarBitmap(Bitmap bm) {
        if (avatarView != null) {
            avatarView.setPhotoFromGallery(bm);
        }
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onOpen(final BasePopupActivity activity) {
        if (profileEditView != null) {
            DateTextView dw = profileEditView.getDatePick();
            if (dw != null) {
                dw.setOnClickListener(new DatePickClickListener(this, activity));
            } else {
                Log.e("FatallError", "onAfterPopupShown dw == null");
            }

            profileEditView.loadUserData();
        }
        // The tabs are rebuilt because the account type may have changed since the popup was
        // built, and guest and logged-in accounts get different tab sets.
        rebuildTabs();
        // Guests land on the first tab (enter or register notice); any other account type lands on
        // the second tab (user data).
        switch (getProfileType(activity)) {
            case Guest:
                if (tab1Box != null) {
                    tab1Box.performClick();
                } else {
                    Log.e("FatallError", "onAfterPopupShown cbTab1 == null");
                }
                break;
            default:
                if (tab2Box != null) {
                    tab2Box.performClick();
                } else {
                    Log.e("FatallError", "onAfterPopupShown cbTab2 == null");
                }
                break;
        }
    }

    @Override
    public void onClose() {
        // Clearing on close keeps typed passwords from reappearing when a cached popup is opened
        // again.
        if (passwordView != null) {
            passwordView.clearFields();
        }
    }

    @Override
    public ProcessResult processPacket(PacketInput packetI) {

        sLog.log("MyLog", "receive packet: " + packetI.getType().toString());
        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();

        switch (packetI.getType()) {
            case PACKET_CHANGE_PASSWORD: {
                final PacketChangePasswordInput p = (PacketChangePasswordInput) packetI;
                // A result not listed here falls through without a popup, but the case still
                // reports the packet as processed.
                switch (p.getResult()) {
                    case OK: {
                        // The server accepted the change, so the stored credentials for the active
                        // user are loaded, given the password carried in the reply, and saved
                        // back.
                        UserCredentials credentials = AppPreferences.loadActiveUserCredentials(AppContextHolder.getContext());
                        credentials.setPassword(p.getPassword());
                        AppPreferences.saveUserCredentials(credentials, activity, false);
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new OkButtonListener(this)));
                        activity.addPopup(new PopupMessage("", IconInfo.iconPassChange, activity.getString(R.string.passchangesuccess), false, buttons));
                    }
                    break;
                    case WRONG_OLD_PASSWORD: {
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new CancelButtonListener(this)));
                        activity.addPopup(new PopupMessage(activity.getString(R.string.error_err), IconInfo.iconPassWrong, activity.getString(R.string.oldpasswrong), false, buttons));
                    }
                    break;
                    case WRONG_NEW_PASSWORD: {
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new CloseButtonListener(this)));
                        activity.addPopup(new PopupMessage(activity.getString(R.string.error_err), IconInfo.iconPassWrong, activity.getString(R.string.newpasswrong), false, buttons));
                    }
                    break;
                }
            }
            return ProcessResult.WAS_PROCESSED;
            case PACKET_CHANGE_USER_DATA: {
                final PacketChangeUserDataInput p = (PacketChangeUserDataInput) packetI;
                // Result codes of the profile data change; each failing code shows an error popup
                // with its own message and the same info icon.
                switch (p.getResult()) {
                    case OK: {
                        // The new values are read from the editor rather than from the packet, so
                        // the editor must still hold what saveProfile sent.
                        PlayerState user = PlayerState.getInstance();
                        user.setMinRaise(profileEditView.getCountryId());
                        user.setNickname(profileEditView.getUserName());
                        // This is an exact class comparison, so a subclass of LobbyActivity does
                        // not get its displayed player name updated here.
                        if (activity.getClass() == LobbyActivity.class) {
                            ((LobbyActivity) activity).getLobbyView().setPlayerName(profileEditView.getUserName());
                        }
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new DismissButtonListener(this)));
                        activity.addPopup(new PopupMessage("", IconInfo.iconInfoChange, activity.getString(R.string.userdatachangesucess), false, buttons));
                    }
                    break;
                    case WRONG_COUNTRY: {
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new DismissClickListener2(this)));
                        activity.addPopup(new PopupMessage(activity.getString(R.string.error_err), IconInfo.iconInfoChange, activity.getString(R.string.errwrongcountry), false, buttons));
                    }
                    break;
                    case WRONG_BIRTHDAY: {
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new ExitButtonListener(this)));
                        activity.addPopup(new PopupMessage(activity.getString(R.string.error_err), IconInfo.iconInfoChange, activity.getString(R.string.errbirthday), false, buttons));
                    }
                    break;
                    case WRONG_USER_NAME: {
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new HideButtonListener(this)));
                        activity.addPopup(new PopupMessage(activity.getString(R.string.error_err), IconInfo.iconInfoChange, activity.getString(R.string.errname), false, buttons));
                    }
                    break;
                    case WRONG_PASSWORD: {
                        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
                        buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new CancelClickListener(this)));
                        activity.addPopup(new PopupMessage(activity.getString(R.string.error_err), IconInfo.iconInfoChange, activity.getString(R.string.errpass), false, buttons));
                    }
                    break;
                }
            }
            return ProcessResult.WAS_NOT_PROCESSED;
            case PACKET_USER_INFO:
                // Clears any loading indicator and the open popups, then reports the packet as not
                // processed.
                activity.removeLoadingPopups();
                activity.removePopups(false);
                return ProcessResult.WAS_NOT_PROCESSED;
        }
        return ProcessResult.WAS_NOT_PROCESSED;
    }

    @Override
    protected RelativeLayout createRootLayout(final BasePopupActivity activity) {

        // Every later resources.get call depends on this lookup; an entry missing from it makes
        // the matching .image access throw.
        resources = ResourceLoader.getScreenResources(activity, ActivityID.iRegistration);

        Bounds backbounds = ResourceLoader.loadPopup(activity, "/Popup/images/popup_light_ground.png");

        // The popup is sized to the background image, so the layout bounds loaded from resources
        // are relative to that image.
        RelativeLayout rel = createPopup(activity, backbounds.getWidth(), backbounds.getHeight(), false, true, activity.getString(R.string.profile));

        sLog.log("MyLog", "create popup profile...");

        contentLayout2 = getActiveLayout();
        // createPopup returns the root, but every view below is added to the active content layout
        // instead.
        ResourceLoader.setBackgroundCached(contentLayout2, "/Popup/images/popup_light_ground.png", activity);

        // The shadow and the button strip are placed at absolute offsets from the resource bounds
        // through top and left margins. The same pattern is used for every positioned view in this
        // class.
        ResourceItem groundShadow = resources.get("reg_ground_shadow");
        Bounds bounds = groundShadow.image;

        RelativeLayout imgShadow = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
        params.setMargins(bounds.x, bounds.y, 0, 0);
        imgShadow.setLayoutParams(params);
        ResourceLoader.setPopupBackground(imgShadow, groundShadow.url, activity);
        contentLayout2.addView(imgShadow);

        ResourceItem buttonGround = resources.get("profie_button_ground");
        bounds = buttonGround.image;

        RelativeLayout buttonground = new RelativeLayout(activity);
        params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
        params.setMargins(bounds.x, bounds.y, 0, 0);
        buttonground.setLayoutParams(params);
        ResourceLoader.setPopupBackground(buttonground, buttonGround.url, activity);
        contentLayout2.addView(buttonground);

        // The first call finds all tab fields null on a new instance, so nothing is removed and
        // the five tabs are created fresh.
        rebuildTabs();

        ResourceItem bigButton = resources.get("reg_big_btn");
        bounds = bigButton.image;

        saveButtonLayout = new RelativeLayout(activity);
        params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
        params.setMargins(bounds.x, bounds.y, 0, 0);
        saveButtonLayout.setLayoutParams(params);

        StateListDrawable saveButtonDrawable = new StateListDrawable();

        // A state list with a not-pressed entry and a pressed entry swaps the save button image
        // while it is held down.
        saveButtonDrawable.addState(new int[]{-android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable(activity, bigButton.url));
        ResourceItem bigButtonPressed = resources.get("reg_big_btn_prs");
        saveButtonDrawable.addState(new int[]{android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable(activity, bigButtonPressed.url));

        ResourceLoader.applyBackground(saveButtonLayout, saveButtonDrawable);
        // A single save button serves every tab; its label is changed by each show method, and
        // saveProfile decides what it does from which panel is visible.
        saveButtonLayout.setOnClickListener(new UpdateClickListener(this));
        contentLayout2.addView(saveButtonLayout);

        String save = activity.getString(R.string.save);
        saveLabel = new OutlinedText(saveButtonLayout, activity, save, new Bounds(0, 0, bounds.width, bounds.height), PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_4, Color.WHITE, Color.BLACK, FontCache.getCalibriBold(activity), Gravity.CENTER, false);

        // Nothing is shown yet, so this only hides the save button; the default tab click below
        // then shows the first panel.
        hideContentPanels();

        // Same default choice as in onOpen: guests start on the notice tab and other accounts on
        // the user data tab.
        switch (getProfileType(activity)) {
            case Guest: {
                tab1Box.performClick();
            }
            break;
            default: {
                tab2Box.performClick();
            }
            break;
        }

        return rel;
    }

    /**
     * No stored account type is treated as a guest, so callers can switch on the result without a
     * null check.
     */
    private ProfileType getProfileType(BasePopupActivity activity) {
        ProfileType loginType = AppPreferences.getActiveAccountType(activity);
        if (loginType == null) {
            loginType = ProfileType.Guest;
        }
        return loginType;
    }

    @Override
    protected ButtonClickResult processButtonClick(int buttonIndex, final BasePopupActivity activity) {

        return null;
    }

    /**
     * Removes the current tab views from the content layout before creating new ones; without
     * this, each rebuild would stack another full set on top, because createTabBox and
     * createTabLabel add their views as they are built.
     */
    private void rebuildTabs() {

        // Any exception while removing views is reported, and the new tabs are still built.
        try {
            if (tab1Box != null) {
                contentLayout2.removeView(tab1Box);
            }

            if (tab2Box != null) {
                contentLayout2.removeView(tab2Box);
            }

            if (tab3Box != null) {
                contentLayout2.removeView(tab3Box);
            }

            if (tab4Box != null) {
                contentLayout2.removeView(tab4Box);
            }

            if (tab5Box != null) {
                contentLayout2.removeView(tab5Box);
            }

            if (tab1Label != null) {
                contentLayout2.removeView(tab1Label.getLayout());
            }

            if (tab2Label != null) {
                contentLayout2.removeView(tab2Label.getLayout());
            }

            if (tab3Label != null) {
                contentLayout2.removeView(tab3Label.getLayout());
            }

            if (tab4Label != null) {
                contentLayout2.removeView(tab4Label.getLayout());
            }

            if (tab5Label != null) {
                contentLayout2.removeView(tab5Label.getLayout());
            }
        } catch (Exception e) {
            MyApp.reportException(e);
        }

        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();

        switch (getProfileType(activity)) {
            // For guests, each tab's zone (its screen position) and its mode (the panel it opens)
            // differ. The third tab sits in zone 5, has an empty label and is hidden. The photo
            // tab (mode 4) moves into zone 3, and the VIP tab (mode 5) moves into zone 4. The
            // password tab is in effect dropped while the other panels keep their numbers.
            case Guest: {
                tab1Box = createTabBox((byte) 1, (byte) 1);
                tab1Label = createTabLabel((byte) 1, activity.getResources().getString(R.string.enterorreg));
                tab2Box = createTabBox((byte) 2, (byte) 2);
                tab2Label = createTabLabel((byte) 2, activity.getResources().getString(R.string.userdata));
                tab3Box = createTabBox((byte) 5, (byte) 3);
                tab3Label = createTabLabel((byte) 5, "");
                tab3Box.setVisibility(View.GONE);
                tab4Box = createTabBox((byte) 3, (byte) 4);
                tab4Label = createTabLabel((byte) 3, activity.getResources().getString(R.string.photochange));
                tab5Box = createTabBox((byte) 4, (byte) 5);
                tab5Label = createTabLabel((byte) 4, activity.getResources().getString(R.string.vipstatus));
            }
            break;
            // Logged-in accounts get zone and mode equal for every tab, with exit, user data,
            // password, photo and VIP in order.
            default: {
                tab1Box = createTabBox((byte) 1, (byte) 1);
                tab1Label = createTabLabel((byte) 1, activity.getResources().getString(R.string.exit));
                tab2Box = createTabBox((byte) 2, (byte) 2);
                tab2Label = createTabLabel((byte) 2, activity.getResources().getString(R.string.userdata));
                tab3Box = createTabBox((byte) 3, (byte) 3);
                tab3Label = createTabLabel((byte) 3, activity.getResources().getString(R.string.passchange));
                tab4Box = createTabBox((byte) 4, (byte) 4);
                tab4Label = createTabLabel((byte) 4, activity.getResources().getString(R.string.photochange));
                tab5Box = createTabBox((byte) 5, (byte) 5);
                tab5Label = createTabLabel((byte) 5, activity.getResources().getString(R.string.vipstatus));
            }
            break;
        }

        // When the chip flag is set, the VIP tab and its label are hidden, whichever account type
        // built them.
        if (BuildSettings.hasChipFlag(activity)) {
            tab5Box.setVisibility(View.GONE);
            tab5Label.setVisible(false);
        }
    }

    /**
     * The zone picks the resource bounds that place the tab, and the mode is handed to the tab's
     * click listener. A zone outside 1 to 5 leaves the bounds null, and then null is returned and
     * nothing is added.
     */
    private CheckBox createTabBox(byte zone, final byte mode) {
        ResourceItem zone1Item;
        Bounds tabBounds = null;

        switch (zone) {
            case 1 /* ZONE 1 */: {
                zone1Item = resources.get("profile_button_zone1");
                tabBounds = zone1Item.image;
            }
            break;
            case 2 /* ZONE 2 */: {
                zone1Item = resources.get("profile_button_zone2");
                tabBounds = zone1Item.image;
            }
            break;
            case 3 /* ZONE 3 */: {
                zone1Item = resources.get("profile_button_zone3");
                tabBounds = zone1Item.image;
            }
            break;
            case 4 /* ZONE 4 */: {
                zone1Item = resources.get("profile_button_zone4");
                tabBounds = zone1Item.image;
            }
            break;
            case 5 /* ZONE 5 */: {
                zone1Item = resources.get("profile_button_zone5");
                tabBounds = zone1Item.image;
            }
            break;
        }

        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();

        CheckBox tabBox = null;

        if (tabBounds != null) {
            tabBox = new CheckBox(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabBounds.width, tabBounds.height);
            params.setMargins(tabBounds.x, tabBounds.y, 0, 0);
            tabBox.setLayoutParams(params);
            // The transparent button drawable hides the standard check mark, so only the
            // background shows whether a tab is selected.
            tabBox.setButtonDrawable(activity.getResources().getDrawable(R.drawable.transparent));
            ResourceLoader.applyBackground(tabBox, createCheckBoxDrawable(activity));
            contentLayout2.addView(tabBox);
            // An OnClickListener is used rather than a change listener, so a programmatic
            // setChecked does not reach this listener; only taps and performClick do.
            tabBox.setOnClickListener(new CompoundButtonClickListener(this, mode));
        }

        return tabBox;
    }

    /**
     * Uses the same zone bounds as createTabBox, so a label lies exactly over its tab. A zone
     * outside 1 to 5 returns null without adding anything.
     */
    private OutlinedText createTabLabel(byte zone, String text) {

        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();

        ResourceItem zone1Item;
        Bounds tabBounds = null;
        switch (zone) {
            case 1 /* ZONE 1 */: {
                zone1Item = resources.get("profile_button_zone1");
                tabBounds = zone1Item.image;
            }
            break;
            case 2 /* ZONE 2 */: {
                zone1Item = resources.get("profile_button_zone2");
                tabBounds = zone1Item.image;
            }
            break;
            case 3 /* ZONE 3 */: {
                zone1Item = resources.get("profile_button_zone3");
                tabBounds = zone1Item.image;
            }
            break;
            case 4 /* ZONE 4 */: {
                zone1Item = resources.get("profile_button_zone4");
                tabBounds = zone1Item.image;
            }
            break;
            case 5 /* ZONE 5 */: {
                zone1Item = resources.get("profile_button_zone5");
                tabBounds = zone1Item.image;
            }
            break;
        }

        OutlinedText tabLabel = null;

        if (tabBounds != null) {
            // The label is added to contentLayout2 after the tab box, so it is drawn above it.
            tabLabel = new OutlinedText(contentLayout2, activity, text, tabBounds, PokerTextSize.TextSize.dp26, sTextOutline.StrokeType.type_0, 0xffDDDD88, 0xff000000, FontCache.getCalibriBold(activity), Gravity.CENTER, false);
        }

        return tabLabel;
    }

    /**
     * Acts on whichever panels are visible at the moment. After a tab change, hideContentPanels
     * and one show method leave just one of them visible, so normally one branch runs.
     */
    final void saveProfile() {
        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        Log.e("PopupProfile", "onClickSave");
        if (avatarView != null && avatarView.getVisibility() == View.VISIBLE) {
            Log.e("PopupProfile", "anvatar");
            Bitmap bitmap = (avatarView).getAvatar();
            MyApp.getInstance().uploadAvatar(bitmap, activity, true);
        }

        if (passwordView != null && passwordView.getVisibility() == View.VISIBLE) {
            // The reply comes back through the PACKET_CHANGE_PASSWORD case of processPacket.
            SocketConnection.writePacket(new PacketChangePasswordOutput(passwordView.getNewPassword(), passwordView.getOldPassword()));
        }

        if (profileEditView != null && profileEditView.getVisibility() == View.VISIBLE) {
            // The stored password is sent along with the new profile data; an unset birthday is
            // sent as null rather than the picker's value.
            UserCredentials creds = AppPreferences.loadActiveUserCredentials(AppContextHolder.getContext());
            PacketChangeUserDataOutput rad;
            if (profileEditView.isBirthdaySet()) {
                rad = new PacketChangeUserDataOutput(profileEditView.getUserName(), creds.getPassword(), profileEditView.getCountryId(), profileEditView.getDate());
            } else {
                rad = new PacketChangeUserDataOutput(profileEditView.getUserName(), creds.getPassword(), profileEditView.getCountryId(), null);
            }
            SocketConnection.writePacket(rad);
        }

        // The notice panel's button means sign in for guests and log off for everyone else.
        if (alertLayout != null && alertLayout.getVisibility() == View.VISIBLE) {

            switch (getProfileType(activity)) {
                case Guest: {
                    activity.removePopups(false);
                    activity.addPopup(AuthPopup.getInstance());
                }
                break;
                default: {
                    // This branch casts the host activity to LobbyActivity, so it requires one.
                    activity.addPopup(PopupMessage.showLeaveGameDialog((LobbyActivity) activity));
                }
                break;
            }

            // The account type may differ after sign in or log off, so the tab set is rebuilt to
            // match.
            rebuildTabs();
        }

        if (vipAgreementView != null && vipAgreementView.getVisibility() == View.VISIBLE) {
            activity.removePopups(false);
            // Closes the open popups and opens the shop popup for the VIP purchase.
            activity.addPopup(ShopPopup.create(4));
        }

        // Runs after any branch, so the lobby refreshes user info even when nothing was sent.
        if (activity instanceof LobbyActivity) {
            ((LobbyActivity) activity).refreshUserInfo();
        }
    }

    /**
     * Gives the tabs radio-button behaviour. When the tapped box ends up checked, every box is
     * unchecked and every label reset, then the tapped box is checked again and its label
     * highlighted, and the panel for mode k is shown. The first color marks inactive tabs and the
     * second the selected one.
     */
    void onTabChecked(CompoundButton buttonView, int k) {
        if (buttonView.isChecked()) {
            tab1Box.setChecked(false);
            tab2Box.setChecked(false);
            tab3Box.setChecked(false);
            tab4Box.setChecked(false);
            tab5Box.setChecked(false);
            // The labeled block lets the default case leave without showing a panel. With k
            // outside 1 to 5, all panels stay hidden and no label is highlighted.
            router:
            {
                tab1Label.setTextColor2(0xffDDDD88);
                tab2Label.setTextColor2(0xffDDDD88);
                tab3Label.setTextColor2(0xffDDDD88);
                tab4Label.setTextColor2(0xffDDDD88);
                tab5Label.setTextColor2(0xffDDDD88);
                buttonView.setChecked(true);
                hideContentPanels();
                switch (k) {
                    default:
                        break router;
                    case 1:
                        tab1Label.setTextColor2(0xff666622);
                        showAlertPanel();
                        break;
                    case 2:
                        tab2Label.setTextColor2(0xff666622);
                        showProfileEditor();
                        break;
                    case 3:
                        tab3Label.setTextColor2(0xff666622);
                        showPasswordPanel();
                        break;
                    case 4:
                        tab4Label.setTextColor2(0xff666622);
                        showAvatarPanel();
                        break;
                    case 5:
                        tab5Label.setTextColor2(0xff666622);
                        showVipPanel();
                        break;
                }
            }
        } else {
            // Tapping the selected tab toggles it off; checking it again here keeps one tab always
            // selected and leaves its panel in place.
            buttonView.setChecked(true);
        }
    }

    /**
     * Hides every created panel and the save button. It dereferences saveButtonLayout without a
     * check, so it must not run before createRootLayout has built it.
     */
    private void hideContentPanels() {
        saveButtonLayout.setVisibility(View.INVISIBLE);
        if (avatarView != null) {
            avatarView.setVisibility(View.GONE);
        }
        if (passwordView != null) {
            passwordView.setVisibility(View.GONE);
        }
        if (profileEditView != null) {
            profileEditView.setVisibility(View.GONE);
        }
        if (alertLayout != null) {
            alertLayout.setVisibility(View.GONE);
        }
        if (vipAgreementView != null) {
            vipAgreementView.setVisibility(View.GONE);
        }
    }

    /**
     * Built on first use, and later only made visible again. The notice text is chosen anew each
     * time so that it follows the current account type.
     */
    private void showAlertPanel() {
        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        if (alertLayout == null) {
            RelativeLayout.LayoutParams params;
            ResourceItem buttonGround = resources.get("reg_agreement_ground");
            final Bounds bounds = buttonGround.image;
            alertLayout = new RelativeLayout(activity);
            // The panel takes 80% of the agreement area and is offset by 10% on each axis, which
            // centres it. For example, bounds of 500 by 300 at (40, 60) give a 400 by 240 panel at
            // (90, 90).
            params = new RelativeLayout.LayoutParams((int) (bounds.width * 0.8), (int) (bounds.height * 0.8));
            params.setMargins(bounds.x + (int) (bounds.width * 0.1), bounds.y + (int) (bounds.height * 0.1), 0, 0);
            alertLayout.setLayoutParams(params);
            String alertText = (getProfileType(activity) == ProfileType.Guest) ? activity.getString(R.string.alertnoenter) : activity.getString(R.string.alertlogoff);
            contentLayout2.addView(alertLayout);
            alertLabel = new OutlinedText(alertLayout, activity, alertText, new Bounds(0, 0, (int) (bounds.width * 0.8), (int) (bounds.height * 0.8)), PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_0, Color.BLACK, Color.BLACK, FontCache.getCalibriBold(activity), Gravity.LEFT, false);
        } else {
            alertLayout.setVisibility(View.VISIBLE);
            String text1 = (getProfileType(activity) == ProfileType.Guest) ? activity.getString(R.string.alertnoenter) : activity.getString(R.string.alertlogoff);
            alertLabel.setText2(text1);
        }

        // The save button's label becomes "enter or register" for guests and "exit" for others,
        // matching what saveProfile does for this panel.
        String text2 = null;
        switch (getProfileType(activity)) {
            case Guest:
                text2 = activity.getString(R.string.enterorreg);
                break;
            default:
                text2 = activity.getString(R.string.exit);
                break;
        }
        saveLabel.setText2(text2);
        saveButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Created lazily to fill the content layout. Later calls only show it again; onOpen is what
     * reloads its data.
     */
    private void showProfileEditor() {
        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        RelativeLayout.LayoutParams params;
        if (profileEditView == null) {
            profileEditView = new NameBirthdayView(activity, resources);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            profileEditView.setLayoutParams(params);
            contentLayout2.addView(profileEditView);
        } else {
            profileEditView.setVisibility(View.VISIBLE);
        }
        saveButtonLayout.setVisibility(View.VISIBLE);
        String text2 = activity.getString(R.string.save);
        saveLabel.setText2(text2);
    }

    /**
     * Created lazily like the editor. Its fields are emptied by onClose rather than here.
     */
    private void showPasswordPanel() {
        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        RelativeLayout.LayoutParams params;
        if (passwordView == null) {
            passwordView = new PasswordChangeLayout(activity, resources);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            passwordView.setLayoutParams(params);
            contentLayout2.addView(passwordView);
        } else {
            passwordView.setVisibility(View.VISIBLE);
        }

        saveButtonLayout.setVisibility(View.VISIBLE);
        String text2 = activity.getString(R.string.save);
        saveLabel.setText2(text2);
    }

    /**
     * The application's stored avatar is copied into the picker only when the picker is first
     * created; later openings keep whatever the picker last held.
     */
    private void showAvatarPanel() {
        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        RelativeLayout.LayoutParams params;

        if (avatarView == null) {
            avatarView = new AvatarPickerView(activity);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            avatarView.setLayoutParams(params);
            contentLayout2.addView(avatarView);
            if (MyApp.getInstance().getAvatar() != null) {
                sLog.log("MyLog", "returned info:" + MyApp.getInstance().getAvatar().getWidth());
                avatarView.setPhotoFromGallery(MyApp.getInstance().getAvatar());
            }
        } else {
            avatarView.setVisibility(View.VISIBLE);
        }

        saveButtonLayout.setVisibility(View.VISIBLE);
        String text2 = activity.getString(R.string.save);
        saveLabel.setText2(text2);
    }

    private void showVipPanel() {
        final BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        RelativeLayout.LayoutParams params;
        ResourceItem buttonGround;
        Bounds bounds;
        if (vipAgreementView == null) {
            buttonGround = resources.get("reg_agreement_ground");
            bounds = buttonGround.image;
            // The value from PlayerState is read only when this view is first built, so later
            // openings reuse that value.
            vipAgreementView = new VipStatusView(activity, PlayerState.getInstance().getMaxRaise());
            params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
            params.setMargins(bounds.x, bounds.y, 0, 0);
            vipAgreementView.setLayoutParams(params);
            contentLayout2.addView(vipAgreementView);
        } else {
            vipAgreementView.setVisibility(View.VISIBLE);
        }
        saveButtonLayout.setVisibility(View.VISIBLE);
        // Here the save button's label becomes "buy VIP", and saveProfile opens the shop for this
        // panel.
        String text2 = activity.getString(R.string.buyvip);
        saveLabel.setText2(text2);
    }

    /**
     * Unchecked tabs show the closed tab image and checked tabs the opened one; the images are
     * loaded again for every tab box.
     */
    private StateListDrawable createCheckBoxDrawable(Activity activity) {
        StateListDrawable checkboxDrawable = new StateListDrawable();
        checkboxDrawable.addState(new int[]{-android.R.attr.state_checked}, ResourceLoader.loadPopupDrawable(activity, "/Registration/images/profile_button_closed.png"));
        checkboxDrawable.addState(new int[]{android.R.attr.state_checked}, ResourceLoader.loadPopupDrawable(activity, "/Registration/images/profile_button_opened.png"));
        return checkboxDrawable;
    }
}
