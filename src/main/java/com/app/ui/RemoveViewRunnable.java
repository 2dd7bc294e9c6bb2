/*
 * When run, detaches the manager's currentView from its parent, and does nothing if it has no
 * parent.
 */
package com.app.ui;

import android.view.ViewGroup;

class RemoveViewRunnable
implements Runnable{
	final MessageManager manager;
	
	RemoveViewRunnable(MessageManager manager){
		this.manager = manager;
	}
    
	public void run(){
		if(manager.currentView.getParent() != null)
			((ViewGroup)manager.currentView.getParent()).removeView(manager.currentView);
	}
}
