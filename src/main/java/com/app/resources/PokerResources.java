package com.app.resources;

/**
 * Declares no fields or methods.
 */
public class PokerResources {
}
