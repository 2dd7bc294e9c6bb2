/*
 * Opens the raise menu when its view is clicked, passing the sound setting fixed at construction
 * to RaiseMenu.show.
 */
package com.app.players;

import android.view.View;

class RaiseClickListener
  implements View.OnClickListener
{
  RaiseClickListener(RaiseMenu raiseMenu, boolean playSounds)
  {
    this.raiseMenu = raiseMenu;
    this.playSounds = playSounds;
  }

  public void onClick(View v)
  {
    this.raiseMenu.show(this.playSounds);
  }

  private final RaiseMenu raiseMenu;
  private final boolean playSounds;
}
