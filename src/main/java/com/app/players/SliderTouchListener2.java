/*
 * Turns touches on the slider surface into slider offsets: down and move events set a position
 * centred under the finger, clamped to the track, and pass it to
 * PlayerStackControl.scrollToOffset.
 */
package com.app.players;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener2 implements View.OnTouchListener
{
	final PlayerStackControl owner; 

	SliderTouchListener2(PlayerStackControl maybe3)
	{
		owner = maybe3;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getAction();
		
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
		{	
			// Example: slider 40 px wide, trackWidth 200, x = 130 gives offset 110; x below 20
			// gives 0 and x above 220 gives 200.
			int offset = (int)event.getX();
			
			if (offset < 0 + owner.sliderHalfWidth )
				offset = 0;
			else if (offset > owner.trackWidth + owner.sliderHalfWidth )
				offset = owner.trackWidth;
			else 
				offset -= owner.sliderHalfWidth;
			
			owner.scrollToOffset(offset);
		}
		
		// Every event is consumed, including up and cancel, which change nothing.
		return true;
	}
}
