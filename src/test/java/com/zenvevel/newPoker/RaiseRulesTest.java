package com.zenvevel.newPoker;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import simple_client.models.PlayerAction;
import simple_client.models.PlayerState;

/**
 * The raise rules: the slider's bottom places the least raise the table allows, and its top the
 * most, the whole stack, which goes out as all-in. The label shows the raise where the slider stands.
 */
public class RaiseRulesTest extends TableTest {

    @Test
    public void raiseStaysBetweenItsLeastAndMost() throws Exception {
        quickGame();
        PlayerState me = mine();
        callOrCheck();
        assertTrue(p.waitForText("Flop.", 20000));
        act("Bet");
        String least = label();
        slide(0.5);
        assertNotEquals(least, label());
        raise(0);
        // the least raise, the big blind, called by the two others
        assertTrue(p.waitForText("Turn.", 20000));
        assertTrue(p.texts().contains("$ 600"));

        act("Bet");
        raise(1);
        assertTrue(p.waitFor(() -> me.getChips() == 0 && me.getAction() == PlayerAction.all_in, 10000));
    }

    private String label() {
        for (View view : p.views(TextView.class)) {
            if (view.getParent().getParent() == raiseAmount()) {
                return ((TextView) view).getText().toString();
            }
        }
        return null;
    }
}
