/*
 * Lobby bottom panel: a horizontally scrolling friends strip over a three-piece background, left
 * and right arrow buttons over the strip, and a chat button at the right edge. buildLayout creates
 * everything once from the lobby resource table; setFriends then hands each new friend list to the
 * strip and re-applies the chat button's visibility. The arrows step the strip one item per click
 * through the scroll listeners, which reach it through the package-visible scrollView field. The
 * chat button shows only when the active account type is Vkontakt, and its click sends a
 * FriendsGetPacket.
 */
package com.app.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.helper.AppPreferences;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.paket.model.profile.ProfileType;
import simple_client.paket.model.social.Friend;

public class FriendsPanel extends RelativeLayout {
    FriendsScrollView scrollView;
    private RelativeLayout chatButton;
    private Hashtable<String, ResourceItem> resources;

    public FriendsPanel(Context context) {
        super(context);
        buildLayout();
    }

    /**
     * Visibility is checked again on each call, so a change of the active account type shows up on
     * the next friends update.
     */
    public void setFriends(ArrayList<Friend> friends) {
        scrollView.setFriends(friends);
        if (ProfileType.Vkontakt!=AppPreferences.getActiveAccountType(getContext()))
            chatButton.setVisibility(View.GONE);
        else
            chatButton.setVisibility(View.VISIBLE);
    }

	private void buildLayout() {
		resources = ResourceLoader.getScreenResources(
                (BasePopupActivity) getContext(), ActivityID.iLobby);

		Bounds panelBounds = resources.get("bottom_menu_content_zone").image;
        RelativeLayout panel = new RelativeLayout(getContext());

		LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// panelBounds.x is used as the margin on all four sides.
		mainParams.setMargins(panelBounds.x, panelBounds.x, panelBounds.x, panelBounds.x);
		mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		panel.setLayoutParams(mainParams);
		addView(panel);

        Bounds chatButtonBounds = resources.get("panel_chat_button_zone").image;
        // The chat button gets id 1 before the LEFT_OF rule below refers to it, because
        // RelativeLayout rules find sibling views by id.
        chatButton = new RelativeLayout(getContext());
        LayoutParams button1Params = new LayoutParams(
                chatButtonBounds.width, chatButtonBounds.height);
        button1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        chatButton.setLayoutParams(button1Params);

        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[] {-android.R.attr.state_pressed}, ResourceLoader
                .loadPopupDrawable((Activity) getContext(),
                        "/Lobby/images/panel_frend_button.png"));
        sd.addState(new int[] {android.R.attr.state_pressed}, ResourceLoader
                .loadPopupDrawable((Activity) getContext(),
                        "/Lobby/images/panel_frend_button_prs.png"));

        ResourceLoader.applyBackground(chatButton, sd);
        chatButton.setId(1);
        panel.addView(chatButton);
        chatButton.setOnClickListener(new PanelChatClickListener(this));

        Bounds phaseBounds = resources.get("panel_chat_margin").image;

		RelativeLayout phaseLayout = new RelativeLayout(getContext());
		mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The strip area fills the panel to the left of the chat button, leaving a gap as wide as
		// panel_chat_margin.
		mainParams.setMargins(0, 0, phaseBounds.width, 0);
		mainParams.addRule(RelativeLayout.LEFT_OF, chatButton.getId());
		phaseLayout.setLayoutParams(mainParams);
		panel.addView(phaseLayout);

		Bounds phaseLeftBounds = resources.get("panel_chat_text_zone_left")
				.image;

        // The text-zone background has three pieces: left and right caps with ids 2 and 3, and a
        // centre piece placed between them with RIGHT_OF and LEFT_OF.
        RelativeLayout phaseLeft = new RelativeLayout(getContext());
		mainParams = new LayoutParams(phaseLeftBounds.width,
				phaseLeftBounds.height);
		mainParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		phaseLeft.setLayoutParams(mainParams);
		phaseLeft.setId(2);
        ResourceLoader.setPopupBackground(phaseLeft,
                "/Lobby/images/panel_chat_text_zone_left.png",
                (Activity) getContext());
		phaseLayout.addView(phaseLeft);

		Bounds phaseRightBounds = resources.get("panel_chat_text_zone_right")
				.image;

        RelativeLayout phaseRight = new RelativeLayout(getContext());
		mainParams = new LayoutParams(phaseRightBounds.width,
				phaseRightBounds.height);
		mainParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		phaseRight.setLayoutParams(mainParams);
		phaseRight.setId(3);
        ResourceLoader.setPopupBackground(phaseRight,
                "/Lobby/images/panel_chat_text_zone_right.png",
                (Activity) getContext());
		phaseLayout.addView(phaseRight);

		Bounds phaseCenterBounds = resources.get("panel_chat_text_zone_center")
				.image;

        RelativeLayout phaseCenter = new RelativeLayout(getContext());
		mainParams = new LayoutParams(phaseCenterBounds.width,
				phaseCenterBounds.height);
		mainParams.addRule(RelativeLayout.RIGHT_OF, phaseLeft.getId());
		mainParams.addRule(RelativeLayout.LEFT_OF, phaseRight.getId());
		phaseCenter.setLayoutParams(mainParams);

        ResourceLoader.setPopupBackground(phaseCenter,
                "/Lobby/images/panel_chat_text_zone_center.png",
                (Activity) getContext());
        phaseLayout.addView(phaseCenter);

        // The strip is added after the background pieces, so it draws over them, and before the
        // arrows, so the arrows draw over it.
        scrollView = new FriendsScrollView(getContext(), resources);
        phaseLayout.addView(scrollView);

        Bounds leftBounds = resources.get("frend_arrow_left").image;

        RelativeLayout left = new RelativeLayout(getContext());
        mainParams = new LayoutParams(leftBounds.width,
                leftBounds.height);
        mainParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mainParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        left.setLayoutParams(mainParams);

        ResourceLoader.setPopupBackground(left,
                "/Lobby/images/frend_arrow_left.png",
                (Activity) getContext());
        phaseLayout.addView(left);

        Bounds rightBounds = resources.get("frend_arrow_right").image;

        RelativeLayout right = new RelativeLayout(getContext());
        mainParams = new LayoutParams(rightBounds.width,
                rightBounds.height);
        mainParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mainParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        right.setLayoutParams(mainParams);

        ResourceLoader.setPopupBackground(right,
                "/Lobby/images/frend_arrow_right.png",
                (Activity) getContext());
        phaseLayout.addView(right);

        // The strip keeps references to both arrows, and each arrow's click moves the strip one
        // item left or right.
        scrollView.setArrows(left, right);

        left.setOnClickListener(new ScrollLeftClickListener(this));
        right.setOnClickListener(new ScrollRightClickListener(this));

        // Hides the chat button at build time for any account type other than Vkontakt; setFriends
        // repeats the check on every update.
        if (ProfileType.Vkontakt!=AppPreferences.getActiveAccountType(getContext()))
			chatButton.setVisibility(View.GONE);
	}
}
