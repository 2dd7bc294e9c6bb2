package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.server.SocketConnection;

import java.util.ArrayList;

/** Steps the profile and account tests share, taken on the program's screens as a user takes them. */
final class Steps {

    private Steps() {
    }

    /** From the start to the lobby, with the daily bonus taken; the lobby's strings serve the tests. */
    static LobbyActivity lobby(Program p) {
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        String take = p.activity().getString(R.string.take);
        p.click(take);
        assertTrue(p.waitFor(() -> !p.texts().contains(take), 5000));
        return (LobbyActivity) p.activity();
    }

    /** A guest's way to the login: the profile's first tab and its button, both labelled alike. */
    static void openLogin(Program p) {
        p.click(p.activity().getString(R.string.profile));
        p.tap(p.find(p.activity().getString(R.string.enterorreg)).get(0));
    }

    /** A guest signs up by e-mail, skips the photo and goes back to the lobby. */
    static void register(Program p, String name, String mail, String password) {
        openLogin(p);
        p.click(p.activity().getString(R.string.registration));
        type(p, name, mail, password);
        p.click(p.activity().getString(R.string.continuereg));
        p.click(p.activity().getString(R.string.open)); // the photo step shows; its button goes on
        p.click(p.activity().getString(R.string.continuereg));
        p.click(p.activity().getString(R.string.tolobby));
    }

    /** A registered player logs out from the profile's first tab. */
    static void logOut(Program p) {
        assertTrue(p.waitFor(SocketConnection::canReconnect, 10000)); // it reconnects at most once in 5 s
        p.click(p.activity().getString(R.string.profile));
        p.click(p.activity().getString(R.string.exit));
        p.tap(p.find(p.activity().getString(R.string.exit)).get(0));
        p.click(p.activity().getString(R.string.ok));
    }

    /** Types into the last text fields on screen, in their order. */
    static void type(Program p, String... texts) {
        ArrayList<EditText> fields = p.views(EditText.class);
        for (int i = 0; i < texts.length; i++) {
            fields.get(fields.size() - texts.length + i).setText(texts[i]);
        }
    }

    static <T> T last(ArrayList<T> list) {
        return list.get(list.size() - 1);
    }
}
