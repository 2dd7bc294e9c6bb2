package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.handevaluator.HandEvaluator2;
import com.app.handevaluator.UserHand;

import org.junit.Test;

import simple_client.models.PlayerState;
import simple_client.models.StagesOfTheGame;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.PacketGameInput;
import simple_client.paket.model.tables.AddWatcherToTablePacket;

/**
 * A hand played with a call, a raise set on the slider, a check and a fold through the rounds,
 * the board and the pot to the winners, then an all-in; the hand's name shown is the program's
 * evaluation of the user's cards with the board the dealer laid out.
 */
public class PlayHandTest extends TableTest {

    @Test
    public void handsArePlayedWithEachMove() throws Exception {
        quickGame();
        try (Guest watcher = new Guest()) {
            watcher.send(new AddWatcherToTablePacket(table().tableId, table().tableType));
            PlayerState me = mine();
            assertTrue(me.hasHoleCards());
            callOrCheck();

            PacketGameInput flop;
            do {
                flop = watcher.await(PacketType.PACKET_GAME);
            } while (flop.getStage() != StagesOfTheGame.FLOP);
            assertTrue(p.waitForText("Flop.", 20000));
            assertTrue(p.texts().contains("$ 300"));
            UserHand hand = HandEvaluator2.bestHand(me.getFirstCard().getIndex(), me.getSecondCard().getIndex(),
                    flop.getPlayerCards()).getHand();
            // the hand's name shows once the board cards have turned over
            String expected = hand == UserHand.HIGH_CARD ? "" : hand.getText(p.activity());
            p.waitFor(() -> expected.equals(shownHand()), 5000);
            assertEquals(expected, shownHand());

            act("Bet");
            raise(0.5);
            assertTrue(p.waitForText("Turn.", 20000));
            // the raise, called by the two others, went to the pot
            assertTrue(p.waitFor(() -> shows("$ 3,300"), 5000));
            act("Check");
            assertTrue(p.waitForText("River.", 20000));
            act("Fold");
            assertTrue(p.waitFor(() -> shows("Alex wins $ ") || shows("Maria wins $ "), 20000));

            act("All-in");
            assertTrue(p.waitFor(() -> me.getChips() == 0, 5000));
            assertTrue(p.waitFor(() -> shows("Alex wins $ ") || shows("Maria wins $ ") || shows(me.getNickname() + " wins $ "), 30000));
        }
    }

    /** The hand's name the table shows, or "" when it shows none. */
    private String shownHand() {
        for (UserHand hand : UserHand.values()) {
            if (p.texts().contains(hand.getText(p.activity()))) {
                return hand.getText(p.activity());
            }
        }
        return "";
    }
}
