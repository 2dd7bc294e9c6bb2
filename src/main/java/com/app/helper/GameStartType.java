package com.app.helper;

/**
 * How a game table screen is entered.
 */
public enum GameStartType {

    game_type_auto,

    game_type_new_table,

    game_type_reconnect,

    game_type_manual;

    /**
     * Intent extra that carries the start type.
     */
    public static String getStringKey() {
        return "GameStartType";
    }
}
