/*
 * Maps touch events on a button's view to the owner's image view. Pressing selects it, moving
 * keeps it selected only while inside the owner's bounds, and lifting or cancelling clears it.
 * ButtonsHelper.updateButton is called with the view id only when the finger lifts inside.
 */
package com.app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.app.buttons.ButtonsHelper;

class ButtonTouchListener
implements android.view.View.OnTouchListener{
	final TouchImageButton owner;
	
	ButtonTouchListener(TouchImageButton owner){
		this.owner = owner;
	}
	
    public boolean onTouch(View v, MotionEvent event){
    	if(event.getAction() == MotionEvent.ACTION_DOWN){
    		owner.imageView.setSelected(true);
    	} else if(event.getAction() == MotionEvent.ACTION_UP){
    		if(owner.containsPoint(owner.bounds, event.getX(), event.getY()))
    			ButtonsHelper.updateButton(owner.context, v.getId());
    		owner.imageView.setSelected(false);
    	} else if(event.getAction() == MotionEvent.ACTION_MOVE){
    		if(owner.containsPoint(owner.bounds, event.getX(), event.getY()))
    			owner.imageView.setSelected(true);
    		else
    			owner.imageView.setSelected(false);
    	} else if(event.getAction() == MotionEvent.ACTION_CANCEL){
    		owner.imageView.setSelected(false);
    	}
    	
    	// Consuming every event, DOWN included, is what keeps the later MOVE and UP events of the
    	// gesture coming to this listener.
    	return(true);
    }
}
