package com.app.notifications;

/**
 * What a notification reminds of: a bonus the server holds for the user, or the game once a day.
 */
public enum NotificationType {

    BONUS(0),

    DAILY(1);

    private final int id;

    NotificationType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
