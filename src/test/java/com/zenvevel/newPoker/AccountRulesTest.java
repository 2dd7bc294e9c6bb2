package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The account rules that the profile and the account rest on: a password changes only with the right old one, a name
 * another player has is refused, a login needs a well-formed e-mail and the account's current
 * password, and the recovery refuses an unknown address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountRulesTest {

    @Test
    public void passwordNameMailAndLoginRules() throws Exception {
        Program p = new Program().launch();
        LobbyActivity lobby = Steps.lobby(p);
        // a mail with capitals and a sub-domain; a password of more than 20 letters, as registration allows
        Steps.register(p, "Alice", "Alice@mail.example.com", "secret1-longer-than-20-letters");
        p.click(lobby.getString(R.string.profile));
        p.click(lobby.getString(R.string.passchange));
        Steps.type(p, "wrong", "secret2");
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.oldpasswrong), 5000));
        p.click(lobby.getString(R.string.ok));
        Steps.type(p, "secret1-longer-than-20-letters", "secret2");
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.passchangesuccess), 5000));
        p.click(lobby.getString(R.string.ok));
        p.pressBack();
        Steps.logOut(p);
        assertTrue(p.waitForText("Guest1001", 10000));

        p.click(lobby.getString(R.string.profile));
        p.click(lobby.getString(R.string.userdata));
        Steps.type(p, "alice");
        p.click(lobby.getString(R.string.save));
        assertTrue(p.waitForText(lobby.getString(R.string.errname), 5000));
        p.click(lobby.getString(R.string.ok));
        p.pressBack();

        Steps.openLogin(p);
        Steps.type(p, "alice@example", "secret2");
        p.click(lobby.getString(R.string.enter));
        assertTrue(p.waitForText(lobby.getString(R.string.errmail), 5000));
        p.click(lobby.getString(R.string.ok));
        Steps.type(p, "Alice@mail.example.com", "secret1-longer-than-20-letters"); // the password before the change
        p.click(lobby.getString(R.string.enter));
        assertTrue(p.waitForText(lobby.getString(R.string.errlogpass), 5000));
        p.click(lobby.getString(R.string.ok));

        Steps.type(p, "bob@example.com", "");
        p.click(lobby.getString(R.string.rememberpass));
        p.click(lobby.getString(R.string.rememberpass));
        assertTrue(p.waitForText(lobby.getString(R.string.errmail), 5000));
        p.click(lobby.getString(R.string.ok));
        p.click(lobby.getString(R.string.auth));
        Steps.type(p, "Alice@mail.example.com", "secret2");
        p.click(lobby.getString(R.string.enter));
        assertTrue(p.waitForText("Alice", 5000));
        p.close();
    }
}
