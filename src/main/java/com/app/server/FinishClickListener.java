/*
 * Click listener that closes the given activity by calling finish on it.
 */
package com.app.server;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final BasePopupActivity activity;

  FinishClickListener(BasePopupActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.finish();
  }
}
