/*
 * Password-recovery popup: createRootLayout builds a RecoverForm over the message background and a
 * row of two buttons, Auth and a reset request, sized from that background. The reset button's
 * RememberPassButtonListener calls sendResetRequest, which either writes a
 * PacketResetPasswordByMailOutput to the socket or shows an error. The server's reply comes back
 * through processPacket, which turns each known result into a message popup via showMessage. That
 * popup's OK button, an ErrorOkListener, closes popups through the activity field.
 * createRootLayout must run before the others, since it sets activity and mailInput.
 */
package com.app.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.auth.RecoverForm;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonView;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.profile.PacketResetPasswordByMailInput;
import simple_client.paket.model.profile.PacketResetPasswordByMailOutput;

public class PasswordRecoveryPopup extends PopupBase {
    private ArrayList<ButtonInfo> buttons;
    private String mail;
    /**
     * Read by processPacket, sendResetRequest, showMessage and ErrorOkListener; null until
     * createRootLayout runs.
     */
    BasePopupActivity activity;
    RecoverForm mailInput;

    public PasswordRecoveryPopup() {
    }

    public PasswordRecoveryPopup(String value) {
        this.mail = value;
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public ProcessResult processPacket(PacketInput packet) {
        switch (packet.getType()) {
            case PACKET_RESET_PASSWORD_BY_MAIL:
                // Each result is tested on its own; a result other than these three shows no
                // message at all.
                if (((PacketResetPasswordByMailInput) packet).getResult() == PacketResetPasswordByMailInput.ResetPasswordResult.ALL_GOOD) {
                    showMessage(activity.getString(R.string.confirmpass));
                }
                if (((PacketResetPasswordByMailInput) packet).getResult() == PacketResetPasswordByMailInput.ResetPasswordResult.WRONG_MAIL) {
                    showMessage(activity.getString(R.string.errmail));
                }
                if (((PacketResetPasswordByMailInput) packet).getResult() == PacketResetPasswordByMailInput.ResetPasswordResult.UNABLE_TO_SEND_MAIL) {
                    showMessage(activity.getString(R.string.errmailunabletosend));
                }
                break;
        }

        // Even after a message has been shown, the packet is still reported as not processed.
        return ProcessResult.WAS_NOT_PROCESSED;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity popupActivity) {
        activity = popupActivity;
        // This bitmap's width and height size the popup, the form and the width of the button row.
        Bitmap popupGround = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(popupActivity, "/Message/images/message_light_ground.png")).getBitmap();
        RelativeLayout.LayoutParams layoutParams;

        RelativeLayout rootLayout = createPopup(popupActivity, popupGround.getWidth(), popupGround.getHeight(), true, true, popupActivity.getString(R.string.passrecovery));

        this.mailInput = new RecoverForm(popupActivity);
        this.mailInput.setLayoutParams(new RelativeLayout.LayoutParams(
                popupGround.getWidth(), popupGround.getHeight()));

        ResourceLoader.setPopupBackground(this.mailInput, "/Message/images/message_light_ground.png", popupActivity);
        getActiveLayout().addView(this.mailInput);

        // mail is only set by the one-argument constructor; with the empty constructor the form
        // keeps whatever it starts with.
        if (this.mail != null) {
            this.mailInput.setMail(this.mail);
        }

        // Buttons are laid out left to right in list order: the blue Auth button first, the red
        // reset-request button second.
        this.buttons = new ArrayList();
        this.buttons.add(new ButtonInfo(popupActivity.getString(R.string.auth),
                ButtonInfo.buttonType.BLUE, new AuthButtonListener(this)));
        this.buttons.add(new ButtonInfo(popupActivity.getString(R.string.rememberpass),
                ButtonInfo.buttonType.RED, new RememberPassButtonListener(this)));

        Hashtable<String, ResourceItem> resources = ResourceLoader.getScreenResources(popupActivity, ActivityID.iMessage);
        // This entry's image bounds serve as sizes: height is the button row and button height,
        // width is both the row's bottom margin and the gap between buttons.
        Bounds messageButtonMargin = (resources.get("message_button_margin")).image;

        RelativeLayout buttonsLayout = new RelativeLayout(popupActivity);
        layoutParams = new RelativeLayout.LayoutParams(popupGround.getWidth(), messageButtonMargin.height);
        layoutParams.setMargins(0, 0, 0, messageButtonMargin.width);
        layoutParams.addRule(12);
        layoutParams.addRule(14);
        buttonsLayout.setLayoutParams(layoutParams);

        getContentLayout(popupActivity).addView(buttonsLayout);

        // A default Paint measures the labels, so widths reflect its default text size rather than
        // the ButtonView font.
        Paint fontProperties = new Paint();

        float totalWidth = 0.0f;
        float[] buttonTextWidth = new float[this.buttons.size()];

        for (int i = 0; i < this.buttons.size(); i++) {
            buttonTextWidth[i] = fontProperties.measureText((this.buttons.get(i)).getText());
            totalWidth += buttonTextWidth[i];
        }

        ResourceItem resource1 = resources.get("message_button_margin");

        // Example: background width 400, margin width 20, two buttons gives (400+20)/2-20 = 190,
        // so two 190-wide buttons plus one 20 gap fill 400.
        float maxButtonWidth = ((popupGround.getWidth() + resource1.image.width) / this.buttons.size()) - resource1.image.width;
        float maxButtonLeftMargin = (popupGround.getWidth() + resource1.image.width) / this.buttons.size();

        float[] buttonWidth = new float[this.buttons.size()];

        // share the free space evenly and add each button's own text width
        for (int i = 0; i < this.buttons.size(); i++) {
            buttonWidth[i] = ((maxButtonWidth * this.buttons.size()) - totalWidth) / this.buttons.size();
            // The widths still sum to size × maxButtonWidth. With 190 each and labels of 40 and 60
            // (total 100), each gets (380-100)/2 = 140, giving widths of 180 and 200.
            buttonWidth[i] += buttonTextWidth[i];
        }

        // Running x offset; after each button it grows by that width plus the gap, so with the
        // numbers above the second button starts at 200.
        float left = 0.0f;

        for (int i = 0; i < this.buttons.size(); i++) {
            (this.buttons.get(i)).setWidth((int) buttonWidth[i]);

            Context context = buttonsLayout.getContext();
            ButtonView buttonView = new ButtonView(context);
            layoutParams = new RelativeLayout.LayoutParams((int) buttonWidth[i], messageButtonMargin.height);
            layoutParams.setMargins((int) left, 0, 0, 0);
            buttonView.setLayoutParams(layoutParams);
            buttonView.setButtonInfo(buttons.get(i));
            buttonsLayout.addView(buttonView);

            left += (buttonWidth[i] + resource1.image.width);
        }

        return rootLayout;
    }

    @Override
    protected ButtonClickResult processButtonClick(int buttonId, BasePopupActivity AppActivity) {
        return null;
    }

    /**
     * With an invalid mail the errmail message is shown and nothing is sent; otherwise the mail
     * goes out with the current interface language.
     */
    final void sendResetRequest() {
        if (this.mailInput.isValid()) {
            SocketConnection.writePacket(new PacketResetPasswordByMailOutput(this.mailInput.getMail(), PacketResetPasswordByMailOutput.InterfaceLanguage.getCurrentLanguage()));
        } else {
            showMessage(this.activity.getString(R.string.errmail));
        }
    }

    private void showMessage(String message) {
        ArrayList buttonList;
        (buttonList = new ArrayList()).add(new ButtonInfo(this.activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new ErrorOkListener(this)));
        // Every message, the success text confirmpass included, uses the errauth title and error
        // icon with a single blue OK button.
        this.activity.addPopup(new PopupMessage(this.activity.getString(R.string.errauth), IconInfo.iconError, message, false, buttonList));
    }
}
