package com.zenvevel.newPoker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import com.app.loader.LocalDataStore;

/**
 * A new graphics version on the server makes the next start download the folders it lists
 * (LoadActivity, LoadService; a folder without images is passed over), then go on to the lobby,
 * where the start after goes straight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsDownloadTest {

    @Test
    public void newGraphicsVersionDownloadsTheListedFolders() throws Exception {
        // the loading screen's spinner animates without end
        ShadowChoreographer.setPaused(true);
        // the progress receiver must say whether others may send to it, as Android checks at the manifest's target SDK
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        Program program = new Program().launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        program.server.raiseGraphicsVersion(); // its folders, Auth and Recovery without images among them

        program.restart();
        assertTrue(program.waitForActivity(LoadActivity.class, 30000));
        program.startService(LoadService.class);
        assertTrue(program.waitForActivity(LobbyActivity.class, 120000)); // some 700 files
        File images = new File("src/main/assets/800x480/Bonus/images");
        for (String name : images.list()) {
            assertArrayEquals(name, Files.readAllBytes(new File(images, name).toPath()),
                    Files.readAllBytes(program.activity().getFileStreamPath("Bonus." + name).toPath()));
        }
        assertTrue(program.activity().getFileStreamPath("iBonus.resource.html.htable").length() > 0);
        assertEquals("good", new LocalDataStore(program.activity()).getStatus());
        program.restart();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        program.close();
    }
}
