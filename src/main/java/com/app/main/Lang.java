package com.app.main;

/**
 * Languages the client is offered in; the value is the code stored in the settings and sent to the server.
 */
public enum Lang {

    EN("en"),

    RU("ru");

    private final String value;

    Lang(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The language with the given code, or null for any other.
     */
    public static Lang get(String value) {
        for (Lang e : values()) {
            if (e.getValue().equalsIgnoreCase(value)) {
                return e;
            }
        }
        return null;
    }
}
