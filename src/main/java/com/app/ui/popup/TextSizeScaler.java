/*
 * Sets a TextView's size from a caller-supplied table, picking the entry by a sizeIndex fixed at
 * construction.
 */
package com.app.ui.popup;

import android.widget.TextView;

public class TextSizeScaler {

	private TextView textView;
	private int sizeIndex;
	
	public TextSizeScaler( TextView textView, int sizeIndex) {
		super();
		this.textView = textView;
		this.sizeIndex = sizeIndex;
	}
	
	public void applyTextSize(float[] fontSizes)
	{
		// Indexes 0, 1 and 2 pick entries 3, 2 and 1, and indexes 5 to 7 pick entry 0; any other
		// index leaves the size unchanged.
		switch(sizeIndex)
		{
			case 0:{
					textView.setTextSize( fontSizes[3]);
					break;
				 }
			case 1:{
					textView.setTextSize(fontSizes[2]);
					break;
			 	}
			case 2:{
					textView.setTextSize(fontSizes[1]);
					break;
				}
			case 4:{
					break;
				 }
			case 5:{
					textView.setTextSize(fontSizes[0]);
					break;
				}
			case 6:{
					textView.setTextSize(fontSizes[0]);
					break;
				}
			case 7:{
					textView.setTextSize(fontSizes[0]);
					break;
				}
		}
	}
}
