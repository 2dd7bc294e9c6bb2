/*
 * Advances the tab container's slide by one step on the UI thread, moving currentHeight by a tenth
 * of bodyHeight toward collapsed or expanded and laying the container out again at that height.
 */
package com.app.ui.lobby;

import android.widget.RelativeLayout;

class SlideRunnable implements Runnable
{
    final LobbyTabContainer owner;

    SlideRunnable(LobbyTabContainer own)
    {
        owner = own;
    }

    @Override
    public  void    run()
    {
        // Steps already posted when the timer is cancelled find state no longer SLIDING and only
        // invalidate.
        if(owner.state == MenuState.SLIDING)
        {
            // slideTarget 0 means collapsing. Example: bodyHeight 300 and tabBarHeight 60 make the
            // height fall 360, 330 and so on down to 60 over ten steps; then state becomes
            // COLLAPSED, slideTarget becomes 300 and the timer stops.
            if(owner.slideTarget == 0)
            {
                owner.currentHeight -= (owner.bodyHeight / 10);
                if(owner.currentHeight <= owner.tabBarHeight)
                {
                    owner.slideTarget = owner.bodyHeight;
                    owner.currentHeight = owner.tabBarHeight;
                    owner.state = MenuState.COLLAPSED;
                    owner.animTimer.cancel();
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, owner.currentHeight);
                // Anchors the panel's lower edge to the parent's bottom, so only its top edge
                // moves.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                owner.self.setLayoutParams(lp);
            }
            else
            {
                owner.currentHeight += (owner.bodyHeight / 10);
                if(owner.currentHeight >= (owner.bodyHeight + owner.tabBarHeight))
                {
                    owner.slideTarget = 0;
                    owner.currentHeight = owner.tabBarHeight + owner.bodyHeight;
                    owner.state = MenuState.EXPANDED;
                    owner.animTimer.cancel();
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, owner.currentHeight);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                owner.self.setLayoutParams(lp);
                
            }
        }
        owner.postInvalidate();
    }
}
