/*
 * Sets the view's text to the stored string, truncated to the view's current width and text size.
 */
package com.app.ui;

import android.widget.TextView;

final class TruncatedTextRunnable
implements Runnable{
    final TextView view;
    final String text;
    
    TruncatedTextRunnable(TextView view, String text){
    	this.view = view;
    	this.text = text;
    }
    
	public void run(){
		view.setText(TextFormatter.truncateTextToWidth(text, view.getWidth(), view.getTextSize(), view.getContext()));
	}
}
