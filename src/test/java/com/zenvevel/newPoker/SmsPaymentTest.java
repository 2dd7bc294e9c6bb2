package com.zenvevel.newPoker;

import static com.zenvevel.newPoker.ShopTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * In the SMS build (poker.alt.version, poker.market KIEVSTAR): the shop lists the SMS
 * options; the one chosen is sent as its SMS through the phone and credits nothing, and a deck is
 * bought with chips there as in every build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsPaymentTest {

    @Test
    public void smsIsSentAndADeckBoughtWithChips() throws Exception {
        // a receiver must say whether others may send to it, as Android checks at the manifest's target SDK
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        Program p = RealMoneyShopTest.openShop("KIEVSTAR");
        click(p, "    Add funds  5 USD for money 60 UAH ");
        click(p, "Pay by SMS");
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("7541", sms.getDestinationAddress());
        assertEquals("POKER5 1000", sms.getText());
        sms.getSentIntent().send(Activity.RESULT_OK);
        assertTrue(p.waitForText("The SMS was sent.", 5000));
        click(p, "OK");

        click(p, "Decks");
        click(p, "2000 ");
        assertTrue(p.waitForText("Thank you for your purchase!", 5000));
        // 2000 chips for the deck, nothing for the SMS
        assertTrue(p.waitForText("$ 80", 5000));
        p.close();
    }
}
