/*
 * Declares a final class with no members of its own.
 */
package com.zenvevel.newPoker;

public final class PlaceholderUtils {
}
