package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The README's start: the program from SplashActivity against the stand-in server that the README's
 * other command runs (its default ports), until the lobby shows; target/screen.png is what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        System.setProperty("poker.server.url", "http://127.0.0.1:" + StandInServer.DEFAULT_HTTP_PORT + "/poker");
        Program program = new Program(null).launch();
        boolean lobby = program.waitForActivity(LobbyActivity.class, 60000);
        program.waitFor(() -> false, 3000);
        program.screenshot("target/screen.png");
        System.out.println(program.activity().getClass().getSimpleName() + " shows: " + program.texts());
        assertTrue("the lobby did not show", lobby);
    }
}
