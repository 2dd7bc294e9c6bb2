package com.zenvevel.newPoker;

import static com.zenvevel.newPoker.ShopTest.click;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The alternative build (poker.alt.version) of a payment-system market (poker.market WILDEC)
 * plays for real money from its first start: the shop offers payment systems (paying is refused by
 * the stand-in), a withdrawal, where a wrong amount in the form is refused and a right one accepted,
 * and the payment history that then lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealMoneyShopTest {

    @Test
    public void payWithdrawAndSeeTheHistory() throws Exception {
        Program p = openShop("WILDEC");
        assertTrue(p.waitForText("Withdrawal", 5000));

        click(p, "   WebMoney");
        // a pasted number too long for an int stops at 100000, and backspace takes off a digit
        EditText amount = type(p, "Amount to withdraw", "123456789012");
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        click(p, "ok");
        assertTrue(p.waitForText("10000.00 ", 5000));
        type(p, null, "Z123456789012");
        click(p, "Pay with WebMoney");
        assertTrue(p.waitForText("payments are not taken", 5000));
        click(p, "OK");

        click(p, "Withdrawal");
        click(p, "   WebMoney");
        click(p, "   New request");
        type(p, "WebMoney payment", "Z123456789012");
        click(p, "Send request");
        assertTrue(p.waitForText("Wrong input.", 5000));
        click(p, "OK");
        // more than the $100 held
        type(p, "Amount to withdraw", "1000000");
        click(p, "Send request");
        assertTrue(p.waitForText("Withdraw via WEBMONEY: 10000.00 at rate 10000.0 USD to account Z123456789012?", 5000));
        click(p, "OK");
        assertTrue(p.waitForText("Withdrawal failed: wrong amountERROR\nTry again or write to support.", 5000));
        click(p, "OK");
        type(p, "Amount to withdraw", "500");
        click(p, "Send request");
        assertTrue(p.waitForText("Withdraw via WEBMONEY: 5.00 at rate 5.0 USD to account Z123456789012?", 5000));
        click(p, "OK");
        assertTrue(p.waitForText("Your withdrawal request was accepted.", 5000));
        assertTrue(p.waitForText("$ 95", 5000));
        click(p, "OK");

        click(p, "History");
        assertTrue(p.waitForText("-5.00$", 5000));
        p.close();
    }

    /** The alternative build of the market from its start, playing for real money ($100), with the lobby's shop open. */
    static Program openShop(String market) throws Exception {
        System.setProperty("poker.alt.version", "true");
        System.setProperty("poker.market", market);
        ShadowChoreographer.setPaused(true);
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("$ 100", 5000));
        p.withListener("com.app.ui.lobby.ShopClickListener2").performClick();
        return p;
    }

    /** Types into the shown field with this hint (null: none), as the keyboard would. */
    static EditText type(Program p, String hint, String text) {
        EditText[] field = new EditText[1];
        assertTrue(p.waitFor(() -> (field[0] = (EditText) p.find(v -> v instanceof EditText
                && String.valueOf(hint).equals(String.valueOf(((EditText) v).getHint())))) != null, 5000));
        field[0].setText("");
        field[0].setText(text);
        return field[0];
    }
}
