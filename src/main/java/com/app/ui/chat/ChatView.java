/*
 * Builds a fixed-size chat popup from screen resources: the panel takes its size from the
 * background bitmap, and each child (send button, rollup button, text input and a ChatLog) is
 * placed by left and top margins taken from named zones in the ActivityID.iChat resource table.
 * The constructor must call initViews before bindListeners, because the listeners attach to
 * sendEditable and rollupButton, which only exist after initViews. InputFocusListener swaps the
 * input between placeholder and typing states using the two colour fields. A rollup click hides
 * the keyboard and calls removePopups. The context must be a BasePopupActivity, since it is cast
 * to one throughout.
 */
package com.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

public class ChatView extends RelativeLayout {
    private RelativeLayout sendButton;
    private RelativeLayout rollupButton;
    private Hashtable<String, ResourceItem> resources;
    /**
     * inputTextColor is used while the user types and hintTextColor while the prompt is shown;
     * InputFocusListener reads both through its owner reference.
     */
    int inputTextColor = Color.WHITE;
    int hintTextColor = Color.GRAY;
    /**
     * Package-visible so InputClickListener and InputFocusListener can reach it through ChatView.
     */
    EditText sendEditable;
    private ChatLog chat;

    public ChatView(Context context) {
        super(context);
        this.initViews();
        this.bindListeners();
    }

    public ChatLog getChat() {
        return this.chat;
    }

    /**
     * Exposes the send button so callers can attach click handling; bindListeners attaches nothing
     * to it.
     */
    public RelativeLayout getSendBut() {
        return this.sendButton;
    }

    public EditText getSendEditable() {
        return this.sendEditable;
    }

    private void initViews() {
        Bitmap background;
        // Every child below is positioned by a zone looked up by name in this table, so the zone
        // names must exist in the iChat resources.
        this.resources = ResourceLoader.getScreenResources(((BasePopupActivity) this.getContext()), ActivityID.iChat);
        background = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(((BasePopupActivity) this.getContext()), "/GlobalChat/images/globalchat_ground.png")).getBitmap();
        // The panel gets the exact pixel size of its background image and is centred in its
        // parent, so zone coordinates line up with that image.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(background.getWidth(), background.getHeight());
        layoutParams.addRule(CENTER_IN_PARENT);
        this.setLayoutParams(layoutParams);
        ResourceLoader.setPopupBackground(this, "/GlobalChat/images/globalchat_ground.png", (BasePopupActivity) this.getContext());
        Bounds inputButtonZone = this.resources.get("globalchat_input_button_zone").image;
        this.sendButton = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams layoutParamsBut = new RelativeLayout.LayoutParams(inputButtonZone.width, inputButtonZone.height);
        // Only left and top margins are set, so each child is placed absolutely from the panel's
        // top-left corner, in the same coordinates as the zones.
        layoutParamsBut.setMargins(inputButtonZone.x, inputButtonZone.y, 0, 0);
        this.sendButton.setLayoutParams(layoutParamsBut);
        StateListDrawable drawable = new StateListDrawable();
        // In a StateListDrawable a negative value in a state set means that state must be absent;
        // the second entry uses state_pressed with the _prs image.
        drawable.addState(new int[]{-(16842919)}, ResourceLoader.loadPopupDrawable(((Activity) this.getContext()), "/GlobalChat/images/globalchat_say_button.png"));
        drawable.addState(new int[]{android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable(((Activity) this.getContext()), "/GlobalChat/images/globalchat_say_button_prs.png"));
        ResourceLoader.applyBackground(sendButton, drawable);
        this.addView(this.sendButton);
        RelativeLayout textParent = this.sendButton;
        Context textContext = this.getContext();
        String sendText = this.getContext().getResources().getString(R.string.send);
        // The label bounds start at 0,0 and match the button size because the text is placed
        // inside sendButton, centred by Gravity.CENTER.
        Bounds texts_bounds = new Bounds(0, 0, inputButtonZone.width, inputButtonZone.height);
        PokerTextSize.TextSize textSize = PokerTextSize.TextSize.dp28;
        sTextOutline.StrokeType type = sTextOutline.StrokeType.type_8;
        Typeface font = FontCache.getCalibriBold(((Activity) this.getContext()));
        int gravity = Gravity.CENTER;
        // The result is not stored; the constructor is given sendButton as textParent.
        new OutlinedText(textParent, textContext, sendText, texts_bounds, textSize, type, Color.WHITE, Color.BLACK, font, gravity, false);
        Bounds rollupZone = resources.get("globalchat_rollup_button_zone").image;
        Context rollupContext = this.getContext();
        rollupButton = new RelativeLayout(rollupContext);
        layoutParamsBut = new LayoutParams(rollupZone.width, rollupZone.height);
        layoutParamsBut.setMargins(rollupZone.x, rollupZone.y, 0, 0);
        rollupButton.setLayoutParams(layoutParamsBut);
        drawable = new StateListDrawable();
        // gravity is reused here only to hold the state value, so the rollup button gets the same
        // two-state background as the send button.
        gravity = -(16842919);
        int stateCount = 1;
        int[] state2 = new int[stateCount];
        state2[0] = gravity;
        drawable.addState(state2, ResourceLoader.loadPopupDrawable(((Activity) this.getContext()), "/GlobalChat/images/globalchat_rollup_button.png"));
        int pressedState = android.R.attr.state_pressed;
        int[] state2_1 = new int[stateCount];
        state2_1[0] = pressedState;
        drawable.addState(state2_1, ResourceLoader.loadPopupDrawable(((Activity) this.getContext()), "/GlobalChat/images/globalchat_rollup_button_prs.png"));
        ResourceLoader.applyBackground(rollupButton, drawable);
        this.addView(rollupButton);
        Bounds inputZone = resources.get("globalchat_input_zone").image;
        Context inputContext = this.getContext();
        this.sendEditable = new EditText(inputContext);
        layoutParamsBut = new LayoutParams(inputZone.width, inputZone.height);
        layoutParamsBut.setMargins(inputZone.x, inputZone.y, 0, 0);
        this.sendEditable.setLayoutParams(layoutParamsBut);
        this.sendEditable.setSingleLine();
        this.sendEditable.setPadding(2, 2, 2, 2);
        this.sendEditable.setGravity(16);
        this.sendEditable.setImeOptions(268435456);
        // white with zero alpha, i.e. transparent
        this.sendEditable.setBackgroundColor(16777215);
        this.sendEditable.setTypeface(FontCache.getCalibriBold((Activity) this.getContext()));
        this.sendEditable.setTextSize(PokerTextSize.pxFromSp(this.getContext(), 28));
        // The field starts in placeholder state, with the prompt as real text rather than an
        // Android hint. InputFocusListener must therefore clear it on focus and restore it on
        // blur.
        this.sendEditable.setTextColor(hintTextColor);
        this.sendEditable.setText(this.getContext().getString(R.string.writeanything));
        this.addView(this.sendEditable);
        Bounds contentZone = resources.get("globalchat_content_zone").image;
        Context contentContext = this.getContext();
        chat = new ChatLog(contentContext, 10, 100);
        layoutParamsBut = new LayoutParams(contentZone.width, contentZone.height);
        layoutParamsBut.setMargins(contentZone.x, contentZone.y, 0, 0);
        this.chat.setLayoutParams(layoutParamsBut);
        this.addView(this.chat);
    }

    /**
     * Must run after initViews. Both listeners keep this view as owner so they can reach
     * sendEditable and the colour fields.
     */
    private void bindListeners() {
        this.sendEditable.setOnFocusChangeListener(new InputFocusListener(this));
        this.rollupButton.setOnClickListener(new InputClickListener(this));
    }
}
