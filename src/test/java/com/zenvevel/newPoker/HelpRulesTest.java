package com.zenvevel.newPoker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.main.DisplayBucket;
import com.app.main.Lang;
import com.app.main.ScreenConfig;
import com.app.ui.message.ButtonView;
import com.app.user.UserSettings;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/**
 * Rules: a VIP article is locked for a user without VIP, an article that fails to download
 * shows the error, an article read once opens again from the cache, picture included, and the cache
 * is kept per language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpRulesTest {

    @Test
    public void vipLockDownloadFailureAndCache() throws Exception {
        ShadowView.setUseRealViewAnimations(true); // the loader spins without end: animated only as drawn, the looper goes idle
        Program p = new Program().launch();
        String list = new String(Files.readAllBytes(Paths.get("stubs/standin/data/download/pokerHelp/articlelist_en.json")));
        p.server.serve("/download/pokerHelp/articlelist_en.json",
                list.replace("]}", ", {\"id\": 4, \"name\": \"Lost article\", \"description\": \"\", \"version\": 1, \"vip\": false}]}"));
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 10000));
        p.click("Take");
        p.click("HELP");
        assertTrue(p.waitForText("Lost article", 10000));

        p.click("Advice for VIP players");
        assertTrue(p.waitForText("This article is for VIP players only.", 5000));
        p.tap(p.views(ButtonView.class).get(0)); // No, thanks
        assertTrue(p.waitFor(() -> !p.texts().contains("This article is for VIP players only."), 5000));
        assertFalse(p.texts().contains("Defend your big blind with more hands than you would play from early seats."));

        p.click("Lost article"); // the stand-in has no such file
        assertTrue(p.waitForText("Wrong data from the server.", 10000));
        p.tap(p.views(ButtonView.class).get(0)); // OK
        assertTrue(p.waitFor(() -> !p.texts().contains("Wrong data from the server."), 5000));

        p.click("Rules of Texas Hold'em");
        assertTrue(p.waitFor(() -> p.texts().contains(HelpTest.RULES_TEXT) && HelpTest.showsPicture(p), 10000));
        p.click("Back to list");
        // what the stand-in serves now is not what was read before
        DisplayBucket size = ScreenConfig.getPopupConfig();
        p.server.serve("/download/pokerHelp/imgs/" + size.getWidth() + "x" + size.getHeight() + "/table.png", "no picture");
        p.server.serve("/download/pokerHelp/articles_en/article1.json", "{}");
        p.click("Rules of Texas Hold'em");
        assertTrue(p.waitFor(() -> p.texts().contains(HelpTest.RULES_TEXT) && HelpTest.showsPicture(p), 10000));
        assertFalse(p.texts().contains("Wrong data from the server."));

        // a start on a device in Russian: the list in the user's language, not the English one read before
        new UserSettings(p.activity()).setLocale(Lang.RU);
        p.pressBack();
        p.click("HELP");
        assertTrue(p.waitForText("Правила техасского холдема", 10000));
        p.close();
    }
}
