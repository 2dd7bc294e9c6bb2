/*
 * Empty class; AppContextHolder keeps a static field of this type.
 */
package com.app.server;

public class ServerHandle {
}
