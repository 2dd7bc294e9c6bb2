/*
 * Turns vertical drags on a raise slider into a bet amount, reading the RaiseMenu's frame fields
 * and writing its selected raise and label directly.
 */
package com.app.players;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class SliderTouchListener implements View.OnTouchListener {
	final RaiseMenu owner;
	final ImageView view;
	final boolean flag;

	SliderTouchListener(RaiseMenu    raiseMenu, ImageView imageView, boolean preflop) {
		owner = raiseMenu;
		view = imageView;
		flag = preflop;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_MOVE:
			int y = (int)event.getY() + owner.buttonOffset;
			// Strictly inside the frame the position is snapped to twentieths: with top 100,
			// bottom 300 and y 150, (300-150)/200*20 gives 15, so r is 0.75 and the label shows
			// 75. Above the top gives raiseMax, below the bottom raiseMin; y exactly on an edge
			// changes nothing.
			if (y > owner.frameTop  &&  y < owner.frameBottom) {
				// position inside the frame, snapped to steps of 1/20
				double r = (float)(long)(((double)owner.frameBottom - y) / ((double)owner.frameBottom - owner.frameTop) * 20) / 20;

				owner.selectedRaise = owner.computeRaise(r, (int)(r * 20), 20);
				owner.updateLabel(y, owner.selectedRaise, r * 100, view.getContext(), flag);
			}
			else 
				if (y < owner.frameTop) {
					owner.selectedRaise = owner.raiseMax;
					owner.updateLabel(owner.frameTop, owner.selectedRaise, 100.0, view.getContext(), flag);
				}
				else 
					if (y > owner.frameBottom) {
						owner.selectedRaise = owner.raiseMin;
						owner.updateLabel(owner.frameBottom, owner.selectedRaise, 0.0, view.getContext(), flag);
					}

			break;

		case MotionEvent.ACTION_UP:
			if (!owner.dismissed) 

				break;
		default:
			break;
		}
		return true;
	}	
}
