/*
 * Holds a tab's label and the view that fills the content pane when that tab is selected.
 */
package com.app.ui.lobby;

import android.view.View;

public class LobbyTab
{
    private String name;
    private View view;
    private boolean enabled;

    public LobbyTab(String nam, View vi, boolean en)
    {
        name = nam;
        view = vi;
        enabled = en;
    }

    public View getView()
    {
        return view;
    }

    public String getName()
    {
        return name;
    }
}
