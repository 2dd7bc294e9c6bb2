package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.app.help.Article;
import com.app.help.ArticleItem;
import com.app.help.ArticleList;
import com.app.help.ArticleSmall;
import com.app.help.BitmapInfo;
import com.app.main.DisplayBucket;
import com.app.main.Lang;
import com.app.main.ScreenConfig;
import com.app.resources.HashTableParcel;
import com.app.resources.ResourceItem;
import com.app.ui.Bounds;
import com.app.ui.message.ButtonView;
import com.app.user.UserSettings;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/**
 * Rules: a VIP article is locked for a user without VIP, an article that fails to download
 * shows the error, an article read once opens again from the cache, picture included, and the cache
 * is kept per language. Articles, their list, pictures and the screens' resource tables read back
 * from where they stand in a parcel, as in a Bundle, not from its start.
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

    @Test
    public void parcelledDataReadsBackFromItsOwnPlace() {
        Article article = new Article();
        article.setId(3);
        article.setLanguage("en");
        ArticleItem item = new ArticleItem();
        item.setData("Fold");
        article.addItem(item);
        ArticleList list = new ArticleList();
        list.setLanguage("ru");
        list.addArticle(new ArticleSmall());
        BitmapInfo picture = new BitmapInfo();
        picture.setBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        picture.setName("table.png");
        ResourceItem button = new ResourceItem();
        button.setName("help_article_btn");
        button.setImage(new Bounds(1, 2, 3, 4));
        Hashtable<String, ResourceItem> table = new Hashtable<String, ResourceItem>();
        table.put("help_article_btn", button);

        Parcel parcel = Parcel.obtain();
        parcel.writeString("something before");
        article.writeToParcel(parcel, 0);
        list.writeToParcel(parcel, 0);
        picture.writeToParcel(parcel, 0);
        new HashTableParcel(table).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        parcel.readString();
        Article articleBack = Article.CREATOR.createFromParcel(parcel);
        assertEquals(3, articleBack.getId());
        assertEquals("Fold", articleBack.getItem(0).getData());
        ArticleList listBack = ArticleList.CREATOR.createFromParcel(parcel);
        assertEquals("ru", listBack.getLanguage());
        assertEquals(1, listBack.getArticles().size());
        BitmapInfo pictureBack = BitmapInfo.CREATOR.createFromParcel(parcel);
        assertEquals("table.png", pictureBack.getName());
        assertEquals(2, pictureBack.getBitmap().getWidth());
        ResourceItem buttonBack = HashTableParcel.CREATOR.createFromParcel(parcel).getTable().get("help_article_btn");
        assertEquals("help_article_btn", buttonBack.name);
        assertEquals(3, buttonBack.image.width);
        parcel.recycle();
    }
}
