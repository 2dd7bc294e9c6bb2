/*
 * Shows a profile panel with the player's nickname and a Send button that measures round-trip time
 * to the server. Clicking Send writes a test-connection packet and stamps sentTime. When the
 * matching input packet reaches processPacket, the returned value and elapsed milliseconds are
 * appended to a result text view. getInstance either reuses one cached popup or builds a fresh
 * one, depending on two flags. createRootLayout must run before any test packet arrives, because
 * processPacket writes to the view it creates.
 */
package com.app.popup;

import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.DisplayBucket;
import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;
import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.misc.PacketTestConnectionInput;

public class ProfileCashPopup extends PopupBase {

    /**
     * Cached popup, returned only while needsReload is true and DisplayBucket.isSupported() is
     * false.
     */
    private static ProfileCashPopup instance;
    private static boolean needsReload = true;

    /**
     * Builds a fresh popup and clears the cache whenever needsReload is false or display buckets
     * are supported. Otherwise the first call creates and caches a popup and later calls return
     * it. E.g. with needsReload true and buckets unsupported, the first call caches A and the
     * second returns A.
     */
    public static ProfileCashPopup getInstance() {

        ProfileCashPopup result = instance;

        if (!needsReload || DisplayBucket.isSupported()) {
            instance = null;
            result = new ProfileCashPopup();
        } else if (instance == null) {
            result = new ProfileCashPopup();
            instance = result;
        }
        return result;
    }

    private TextView resultView;


    public ProfileCashPopup() {
        sLog.log("PopupProf Cash");
    }

    @Override
    public void onOpen(BasePopupActivity client) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public ProcessResult processPacket(PacketInput packetInput) {
        switch (packetInput.getType()) {

            case PACKET_TEST_CONNECTION:
                PacketTestConnectionInput input = (PacketTestConnectionInput) packetInput;
                int id = input.getValue();
                // Milliseconds since the last Send click; if Send was never clicked, sentTime is 0
                // and this is the full current epoch time.
                long collbackTime = System.currentTimeMillis() - sentTime;
                // Appends instead of replacing, so each reply adds a line; value 3 and 42 ms give
                // "index = 3delay = 42", with no separating space.
                resultView.setText(resultView.getText() + "index = " + id +
                        "delay = " + collbackTime + "\n"
                );
                break;
        }
        // Returns null for every packet type, the handled one included.
        return null;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity client) {

        Bounds bounds = ResourceLoader.loadPopup(client, "/Popup/images/popup_light_ground.png");

        RelativeLayout popupLayout = createPopup(client,
                bounds.getWidth(), bounds.getHeight(),
                false, true,
                client.getString(R.string.profile));

        RelativeLayout popup = getActiveLayout();
        ResourceLoader.setBackgroundCached(popup, "/Popup/images/popup_light_ground.png", client);

        PlayerState playerState = PlayerState.getInstance();

        TextView tLogin = new TextView(client);
        RelativeLayout.LayoutParams pLogin =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        pLogin.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pLogin.setMargins(10, 0, 10, 0);
        tLogin.setLayoutParams(pLogin);
        tLogin.setText("Login:");
        // Ids 1 and 2 are set before the RIGHT_OF and BELOW rules that refer to them. The name
        // sits right of the label, and the button and result view stack below it.
        tLogin.setId(1);
        tLogin.setTextColor(Color.BLACK);
        tLogin.setTextSize(PokerTextSize.pxFromSp(client, 23));
        popup.addView(tLogin);

        RelativeLayout.LayoutParams pName =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        pName.addRule(RelativeLayout.RIGHT_OF, tLogin.getId());
        TextView tvName = new TextView(client);
        tvName.setLayoutParams(pName);
        tvName.setText(playerState.getNickname());
        tvName.setTextSize(PokerTextSize.pxFromSp(client, 23));
        tvName.setTextColor(Color.BLACK);
        popup.addView(tvName);


        Button button = new Button(client);
        button.setId(2);
        RelativeLayout.LayoutParams pBut =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        pBut.addRule(RelativeLayout.BELOW, tLogin.getId());
        button.setLayoutParams(pBut);
        button.setText("Send");
        popup.addView(button);


        resultView = new TextView(client);
        RelativeLayout.LayoutParams pResultView =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        pResultView.addRule(RelativeLayout.BELOW, button.getId());
        resultView.setLayoutParams(pResultView);
        resultView.setTextColor(Color.BLACK);
        resultView.setBackgroundColor(0x55FFFFFF);
        popup.addView(resultView);

        // The listener writes sentTime on this popup, and processPacket later reads that field.
        button.setOnClickListener(new TestConnectionClickListener(this));

        return popupLayout;
    }

    @Override
    protected ButtonClickResult processButtonClick(int id, BasePopupActivity client) {
        return null;
    }

    /**
     * Written by TestConnectionClickListener when Send is clicked, read by processPacket; stays 0
     * until the first click.
     */
    long sentTime;
}
