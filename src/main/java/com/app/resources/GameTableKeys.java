package com.app.resources;

/**
 * The keys (by name) of the extras that tell GameTable which table on which server to open.
 */
public enum GameTableKeys {
    TABLE_ID,
    SERVER_ID
}
