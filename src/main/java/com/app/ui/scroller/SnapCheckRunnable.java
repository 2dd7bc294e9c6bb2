/*
 * Runs on the UI thread on each fling tick. While scrollVelocity is non-zero, it checks whether
 * offset is within one step (itemWidth / 25) of an aligned item position. If it is, it snaps
 * offset there, zeroes the velocity and stops the timer. In every case it invalidates the view,
 * and onDraw then adds any remaining velocity.
 */
package com.app.ui.scroller;

class SnapCheckRunnable implements Runnable
{
		final RateScrollView owner;
		SnapCheckRunnable(RateScrollView owner)
		{
			this.owner = owner;
		}
    	@Override
        public void run() 
        {  
    		// stop once the offset is within one scroll step of an item boundary
    		if(owner.scrollVelocity > 0)    		
    		{
    			// cwi is how far offset lies past the last whole multiple of itemWidth, taken as a
    			// positive value.
    			float cwi = (owner.offset) - ((int)(owner.offset / owner.itemWidth) * owner.itemWidth);
    			if(cwi < 0)
    			{
    				cwi *= -1;
    			}
    			// The aligned remainder is the fractional part of the centre slot position times
    			// itemWidth: 0 when visibleCount is 3, and itemWidth / 2 when it is 2.
    			float newOffset = owner.itemWidth * ((owner.visibleCount - 1) / 2 - (int)((owner.visibleCount - 1) / 2));
        				
        		if(newOffset - cwi <= owner.itemWidth / 25
        				&&  (newOffset - cwi) >= -owner.itemWidth / 25)
        		{
        			// Example: itemWidth 100, visibleCount 3, offset -203. cwi is 3 and the target
        			// is 0, so offset becomes -203 + 3 = -200.
        			owner.offset = owner.offset - (owner.offset < 0 ? -cwi : cwi) + (owner.offset < 0 ? -newOffset : newOffset);
        			
        			owner.scrollVelocity = 0;
            		owner.stopScrolling();
        		}
    		}
    		
    		if(owner.scrollVelocity < 0)    		
    		{
    			
    			float cwi = (owner.offset) - ((int)(owner.offset / owner.itemWidth) * owner.itemWidth);
    			if(cwi < 0)
    			{
    				cwi *= -1;
    			}
    			float newOffset = owner.itemWidth * ((owner.visibleCount - 1) / 2 - (int)((owner.visibleCount - 1) / 2));
    			
    			if(newOffset - cwi <= owner.itemWidth / 25
        				&&  (newOffset - cwi) >= -owner.itemWidth / 25)
        		{
        			owner.offset = owner.offset - (owner.offset < 0 ? -cwi : cwi) + (owner.offset < 0 ? -newOffset : newOffset);
        			owner.scrollVelocity = 0;
            		owner.stopScrolling();
        		}
    		}
    		
    		owner.invalidate();          
        }
}
