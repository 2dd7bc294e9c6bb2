/*
 * Loading overlay that cannot be used: it dims the screen and centres a notification with the
 * please-wait text, padded by three spaces on each side. It acts on no packets and no button
 * clicks, since both return null, and it does nothing on open or close.
 */
package com.app.popup;

import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.server.BasePopupActivity;
import com.app.ui.chat.NotificationView;
import com.zenvevel.newPoker.R;

import simple_client.paket.model.base.PacketInput;

public class PleaseWaitPopup
    extends PopupBase
{

    public PleaseWaitPopup()
    {
        sLog.print("slow load must be!");
    }

    public ProcessResult processPacket(PacketInput input)
    {
        return null;
    }

    public boolean isVisible()
    {
        return true;
    }

    protected RelativeLayout createRootLayout(BasePopupActivity activity)
    {
        RelativeLayout root = createBaseLayout(activity);
        // 0xaa000000 is ARGB black at alpha 0xaa (170 of 255), which dims whatever lies
        // underneath.
        root.setBackgroundColor(0xaa000000);
        // The padded text is built once for each instance and reused if the layout is built again.
        if(loadingText == null)
            loadingText = (new StringBuilder()).append("   ").append(activity.getString(R.string.pleasewait)).append("   ").toString();
        // text height scaled from a 480 px reference screen
        int height = ((WindowManager)activity.getSystemService("window")).getDefaultDisplay().getHeight() * 22 / 480;
        NotificationView nvNotification = new NotificationView(activity, loadingText);
        // -2 is WRAP_CONTENT for the width, and the height is twice the scaled text height; for
        // example, a 960 px tall display gives 960*22/480 = 44, so 88 px.
        RelativeLayout.LayoutParams nparams = new RelativeLayout.LayoutParams(-2, height * 2);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centres the notification on the
        // overlay.
        nparams.addRule(13);
        nvNotification.setLayoutParams(nparams);
        root.addView(nvNotification);
        return root;
    }

    public void onOpen(BasePopupActivity activity)
    {
    }

    public void onClose()
    {
    }

    protected ButtonClickResult processButtonClick(int id, BasePopupActivity activity)
    {
        return null;
    }

    private String loadingText;
}
