/*
 * Launches the program twice in one test. The first launch must end in the lobby under a new guest
 * account with a positive balance. The credentials it stored are then read back and compared with
 * what the restarted program holds, so a second registration would fail the test.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;

/** The first start registers a guest and shows the lobby; the next start logs in by the stored hash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoLoginTest {

    @Test
    public void firstStartRegistersAndTheNextLogsInByHash() throws Exception {
        Program program = new Program().launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        // The user id read here also forms the shown nick, "Guest" followed by the id.
        UserCredentials guest = AppPreferences.loadActiveUserCredentials(program.activity());
        assertTrue(program.waitForText("Guest" + guest.getUserId(), 5000));
        // The balance must start with a digit from 1 to 9, so "$ 10,000" matches and "$ 0" does
        // not.
        assertTrue(program.texts().stream().anyMatch(text -> text.matches("\\$ [1-9][0-9,]*")));

        program.restart();
        // The nick is awaited together with the activity type, as the lobby can be on screen
        // before it is filled in.
        assertTrue(program.waitFor(() -> program.activity() instanceof LobbyActivity
                && program.texts().contains("Guest" + guest.getUserId()), 30000));
        UserCredentials again = AppPreferences.loadActiveUserCredentials(program.activity());
        // An equal id and password after the restart show that the stored account was used to log
        // in.
        assertEquals(guest.getUserId(), again.getUserId());
        assertEquals(guest.getPassword(), again.getPassword());
        program.close();
    }
}
