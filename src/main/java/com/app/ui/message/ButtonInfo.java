/*
 * Carries the label, colour, click listener and pixel width that ButtonView.setButtonInfo reads to
 * build its three-slice button.
 */
package com.app.ui.message;

import android.view.View;

public class ButtonInfo {
	/**
	 * The colour of the button's slices; ButtonView draws BLUE in blue and anything else in red.
	 */
	public enum buttonType {
		BLUE, RED
	}

	private String text;
	private buttonType buttonType;
	private View.OnClickListener listener;
	/**
	 * Total button width in pixels. It defaults to 0 and the three-argument constructor leaves it
	 * alone, so callers set it with setWidth before handing this to ButtonView.
	 */
	private int width;
	
	public ButtonInfo(){
	
	}
	
	public ButtonInfo(String text, buttonType buttonType, View.OnClickListener listener){
		setText(text);
		setButtonType(buttonType);
		setListener(listener);
	}
	
	public String getText(){
		return text;
	}
	
	public buttonType getButtonType(){
		return buttonType;
	}
	
	public View.OnClickListener getListener(){
		return listener;
	}
	
	public int getWidth(){
		return width;
	}
	
	public void setText(String text){
		this.text = text;
	}
	
	public void setButtonType(buttonType buttonType){
		this.buttonType = buttonType;
	}
	
	public void setListener(View.OnClickListener listener){
		this.listener = listener;
	}
	
	public void setWidth(int width){
		this.width = width;
	}
	
	
	

}
