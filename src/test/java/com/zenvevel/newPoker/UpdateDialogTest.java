/*
 * Starts the program with the versions file served with minappversion raised from 1 to 2, then
 * checks the needupdate dialog with its exit option, the ACTION_VIEW intent that Update sends to
 * the Downloader page, and that the activity finishes.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A minimum version above the program's own stops the start with the update dialog; Update opens the download page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateDialogTest {

    @Test
    public void newerMinimumVersionAsksForTheUpdate() throws Exception {
        Program program = new Program();
        String versions = new String(Files.readAllBytes(Paths.get("stubs/standin/data/download/globalVersions.json")), "UTF-8");
        // serve comes before launch so that the first fetch of the versions file gets the raised
        // value; if the file's text does not hold exactly "minappversion": 1 with that spacing,
        // replace changes nothing.
        program.server.serve("/download/globalVersions.json", versions.replace("\"minappversion\": 1", "\"minappversion\": 2"));
        program.launch();
        assertTrue(program.waitForText(program.activity().getString(R.string.needupdate), 20000));
        assertTrue(program.texts().contains(program.activity().getString(R.string.exit)));

        program.click(program.activity().getString(R.string.update));
        // Robolectric records started activities instead of opening them, so the intent is read
        // back from the shadow.
        Intent page = shadowOf(program.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().endsWith("/poker/Downloader?partnerId=1&build_version=1"));
        assertTrue(program.activity().isFinishing());
        program.close();
    }
}
