/*
 * Builds the messenger content in code and keeps the state of one open conversation. The
 * constructor loads the screen's resource zones and lays out two weighted columns. Friend rows
 * created by addFriendRow receive those zones, the popup and this view. A click goes from
 * MessageSendListener to send, which stores the text in pendingText and disables the button;
 * sendMessage later shows that text and re-enables input, while enableSend only re-enables.
 * Loading a conversation pairs setWait(true) with setMessages, which appends lines and hides the
 * wheel again.
 */
package com.app.ui.messenger;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.popup.MessengerPopup;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import simple_client.paket.model.social.Friend;
import simple_client.paket.model.social.Message;
import simple_client.paket.model.social.PacketMessageSendRequest;

/**
 * Messenger content: the friends list on the left (support first), the open conversation on the
 * right with a text field and a send button under it.
 */
public class MessengerView extends LinearLayout {

    private final MessengerPopup popup;
    /**
     * Resources of the messenger screen, looked up once in the constructor and shared by all
     * friend rows.
     */
    private final Hashtable<String, ResourceItem> zones;
    private LinearLayout friendsLayout;
    private ScrollView messagesScroll;
    private LinearLayout messagesLayout;
    private ProgressBar waitBar;
    private EditText sendEditable;
    private Button sendButton;
    /**
     * Null until setCurUser; send ignores clicks while it is null, and getCurUsrId throws
     * NullPointerException.
     */
    private Friend curFriend;
    // the text sent and not yet confirmed by the server
    private String pendingText;

    public MessengerView(BasePopupActivity context, MessengerPopup popup) {
        super(context);
        this.popup = popup;
        zones = ResourceLoader.getScreenResources(context, ActivityID.iMessenger);
        buildLayout();
    }

    private void buildLayout() {
        setOrientation(HORIZONTAL);

        ScrollView friendsScroll = new ScrollView(getContext());
        // Width 0 with weight 2 beside the chat column's weight 3 gives the friends list two
        // fifths of the row's width.
        friendsScroll.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        friendsLayout = new LinearLayout(getContext());
        friendsLayout.setOrientation(VERTICAL);
        friendsScroll.addView(friendsLayout);
        addView(friendsScroll);

        LinearLayout chatColumn = new LinearLayout(getContext());
        chatColumn.setOrientation(VERTICAL);
        chatColumn.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        addView(chatColumn);

        waitBar = new ProgressBar(getContext());
        // The wheel and the message scroll both have weight 1 and height 0; since setWait always
        // hides one of them, the visible one fills all the height above the input row.
        waitBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        waitBar.setVisibility(View.GONE);
        chatColumn.addView(waitBar);

        messagesScroll = new ScrollView(getContext());
        messagesScroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        messagesLayout = new LinearLayout(getContext());
        messagesLayout.setOrientation(VERTICAL);
        messagesScroll.addView(messagesLayout);
        chatColumn.addView(messagesScroll);

        LinearLayout inputRow = new LinearLayout(getContext());
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        chatColumn.addView(inputRow);

        sendEditable = new EditText(getContext());
        sendEditable.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendEditable.setHint(R.string.writeanything);
        sendEditable.setTextColor(Color.BLACK);
        sendEditable.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        inputRow.addView(sendEditable);

        sendButton = new Button(getContext());
        sendButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton.setText(R.string.send);
        sendButton.setOnClickListener(new MessageSendListener(this));
        inputRow.addView(sendButton);
    }

    public EditText getSendEditable() {
        return sendEditable;
    }

    public Friend getCurFriend() {
        return curFriend;
    }

    /**
     * Needs a selected friend; for the support conversation this returns -1.
     */
    public int getCurUsrId() {
        return curFriend.getId();
    }

    public void setCurUser(Friend friend) {
        curFriend = friend;
    }

    /**
     * While waiting for the server the conversation is replaced by a progress wheel.
     */
    public void setWait(boolean wait) {
        waitBar.setVisibility(wait ? View.VISIBLE : View.GONE);
        messagesScroll.setVisibility(wait ? View.GONE : View.VISIBLE);
    }

    public void clearFriends() {
        friendsLayout.removeAllViews();
    }

    /**
     * Rows are appended in call order, so a rebuild needs clearFriends first or each friend
     * appears twice.
     */
    public View addFriendRow(Friend friend) {
        FriendRowView row = new FriendRowView(popup, this, zones, friend);
        friendsLayout.addView(row);
        return row;
    }

    public void clearMessages() {
        messagesLayout.removeAllViews();
    }

    /**
     * Appends rather than replaces, so callers clear first to show a fresh conversation; an empty
     * list still hides the wheel.
     */
    public void setMessages(ArrayList<Message> messages) {
        for (Message message : messages) {
            addMessage(message.getDate(), message.getText());
        }
        setWait(false);
    }

    private void addMessage(Date date, String text) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.BLACK);
        line.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        line.setTextSize(PokerTextSize.pxFromSp(getContext(), 20));
        // Each line is the date and time in the default locale's short style, two spaces, then the
        // text.
        line.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date) + "  " + text);
        messagesLayout.addView(line);
        // Posted so the scroll runs after the new line is laid out; scrolling at once would stop
        // at the previous bottom.
        messagesScroll.post(new Runnable() {
            @Override
            public void run() {
                messagesScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Sends the typed text to the open conversation (support has id -1); sending stays off until
     * the server answers.
     */
    final void send() {
        // Trimming makes a whitespace-only field count as empty, so nothing is sent; the field
        // keeps its untrimmed text until sendMessage clears it.
        String text = sendEditable.getText().toString().trim();
        if (curFriend == null || text.length() == 0)
            return;
        // Kept for sendMessage, which shows it once the server confirms; the disabled button
        // blocks a second click meanwhile.
        pendingText = text;
        sendButton.setEnabled(false);
        // the messenger reopens on this conversation (MessengerPopup.openForCurrentUser)
        new UserSettings(getContext()).setLastMessUid(curFriend.getId());
        // The support conversation uses the request built from the text alone; any other friend's
        // id goes into the packet.
        if (curFriend.getId() == -1)
            SocketConnection.writePacket(new PacketMessageSendRequest(text));
        else
            SocketConnection.writePacket(new PacketMessageSendRequest(curFriend.getId(), text));
    }

    /**
     * Re-enables the button but leaves pendingText and the field's text as they are, so the text
     * can be sent again or still be shown by a later sendMessage.
     */
    public void enableSend() {
        sendButton.setEnabled(true);
    }

    /**
     * The server delivered the message: it joins the conversation and the field is cleared.
     */
    public void sendMessage() {
        // With nothing pending, as on a repeated call, only the field is cleared and the button
        // re-enabled; the new line carries the device's current time, not the server's.
        if (pendingText != null)
            addMessage(new Date(), pendingText);
        pendingText = null;
        sendEditable.setText("");
        enableSend();
    }
}
