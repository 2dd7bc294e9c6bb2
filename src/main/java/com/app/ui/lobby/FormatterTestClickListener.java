/*
 * Logs the short-amount formatting of four sample values when clicked, so TextFormatter output can
 * be checked in the log.
 */
package com.app.ui.lobby;

import android.view.View;

import com.app.main.sLog;
import com.app.ui.TextFormatter;

class FormatterTestClickListener implements View.OnClickListener {
    private final LobbyView lobby;

    FormatterTestClickListener(LobbyView lobbyView) {
        lobby = lobbyView;
    }

    @Override
    public void onClick(View v) {
        // The values come in pairs, a round number and one with extra digits at the same
        // magnitude: 12300 with 12345, then 123000 with 123456.
        sLog.log("formatter test", TextFormatter.formatShortAmount(12300L));
        sLog.log("formatter test", TextFormatter.formatShortAmount(12345L));
        sLog.log("formatter test", TextFormatter.formatShortAmount(123000L));
        sLog.log("formatter test", TextFormatter.formatShortAmount(123456L));
    }
}
