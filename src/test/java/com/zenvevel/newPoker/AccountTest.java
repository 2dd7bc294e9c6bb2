package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.helper.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.paket.model.profile.ProfileType;

/**
 * A guest registers by e-mail (the login's sign-up button), logs out to a new guest, asks for
 * the password by mail and logs in by e-mail to the registered account again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @Test
    public void registersLogsOutRecoversAndLogsIn() throws Exception {
        Program p = new Program().launch();
        LobbyActivity lobby = Steps.lobby(p);
        Steps.register(p, "Alice", "alice@example.com", "secret1");
        assertTrue(p.waitForText("Alice", 5000));
        assertEquals(ProfileType.Email, AppPreferences.getActiveAccountType(lobby));

        Steps.logOut(p);
        assertTrue(p.waitForText("Guest1001", 10000));
        assertEquals(ProfileType.Guest, AppPreferences.getActiveAccountType(lobby));

        Steps.openLogin(p);
        Steps.type(p, "alice@example.com", "");
        p.click(lobby.getString(R.string.rememberpass)); // the recovery takes the mail typed so far
        p.click(lobby.getString(R.string.rememberpass));
        assertTrue(p.waitForText(lobby.getString(R.string.confirmpass), 5000));
        p.click(lobby.getString(R.string.ok));
        p.click(lobby.getString(R.string.auth)); // back to the login, the mail kept
        Steps.type(p, "secret1");
        p.click(lobby.getString(R.string.enter));
        assertTrue(p.waitForText("Alice", 5000));
        assertEquals(ProfileType.Email, AppPreferences.getActiveAccountType(lobby));
        p.screenshot("target/account.png");
        p.close();
    }
}
