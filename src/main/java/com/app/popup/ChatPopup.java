/*
 * Lobby chat popup built around a ChatView and cached for reuse across openings. createRootLayout
 * builds the view tree, wires the background, chat-area and send-button listeners, and adds the
 * chat to the lobby dialog manager. onOpen adds it again, and onClose removes it and hides the
 * soft keyboard. The chatView field is shared with ChatSendListener, so createRootLayout must run
 * before onOpen, onClose or a send click, or those calls dereference null.
 */
package com.app.popup;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.chat.ChatView;
import com.zenvevel.newPoker.LobbyActivity;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicLong;

import simple_client.paket.model.base.PacketInput;

public class ChatPopup extends PopupBase {

    ChatView chatView;
    private AtomicLong messageCounter = new AtomicLong();
    private int chatLimit = 3;

    private static boolean cacheEnabled = true;

    /**
     * Turning caching off drops both the soft and the strong reference, so the next getInstance
     * builds a fresh popup; turning it back on restores nothing.
     */
    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
        if (!cacheEnabled) {
            softInstance.clear();
            instance = null;
        }
    }

    /**
     * The soft reference lets the system reclaim the cached popup under memory pressure;
     * getInstance builds a new one whenever get returns null.
     */
    private static SoftReference<ChatPopup> softInstance = new SoftReference<ChatPopup>(null);
    private static ChatPopup instance;

    public static ChatPopup getInstance() {
        if (!cacheEnabled) {
            softInstance.clear();
            instance = null;
            return new ChatPopup();
        }
        ChatPopup r = softInstance.get();
        if (r != null) return r;
        r = new ChatPopup();
        softInstance = new SoftReference<ChatPopup>(r);
        return r;
    }

    private ChatPopup() {
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
        LobbyActivity lobby = (LobbyActivity) activity;
        lobby.getDialogManager().addListener(chatView.getChat());
    }

    @Override
    public void onClose() {
        // When the current context is not a lobby, this check skips both the listener removal and
        // the keyboard hiding, so the chat listener stays registered.
        if (AppContextHolder.getContext() instanceof LobbyActivity) {
            ((LobbyActivity) AppContextHolder.getContext()).getDialogManager().removeListener(chatView.getChat());
            InputMethodManager imm = (InputMethodManager) ((LobbyActivity) AppContextHolder.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(chatView.getSendEditable().getWindowToken(), 0);
        }
    }

    @Override
    public ProcessResult processPacket(PacketInput data) {
        return null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity activity) {
        sLog.log("MyLog", "create popup chat...");
        RelativeLayout main = createBaseLayout(activity);
        main.setOnClickListener(new ChatCloseListener(this));
        this.setClosable(true);
        chatView = new ChatView(activity);
        chatView.setOnClickListener(new ChatLayoutClickListener(this));
        main.addView(chatView);

        chatView.getSendBut().setOnClickListener(new ChatSendListener(this));
        ((LobbyActivity) activity).getDialogManager().addListener(chatView.getChat());
        return main;
    }

    @Override
    protected ButtonClickResult processButtonClick(int resId, BasePopupActivity activity) {

        return null;
    }
}
