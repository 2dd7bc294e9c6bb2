/*
 * Full-screen loading popup that shows only a centred LoaderAnimation and ignores packets and
 * button clicks. One instance is shared, except when DisplayBucket.isSupported is true; then each
 * getInstance call builds a new popup with its own view tree.
 */
package com.app.popup;

import android.widget.RelativeLayout;

import com.app.animation.LoaderAnimation;
import com.app.main.DisplayBucket;
import com.app.main.sLog;
import com.app.server.BasePopupActivity;

import simple_client.paket.model.base.PacketInput;

public class LoadingPopup extends PopupBase {


    private static LoadingPopup instance;


    public static LoadingPopup getInstance() {
        if (DisplayBucket.isSupported()) {
            return new LoadingPopup();
        }

        // In the shared case the popup is created on first use and reused by later calls.
        if (instance == null)
            instance = new LoadingPopup();

        return instance;
    }

    private LoadingPopup() {

    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onOpen(BasePopupActivity activity) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public ProcessResult processPacket(PacketInput data) {

        return ProcessResult.WAS_NOT_PROCESSED;
    }

    @Override
    protected ButtonClickResult processButtonClick(int reqCode, BasePopupActivity activity) {

        return ButtonClickResult.WAS_NOT_PROCESSED;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity activity) {
        sLog.log("MyLog", "create popup loading...");
        RelativeLayout main = createBaseLayout(activity);
        RelativeLayout loaderLayout = new RelativeLayout(activity);
        // The loader container is sized to the rotor width and height that LoaderAnimation reports
        // for this activity, then centred in the base layout.
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(LoaderAnimation.getRotorWidth(activity), LoaderAnimation.getRotorHeight(activity));
        lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loaderLayout.setLayoutParams(lparams);
        main.addView(loaderLayout);

        // The animation object is not stored; it receives the activity and the container it draws
        // into.
        new LoaderAnimation(activity, loaderLayout);
        return main;
    }
}
