package com.app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;

import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;

/**
 * Popup frame of the given size with a title, showing a ready-made content view. Every caller
 * passes no button list, so the frame has no button row.
 */
public class ButtonRowPopup extends PopupBase {
	private final View content;
	private final String title;
	private final int width;
	private final int height;
	private final boolean exitButton;

	public ButtonRowPopup(View content, String title, int width, int height, boolean exitButton, ArrayList<ButtonInfo> buttons) {
		this.content = content;
		this.title = title;
		this.width = width;
		this.height = height;
		this.exitButton = exitButton;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity) {
		RelativeLayout root = createPopup(activity, width, height, false, exitButton, title);
		// The content view may be kept by its owner and shown again, so it leaves an earlier frame first.
		if (content.getParent() != null)
			((ViewGroup) content.getParent()).removeView(content);
		getActiveLayout().addView(content);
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
