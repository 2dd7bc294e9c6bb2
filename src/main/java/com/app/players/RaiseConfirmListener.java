/*
 * Confirms the chosen raise on tap: unless the menu was dismissed, it marks it not visible, hides
 * its panel and passes selectedRaise to placeRaise on the GameTable held as the app context.
 */
package com.app.players;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.ui.VisibilityUtil;
import com.zenvevel.newPoker.GameTable;

class RaiseConfirmListener
  implements View.OnClickListener
{
  RaiseConfirmListener(RaiseMenu raiseMenu)
  {
    this.raiseMenu = raiseMenu;
  }

  public void onClick(View v)
  {
    if (!this.raiseMenu.dismissed) {
      this.raiseMenu.visible = false;
      this.raiseMenu.root.setVisibility(VisibilityUtil.toVisibility(false));
      ((GameTable)AppContextHolder.getContext()).placeRaise(this.raiseMenu.selectedRaise);
    }
  }

  private final RaiseMenu raiseMenu;
}
