/*
 * Runs on the UI thread once posted through View.post, and passes a computed index to
 * RateScrollView.setSelectedIndex.
 */
package com.app.ui.scroller;

class IndexUpdater implements Runnable
{
		final RateScrollView owner;
		final int index;
		IndexUpdater(RateScrollView owner, int index)
		{
			this.owner = owner;
			this.index = index;
		}


    	@Override
        public void run() 
        {
           owner.setSelectedIndex(index);     
            
        }
}
