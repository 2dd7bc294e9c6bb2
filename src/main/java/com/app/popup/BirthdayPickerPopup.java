/*
 * Builds a popup holding a date picker and a full-width OK button. The picker, the date view and
 * the activity are kept in package fields so BirthdayPickerOkListener can read the chosen date and
 * close the popup. The popup size comes from the background image, and the button's height and
 * bottom margin come from the message screen zones. Packets and extra buttons are ignored, and the
 * open and close hooks do nothing.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.avatar.DateTextView;
import com.app.ui.datepicker.DatePicker;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.ButtonView;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;

import java.util.Hashtable;

public class BirthdayPickerPopup extends PopupBase {

    /**
     * Read by the OK listener; it is set only in createRootLayout, so it stays null until the
     * layout is built.
     */
    DatePicker datePicker;
    DateTextView dateListener;

    /**
     * Stored when the layout is built; the OK listener calls removePopups on this activity.
     */
    BasePopupActivity activity;
    private Hashtable<String, ResourceItem> zones;


    public BirthdayPickerPopup(DateTextView listener) {
        this.dateListener = listener;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onOpen(BasePopupActivity activity) {}

    @Override
    public void onClose() {}

    @Override
    public ProcessResult processPacket(PacketInput pack) {
        return null;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity activity) {
        this.activity = activity;
        // определяем размер фона
        Drawable ground = ResourceLoader.loadPopupDrawable(
                activity, "/Message/images/message_light_ground.png");

        // The cast requires the loaded drawable to be a BitmapDrawable, and any other type throws
        // ClassCastException; its pixel width and height size both the popup and the button.
        Bitmap backgroundBitmap = ((BitmapDrawable) ground).getBitmap();

        // общий контейнер фоновой подложки
        RelativeLayout root = createPopup(activity, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), true, true, activity.getString(R.string.birthday));

        RelativeLayout content = getActiveLayout();
        sLog.log("MyLog", "create picker...");
        datePicker = new DatePicker(activity);
        // -1 is MATCH_PARENT for both sides, so the picker fills the active layout.
        datePicker.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        content.addView(datePicker);

        zones = ResourceLoader.getScreenResources(activity, ActivityID.iMessage);


        // кнопка OK
        ButtonInfo mButtonInfo = new ButtonInfo(
                activity.getString(R.string.ok),
                buttonType.BLUE,
                new BirthdayPickerOkListener(this)
        );

        mButtonInfo.setWidth(backgroundBitmap.getWidth());

        // This zone's height becomes the button height, and its width is reused as the bottom
        // margin below.
        Bounds buttonBounds = zones.get("message_button_margin").image;

        // создаём кнопку
        ButtonView okButton = new ButtonView(activity);
        okButton.setLayoutParams(new RelativeLayout.LayoutParams(backgroundBitmap.getWidth(), buttonBounds.height));
        okButton.setButtonInfo(mButtonInfo);

        // оборачиваем кнопку в layout с отступами
        RelativeLayout okButtonLayout = new RelativeLayout(activity);

        RelativeLayout.LayoutParams okLayoutParams = new RelativeLayout.LayoutParams(
                backgroundBitmap.getWidth(),
                buttonBounds.height
        );

        // Only the bottom margin is set, from the zone width, lifting the button off the bottom
        // edge it is aligned to.
        okLayoutParams.setMargins(
                0,
                0,
                0,
                buttonBounds.width
        );

        okLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        okLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        okButtonLayout.setLayoutParams(okLayoutParams);
        // The wrapper goes into the content layout, not into the active layout that holds the
        // picker.
        getContentLayout(activity).addView(okButtonLayout);

        // добавляем кнопку
        okButtonLayout.addView(okButton);

        return root;
    }

    @Override
    protected ButtonClickResult processButtonClick(int buttonId, BasePopupActivity activity) {
        // Returns null because the OK button handles its tap through its own listener.
        return null;
    }
}
