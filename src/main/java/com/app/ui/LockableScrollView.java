/*
 * A vertical ScrollView whose scrolling can be switched off at runtime through
 * setScrollingEnabled. While it is off, the view neither intercepts touches from its children nor
 * accepts the first touch of a gesture.
 */
package com.app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView
{
    private boolean scrollingEnabled = true;

	public LockableScrollView(Context context)
	{
		super(context);
	}

	public void setScrollingEnabled(boolean enabled) {
		this.scrollingEnabled = enabled;
	}

	// While scrolling is disabled, touch-down events are not consumed
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// When scrolling is disabled this returns false, so the view does not claim the
			// gesture and its following move events are not delivered here.
			return scrollingEnabled ? super.onTouchEvent(event) : scrollingEnabled;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!scrollingEnabled) {
			return false;
		}

		return super.onInterceptTouchEvent(event);
	}
}
