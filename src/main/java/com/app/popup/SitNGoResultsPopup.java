/*
 * Shows a popup with a tournament results view filling its content area and a full-width OK button
 * along the bottom. The packet given to the constructor is handed straight to
 * TournamentResultsView when the layout is built. The popup size comes from the background image's
 * pixel dimensions, and the button's height and bottom margin come from the message screen zones.
 * Packets, extra buttons and open and close events are all ignored.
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
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.ButtonView;
import com.app.ui.scroller.TournamentResultsView;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;

import java.util.Hashtable;

public class SitNGoResultsPopup extends PopupBase {

    /**
     * Kept only to be passed to the results view in createRootLayout.
     */
    private PacketTournamentWinInfoInput tournament;
    /**
     * Loaded from the message screen, not from a results screen, and read only for the button
     * zone.
     */
    private Hashtable<String, ResourceItem> zones;

    public SitNGoResultsPopup(PacketTournamentWinInfoInput tournament) {
        this.tournament = tournament;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
        // нет дополнительной логики при открытии
    }

    @Override
    public void onClose() {
        // при закрытии ничего не делаем
    }

    @Override
    public ProcessResult processPacket(PacketInput pack) {
        // пакеты этот поп-ап не обрабатывает
        return null;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity activity) {

        Drawable ground = ResourceLoader.loadPopupDrawable(activity, "/SitnGoResults/images/tournir_result_ground.png");
        // The cast requires a BitmapDrawable, and other drawable types throw ClassCastException;
        // its width also sizes the OK button and its wrapper.
        Bitmap backgroundBitmap = ((BitmapDrawable) ground).getBitmap();

        RelativeLayout root = createPopup(
                activity,
                backgroundBitmap.getWidth(),
                backgroundBitmap.getHeight(),
                true,
                true,
                activity.getString(R.string.sitngoresults)
        );

        RelativeLayout content = getActiveLayout();

        sLog.log("MyLog", "create results...");

        // создаём view результатов
        TournamentResultsView tournamentResultsView = new TournamentResultsView(activity, tournament);

        // -1 is MATCH_PARENT on both sides, so the results view fills the active layout; the OK
        // wrapper goes into a different layout.
        RelativeLayout.LayoutParams resultsParams = new RelativeLayout.LayoutParams(-1, -1);
        tournamentResultsView.setLayoutParams(resultsParams);

        content.addView(tournamentResultsView);

        // парсим ресурсы для позиций кнопки
        zones = ResourceLoader.getScreenResources(activity, ActivityID.iMessage);

        // кнопка OK
        ButtonInfo mButtonInfo = new ButtonInfo(
                activity.getString(R.string.ok),
                buttonType.BLUE,
                new SitNGoResultsOkListener(this)
        );
        // The button info uses the full background width, the same width as the button view and
        // its wrapper.
        mButtonInfo.setWidth(backgroundBitmap.getWidth());

        // The zone's height gives the button height, and its width is reused below as the bottom
        // margin.
        Bounds buttonBounds = zones.get("message_button_margin").image;
        ButtonView okButton = new ButtonView(activity);
        okButton.setLayoutParams(new RelativeLayout.LayoutParams(
                backgroundBitmap.getWidth(),
                buttonBounds.height
        ));
        okButton.setButtonInfo(mButtonInfo);

        RelativeLayout okButtonLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams okLayoutParams = new RelativeLayout.LayoutParams(
                backgroundBitmap.getWidth(),
                buttonBounds.height
        );
        // Only the bottom margin is set, so the button sits that many pixels above the parent's
        // bottom edge and is centred horizontally.
        okLayoutParams.setMargins(0, 0, 0, buttonBounds.width);
        okLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        okLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        okButtonLayout.setLayoutParams(okLayoutParams);
        // The wrapper is attached before the button is added to it; both steps finish before the
        // root is returned.
        getContentLayout(activity).addView(okButtonLayout);

        okButtonLayout.addView(okButton);

        return root;
    }

    @Override
    protected ButtonClickResult processButtonClick(int buttonId, BasePopupActivity activity) {
        // дополнительные кнопки здесь не используются
        return null;
    }
}
