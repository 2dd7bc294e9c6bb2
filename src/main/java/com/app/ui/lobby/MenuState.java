package com.app.ui.lobby;

/**
 * Where the lobby's bottom panel is: open, closed, or moving between the two.
 */
public enum MenuState {
    EXPANDED,
    SLIDING,
    COLLAPSED
}
