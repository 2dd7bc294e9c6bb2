/*
 * Checks that Back and then the lobby's log-out button each bring up the quit question. No must
 * leave the lobby running, and Yes must finish it. Both the dialog's text and its buttons are
 * looked up from the app's string resources.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Back and the lobby's log-out button ask whether to quit; No stays, Yes quits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitDialogTest {

    @Test
    public void backAndLogOutAskBeforeQuitting() throws Exception {
        Program program = new Program().launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        String quit = program.activity().getString(R.string.closegame);
        // Back closes the open popup (the daily bonus) first, then asks
        assertTrue(program.waitFor(() -> {
            program.pressBack();
            return program.texts().contains(quit);
        }, 5000));
        program.click(program.activity().getString(R.string.no));
        assertFalse(program.texts().contains(quit));
        // The activity is still running, which shows that No only closed the dialog.
        assertFalse(program.activity().isFinishing());

        // The button is found by the name of its click listener.
        program.click("LogoutClickListener");
        assertTrue(program.texts().contains(quit));
        program.click(program.activity().getString(R.string.yes));
        // Yes is checked right away with no wait, so the activity must already be finishing when
        // the click returns.
        assertTrue(program.activity().isFinishing());
        program.close();
    }
}
