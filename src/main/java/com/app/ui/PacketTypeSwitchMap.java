/*
 * Package-private class with only an empty constructor; it holds no state or behaviour.
 */
package com.app.ui;

class PacketTypeSwitchMap {
	PacketTypeSwitchMap(){};
}
