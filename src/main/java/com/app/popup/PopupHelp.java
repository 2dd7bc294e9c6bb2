/*
 * Builds a help popup on the light popup background with a back button that changes image while
 * pressed, and hands that button, together with the active layout, to a HelpView.
 * processButtonClick maps button ids to the nested Button enum by ordinal, and the back id asks
 * the HelpView to go back.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.popup.HelpView;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;

public class PopupHelp extends PopupBase {

	HelpView backButton;

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity) {
		Bounds ground = ResourceLoader.loadPopup(activity,
				"/Popup/images/popup_light_ground.png");

		RelativeLayout rl = this.createPopup(activity, ground.getWidth(),
				ground.getHeight(), false, true,
				activity.getString(R.string.help));

		sLog.log("MyLog", "create popup help...");

		
		Bitmap backButtonBitmap = ((BitmapDrawable) ResourceLoader
				.loadPopupDrawable(activity,
						"/UniPopup/images/popup_back_button.png")).getBitmap();
		// Width of the top-left corner image, used as the button's left margin so the button sits
		// just to the right of that corner.
		int popupLeftWidth=((BitmapDrawable) ResourceLoader
				.loadPopupDrawable(activity,
						"/UniPopup/images/popup_ground_top_left.png")).getBitmap().getWidth();
		
		
		StateListDrawable states = new StateListDrawable();
		// The negated attribute matches the not-pressed state, so the plain image shows normally
		// and the _prs image shows only while pressed.
		states.addState(new int[] { -android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable(activity,
						"/UniPopup/images/popup_back_button.png"));

		states.addState(new int[] { android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable(activity,
						"/UniPopup/images/popup_back_button_prs.png"));

		
		android.widget.Button button = new android.widget.Button(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				backButtonBitmap.getWidth(), backButtonBitmap.getHeight());
		params.setMargins(popupLeftWidth, 0, 0, 0);
		button.setLayoutParams(params);
		ResourceLoader.applyBackground(button, states);
		button.setOnClickListener(new HelpButtonListener(this));
		
		this.getContentLayout(activity).addView(button);
		// This bitmap is used here only for its width and height.
		backButtonBitmap.recycle();
		
		this.backButton=new HelpView(activity,this.getActiveLayout(),button);
		return rl;
	}

	@Override
	protected PopupBase.ButtonClickResult processButtonClick(int buttonId,
			BasePopupActivity activity) {
		// Ids must be 0 or 1, because get returns null for any other value and switching on a null
		// enum throws NullPointerException.
		PopupHelp.Button button = PopupHelp.Button.get(buttonId);
		switch (button) {
		case MY_SIMPLE_BUTTON:
			return PopupBase.ButtonClickResult.WAS_PROCESSED;
		case BACK_BUTTON:
			// After goBack, control falls out of the switch, so the back button still reports
			// WAS_NOT_PROCESSED.
			backButton.goBack();
		}
		return PopupBase.ButtonClickResult.WAS_NOT_PROCESSED;
	}

	@Override
	public void onOpen(BasePopupActivity activity) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public PopupBase.ProcessResult processPacket(PacketInput packet) {
		return PopupBase.ProcessResult.WAS_NOT_PROCESSED;
	}

	public enum Button {
		MY_SIMPLE_BUTTON,
		BACK_BUTTON;

		/**
		 * Linear search over values() comparing ordinals, so for example id 1 gives BACK_BUTTON.
		 */
		public static Button get(int id) {
			for (Button b : values()) {
				if (b.ordinal() == id) {
					return b;
				}
			}
			return null;
		}
	}
}
