/*
 * Comparator that MessengerPopup uses to sort Friend entries by last-seen time.
 */
package com.app.popup;

import java.util.Comparator;

import simple_client.paket.model.social.Friend;

class MessageDateComparator implements Comparator {
	final MessengerPopup messenger;

	MessageDateComparator(MessengerPopup messengerPopup) {
		messenger = messengerPopup;
	}

	public int compare(java.lang.Object left, java.lang.Object right) {
		return compareDates((Friend) left, (Friend) right);
	}

	// newest first
	public int compareDates(Friend left, Friend right) {
		// The operands are swapped, which reverses the order: left at 200 and right at 100 gives
		// -1, so left sorts first.
		long l1 = right.getLastSeen().getTime();
		long l2 = left.getLastSeen().getTime();
		return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
	}
}
