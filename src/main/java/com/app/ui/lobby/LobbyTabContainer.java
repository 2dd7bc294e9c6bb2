/*
 * Stacks a BottomTabBar above a content pane that shows the selected tab's view, and slides the
 * whole panel between full height and tab-bar-only height. buildLayout takes the heights from the
 * lobby screen resources and selects tab 0, so the tab list must not be empty. A toggle sets state
 * to SLIDING and starts a Timer whose SlideTask posts SlideRunnable to the UI thread every 10 ms.
 * That runnable reads and writes this class's package-private fields and ends the slide. A shown
 * ChatPanel's chat is registered with the activity's dialog manager and unregistered when another
 * view replaces it.
 */
package com.app.ui.lobby;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.chat.ChatPanel;
import com.app.ui.friends.FriendsPanel;
import com.zenvevel.newPoker.LobbyActivity;
import simple_client.paket.model.social.Friend;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;

public class LobbyTabContainer extends RelativeLayout
{
    private ArrayList<LobbyTab> tabs = new ArrayList<>();
    private Hashtable<String, ResourceItem> resources;
    private RelativeLayout contentPane;
    private BottomTabBar tabBar;
    /**
     * EXPANDED, COLLAPSED or SLIDING; written here and by SlideRunnable, and toggle requests are
     * accepted only outside SLIDING.
     */
    MenuState state;
    Timer animTimer;
    private int spare = 0;
    int tabBarHeight = 0;
    int bodyHeight = 0;
    private int tabZoneWidth = 0;
    /**
     * 0 means the next slide collapses; a finished collapse sets it to bodyHeight, which makes the
     * next slide expand.
     */
    int slideTarget = 0;
    /**
     * Height the panel is laid out at, from tabBarHeight when collapsed to tabBarHeight +
     * bodyHeight when expanded.
     */
    int currentHeight = 0;
    /**
     * One instance is reused for every posted slide step.
     */
    private Runnable slideRunnable = new SlideRunnable(LobbyTabContainer.this);
    LobbyTabContainer self;

    public LobbyTabContainer(Context ctx, ArrayList<LobbyTab> t)
    {
        super(ctx);
        tabs = t;
        self = this;
        buildLayout();
    }

    public void addTab(LobbyTab t)
    {
        tabs.add(t);
        tabBar.addTab(t);
    }

    public void removeTab(int index)
    {
        tabBar.removeTab(index);
        // An index out of range for this list is logged here rather than thrown to the caller.
        try
        {
            tabs.remove(index);
        }
        catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
            sLog.log("remove bot tab", "ex! "+e.toString());
        }
    }

    public void removeChatTabs()
    {
        for(int i = 0; i < tabs.size();i++)
        {
            sLog.log("MyLog", "remove tab=" + tabs.get(i).getView().getClass());
            // Exact class match, so a subclass of ChatPanel is not treated as a chat tab.
            if (tabs.get(i).getView().getClass() == ChatPanel.class)
            {
                removeTab(i);
                // Steps back so that the element now sitting at index i after the removal is
                // checked as well.
                i--;
            }
        }
    }

    public void setContent(int index)
    {
        // Unregisters the outgoing chat before its view is detached, matching the registration at
        // the end of this method.
        if(contentPane.getChildCount() > 0 && contentPane.getChildAt(0).getClass() == ChatPanel.class)
            ((LobbyActivity)this.getContext()).getDialogManager().removeListener(((ChatPanel)contentPane.getChildAt(0)).getChat());
        contentPane.removeAllViews();
        tabBar.setCurTab(index);
        // The tab view always gets the full body height, whatever height the panel currently has
        // during a slide.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, bodyHeight);
        lp.setMargins(0, 0, 0, 0);
        tabs.get(index).getView().setLayoutParams(lp);
        contentPane.addView(tabs.get(index).getView());
        if(tabs.get(index).getView().getClass() == ChatPanel.class)
            ((LobbyActivity)LobbyTabContainer.this.getContext()).getDialogManager().addListener(((ChatPanel)contentPane.getChildAt(0)).getChat());
    }

    public void setFriends(ArrayList<Friend> friends)
    {
        for(int i = 0; i < tabs.size(); i++)
            if(tabs.get(i).getView().getClass() == FriendsPanel.class)
                ((FriendsPanel)tabs.get(i).getView()).setFriends(friends);
    }
    
    public void requestToggle()
    {
        // Ignored while SLIDING; the direction is decided later by slideTarget, not here. The
        // second check cannot also fire, because the first branch has already set SLIDING.
        if(state == MenuState.EXPANDED)
        {
            state = MenuState.SLIDING;
            startAnimation();
        }
        if(state == MenuState.COLLAPSED)
        {
            state = MenuState.SLIDING;
            startAnimation();
        }
    }

    public MenuState getState()
    {
        return state;
    }

    public void setDrawing(boolean b)
    {
        tabBar.setDrawing(b);
    }

    private void startAnimation()
    {
        // A new Timer for each slide; SlideRunnable cancels it when the target height is reached.
        animTimer = new Timer();
        animTimer.schedule(new SlideTask(LobbyTabContainer.this), 0, 10);
    }

    final void scheduleSlideStep()
    {
	    post(slideRunnable);
    }

    private void buildLayout()
    {
        state = MenuState.EXPANDED;
        resources = ResourceLoader.getScreenResources((Activity)getContext(), ActivityID.iLobby);
        LayoutParams lp;

        // Body and tab-bar sizes come from the lobby screen resource map; Hashtable.get returns
        // null for a missing key.
        Bounds res = resources.get("bottom_menu_body_zone").image;
        bodyHeight = res.height;
        res = resources.get("bottom_menu_tab_zone").image;
        tabZoneWidth = res.width;
        tabBarHeight = res.height;
        currentHeight = tabBarHeight + bodyHeight;
        tabBar = new BottomTabBar(LobbyTabContainer.this.getContext(), tabs, this);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, res.height);
        lp.setMargins(0, 0, 0, 0);
        tabBar.setLayoutParams(lp);
        // The fixed id lets the content pane be placed BELOW the tab bar.
        tabBar.setId(11);
        addView(tabBar);

        res = resources.get("bottom_menu_body_zone").image;
        contentPane = new RelativeLayout(LobbyTabContainer.this.getContext());
        lp = new LayoutParams(LayoutParams.FILL_PARENT, res.height);
        lp.addRule(RelativeLayout.BELOW, tabBar.getId());
        contentPane.setLayoutParams(lp);
        ResourceLoader.setPopupBackground(contentPane, "/Lobby/images/bottom_tab_body.png", (Activity)getContext());
        addView(contentPane);
        
        // Shows the first tab at start, which requires at least one tab.
        setContent(0);
    }    
}
