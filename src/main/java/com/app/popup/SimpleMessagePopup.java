package com.app.popup;

import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;

import java.util.ArrayList;

/**
 * Message popup for connection errors. BasePopupActivity keeps at most one and switches it between
 * its icon and waiting states instead of stacking another.
 */
public class SimpleMessagePopup extends PopupMessage {

	public SimpleMessagePopup(String _message, IconInfo _picture, String _title,
			boolean _cancelable, ArrayList<ButtonInfo> _buttons) {
		super(_message, _picture, _title, _cancelable, _buttons);
	}

	public void setState(PopupMessage.popupStates state) {
		this.showState(state);
	}
}
