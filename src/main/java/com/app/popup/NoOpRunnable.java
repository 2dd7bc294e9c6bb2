/*
 * A Runnable whose run method does nothing at all when it is invoked.
 */
package com.app.popup;

final class NoOpRunnable implements Runnable {
	@Override
	public void run() {
		
	}
}
