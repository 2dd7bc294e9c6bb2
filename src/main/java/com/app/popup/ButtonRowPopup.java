package com.app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.resources.ActivityID;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonView;

import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;

/**
 * Popup frame of the given size with a title, showing a ready-made content view. With a button
 * list, the buttons share one row at the bottom of the frame.
 */
public class ButtonRowPopup extends PopupBase {
	private final View content;
	private final String title;
	private final int width;
	private final int height;
	private final boolean exitButton;
	private final ArrayList<ButtonInfo> buttons;

	public ButtonRowPopup(View content, String title, int width, int height, boolean exitButton, ArrayList<ButtonInfo> buttons) {
		this.content = content;
		this.title = title;
		this.width = width;
		this.height = height;
		this.exitButton = exitButton;
		this.buttons = buttons;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity) {
		RelativeLayout root = createPopup(activity, width, height, buttons != null, exitButton, title);
		// The content view may be kept by its owner and shown again, so it leaves an earlier frame first.
		if (content.getParent() != null)
			((ViewGroup) content.getParent()).removeView(content);
		getActiveLayout().addView(content);
		if (buttons != null && buttons.size() > 0) {
			Bounds margin = ResourceLoader.getScreenResources(activity, ActivityID.iMessage).get("message_button_margin").image;
			RelativeLayout row = new RelativeLayout(activity);
			RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(width, margin.height);
			rowParams.setMargins(0, 0, 0, margin.width);
			rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			row.setLayoutParams(rowParams);
			getContentLayout(activity).addView(row);
			// Equal shares of the row, one gap between neighbours.
			int buttonWidth = (width + margin.width) / buttons.size() - margin.width;
			for (int i = 0; i < buttons.size(); i++) {
				buttons.get(i).setWidth(buttonWidth);
				ButtonView button = new ButtonView(activity);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonWidth, margin.height);
				params.setMargins(i * (buttonWidth + margin.width), 0, 0, 0);
				button.setLayoutParams(params);
				button.setButtonInfo(buttons.get(i));
				row.addView(button);
			}
		}
		return root;
	}

	@Override
	protected ButtonClickResult processButtonClick(int buttonIndex, BasePopupActivity activity) {
		return ButtonClickResult.WAS_NOT_PROCESSED;
	}

	@Override
	public ProcessResult processPacket(PacketInput packet) {
		return ProcessResult.WAS_NOT_PROCESSED;
	}

	@Override
	public void onOpen(BasePopupActivity activity) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public boolean isVisible() {
		return true;
	}
}
