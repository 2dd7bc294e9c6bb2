package com.app.main;

/**
 * Whether an asset belongs to a full screen or to a popup; each has its own size label.
 */
public enum ResourceType {
    ACTIVITY,
    POPUP
}
