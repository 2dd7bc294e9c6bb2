package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.ui.checkable.CheckableButton;

import org.junit.Test;

import simple_client.models.PlayerState;

/**
 * The stack chosen in the stack control is brought to the table after the hand, and with auto
 * top-up on, the stack is filled up to it again after a hand that cost chips; the toggle stays on when
 * the user's info comes again.
 */
public class StackControlTest extends TableTest {

    @Test
    public void stackIsSetAndToppedUp() throws Exception {
        quickGame();
        seat(mySeat());
        assertTrue(p.waitForText("Auto stack", 5000));
        assertTrue(p.click("Auto stack"));
        p.pressBack();

        assertTrue(p.click("Menu"));
        assertTrue(p.waitForText("Stack", 5000));
        assertTrue(p.click("Stack"));
        assertTrue(p.waitForText("$ 6,000", 5000));
        assertTrue(p.click("Yes"));
        act("Fold");
        assertTrue(p.waitFor(() -> stack() == 6000, 20000));

        callOrCheck();
        assertTrue(p.waitFor(() -> stack() < 6000, 20000));
        act("Fold");
        assertTrue(p.waitFor(() -> stack() == 6000, 20000));

        // the user's info comes again (here as a test sets the chips): the toggle stays on
        p.server.setChips(10000);
        assertTrue(p.waitFor(() -> PlayerState.getCurrentUser().getTotalChips() == 10000, 5000));
        seat(mySeat());
        assertTrue(p.waitForText("Auto stack", 5000));
        assertTrue(((CheckableButton) p.withListener("com.app.popup.AutoStackClickListener")).getState());
    }

    private long stack() {
        try {
            return mine().getChips();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
