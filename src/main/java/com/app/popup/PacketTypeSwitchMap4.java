/*
 * An empty package-private class with no fields or methods.
 */
package com.app.popup;

class PacketTypeSwitchMap4 {
}
