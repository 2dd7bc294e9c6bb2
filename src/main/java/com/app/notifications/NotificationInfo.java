package com.app.notifications;

public class NotificationInfo implements Comparable {

	private NotificationType type;

	/**
	 * Orders notifications by their type id; passing any other class throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return compareById((NotificationInfo)another);
	}

	/**
	 * Compares the ids of the two notification types.
	 * 
	 * @param info
	 *            the other notification
	 * @return negative if this id is less, zero if equal, positive if greater
	 */
	public int compareById(NotificationInfo info) {
		return type.getId() - info.type.getId();
	}

}
