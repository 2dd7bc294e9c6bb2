package com.zenvevel.newPoker;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.server.SocketConnection;

import simple_client.paket.model.profile.ProfileType;

/**
 * What the start does with what the server gives it: data it cannot read, a table type of a game
 * it does not know, no game server listed, a stored hash it refuses. One stand-in serves them all
 * (the program keeps its addresses in static fields).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartErrorsTest {

    private static Program program;

    private static Program program() throws Exception {
        if (program == null) {
            program = new Program();
        }
        // the last test's connection is quiet, as in a new process
        program.waitFor(SocketConnection::canReconnect, 10000);
        return program;
    }

    @After
    public void serveTheDataFilesAgain() {
        program.server.serve("/download/globalVersions.json", null);
        program.server.serve("/server_info/get.htm", null);
        program.server.serve("/download/table_types.json", null);
    }

    @Test
    public void unreadableDataStopsTheStartUntilRetryLoadsItAgain() throws Exception {
        program().server.serve("/download/globalVersions.json", "{\"type\": \"versions\", \"minappversion\": ");
        program.launch();
        assertTrue(program.waitForText(program.activity().getString(R.string.serverjsonerror), 20000));

        program.server.serve("/download/globalVersions.json", null);
        program.click(program.activity().getString(R.string.retry));
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
    }

    @Test
    public void tableTypeOfAnUnknownGameIsPassedOver() throws Exception {
        String types = new String(Files.readAllBytes(Paths.get("stubs/standin/data/download/table_types.json")), StandardCharsets.UTF_8);
        program().server.serve("/download/table_types.json", types.replace("\"types\": [",
                "\"types\": [\n  {\"gameType\": 4, \"id\": 4001, \"smallBlind\": 10, \"max_stack\": 1500},"));
        program.launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
    }

    @Test
    public void noGameServerListedStopsTheStart() throws Exception {
        program().server.serve("/server_info/get.htm", "");
        program.launch();
        assertTrue(program.waitForText(program.activity().getString(R.string.noservrsonline), 20000));
    }

    @Test
    public void refusedHashRegistersANewGuest() throws Exception {
        // credentials the stand-in never issued, as after it lost what it held
        UserCredentials stale = new UserCredentials();
        stale.setUserId(999);
        stale.setPassword("00112233445566778899aabbccddeeff");
        stale.setProfileType(ProfileType.Guest);
        AppPreferences.saveUserCredentials(stale, RuntimeEnvironment.getApplication(), false);

        program().launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        UserCredentials guest = AppPreferences.loadActiveUserCredentials(program.activity());
        assertNotEquals(999, guest.getUserId());
        assertTrue(program.waitForText("Guest" + guest.getUserId(), 5000));
    }
}
