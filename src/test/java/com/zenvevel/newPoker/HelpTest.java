package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.user.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/**
 * The lobby's help chip lists the stand-in's help articles; an article opens with its picture
 * from the stand-in, and its font button makes the text larger and is kept in UserSettings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

    static final String RULES_TEXT = "Each player gets two cards of their own; five cards are dealt face up to the table and shared by all.";

    @Test
    public void helpListsArticlesAndShowsOneWithItsPictureAndFontSize() throws Exception {
        ShadowView.setUseRealViewAnimations(true); // the loader spins without end: animated only as drawn, the looper goes idle
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 10000));
        p.click("Take");
        p.click("HELP");
        assertTrue(p.waitFor(() -> p.texts().containsAll(java.util.Arrays.asList("Rules of Texas Hold'em", "Hand rankings", "Advice for VIP players")), 10000));
        p.click("Rules of Texas Hold'em");
        assertTrue(p.waitFor(() -> p.texts().contains(RULES_TEXT) && showsPicture(p), 10000));
        p.screenshot("target/help.png");

        TextView text = p.views(TextView.class).stream().filter(v -> v.getText().toString().equals(RULES_TEXT)).findFirst().get();
        float size = text.getTextSize();
        p.click("FontSizeListener");
        assertTrue(text.getTextSize() > size);
        assertEquals(1, new UserSettings(p.activity()).getHelpFont());
        p.close();
    }

    /** Whether an article picture (the stand-in's are 200 x 120) is on screen. */
    static boolean showsPicture(Program p) {
        return p.views(ImageView.class).stream().anyMatch(v -> v.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 200 && ((BitmapDrawable) v.getDrawable()).getBitmap().getHeight() == 120);
    }
}
