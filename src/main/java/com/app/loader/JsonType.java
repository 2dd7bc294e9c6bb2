package com.app.loader;

/**
 * Which document JsonLoadTask loads, and so how it parses and stores it.
 */
public enum JsonType {
    versions,
    emotions,
    gifts,
    tabletypes,
    shopitems
}
