/*
 * Checks hand ranking on known hands. HandEvaluator.evaluate scores five cards as an int, and a
 * higher int beats a lower one. HandEvaluator2.bestHand takes two hole cards and a board, then
 * reports the winning category and a mask of the cards it used. Every card reaches both evaluators
 * through the local card helper, so they see the same byte encoding.
 */
package com.app.handevaluator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import simple_client.models.Rank;
import simple_client.models.Suit;

/**
 * Hand evaluation on real hands.
 */
@RunWith(RobolectricTestRunner.class)
public class HandEvaluatorTest {

    /**
     * Gives each rank four consecutive codes, rank ordinal times four plus suit ordinal; for
     * example, rank ordinal 3 with suit ordinal 1 gives 13.
     */
    private static byte card(Rank rank, Suit suit) {
        return (byte) (rank.ordinal() * 4 + suit.ordinal());
    }

    @Test
    public void straightFlushBeatsFourOfAKind() {
        // Each hand is scored alone, and only the order of the two ints is asserted, never their
        // values.
        int straightFlush = HandEvaluator.evaluate(card(Rank.King, Suit.Hearts), card(Rank.Queen, Suit.Hearts),
                card(Rank.Jack, Suit.Hearts), card(Rank.Ten, Suit.Hearts), card(Rank.Nine, Suit.Hearts));
        int quads = HandEvaluator.evaluate(card(Rank.Ace, Suit.Spades), card(Rank.Ace, Suit.Hearts),
                card(Rank.Ace, Suit.Diamonds), card(Rank.Ace, Suit.Clubs), card(Rank.King, Suit.Spades));
        assertTrue(straightFlush > quads);

        // Seven cards holding both: the straight flush is chosen.
        CardSelection best = HandEvaluator2.bestHand(card(Rank.Nine, Suit.Hearts), card(Rank.Ten, Suit.Hearts),
                new byte[] { card(Rank.Jack, Suit.Hearts), card(Rank.Queen, Suit.Hearts), card(Rank.King, Suit.Hearts),
                        card(Rank.King, Suit.Spades), card(Rank.King, Suit.Clubs) });
        assertEquals(UserHand.STRAIGHT_FLUSH, best.getHand());
        // The mask lists the five board cards and then the two hole cards: the jack, queen and
        // king of hearts and both hole cards are used, while the two black kings are not.
        assertArrayEquals(new boolean[] { true, true, true, false, false, true, true }, best.getSelected());
    }

    @Test
    public void kickerDecidesEqualTwoPairs() {
        int aceKicker = HandEvaluator.evaluate(card(Rank.Ace, Suit.Clubs), card(Rank.King, Suit.Spades),
                card(Rank.King, Suit.Hearts), card(Rank.Nine, Suit.Spades), card(Rank.Nine, Suit.Hearts));
        int queenKicker = HandEvaluator.evaluate(card(Rank.King, Suit.Diamonds), card(Rank.King, Suit.Clubs),
                card(Rank.Queen, Suit.Clubs), card(Rank.Nine, Suit.Diamonds), card(Rank.Nine, Suit.Clubs));
        // Both hands hold kings and nines, so the fifth card decides, with the ace above the
        // queen.
        assertTrue(aceKicker > queenKicker);
        assertEquals(UserHand.TWO_PAIRS, HandEvaluator2.bestHand(card(Rank.King, Suit.Spades), card(Rank.Nine, Suit.Hearts),
                new byte[] { card(Rank.King, Suit.Hearts), card(Rank.Nine, Suit.Spades), card(Rank.Ace, Suit.Clubs) }).getHand());
    }

    @Test
    public void wheelIsAStraight() {
        // The board ends with a -1 entry beside its five cards, and the expected mask below has
        // six entries, one per card given.
        CardSelection best = HandEvaluator2.bestHand(card(Rank.Ace, Suit.Spades), card(Rank.Deuce, Suit.Diamonds),
                new byte[] { card(Rank.Three, Suit.Clubs), card(Rank.Four, Suit.Hearts), card(Rank.Five, Suit.Spades),
                        card(Rank.Jack, Suit.Diamonds), -1 });
        assertEquals(UserHand.STRAIGHT, best.getHand());
        // Board cards first, then the two hole cards: all but the jack.
        assertArrayEquals(new boolean[] { true, true, true, false, true, true }, best.getSelected());
        // The wheel ranks below a six-high straight.
        int sixHigh = HandEvaluator.evaluate(card(Rank.Six, Suit.Clubs), card(Rank.Five, Suit.Spades),
                card(Rank.Four, Suit.Hearts), card(Rank.Three, Suit.Clubs), card(Rank.Deuce, Suit.Diamonds));
        int wheel = HandEvaluator.evaluate(card(Rank.Ace, Suit.Spades), card(Rank.Five, Suit.Spades),
                card(Rank.Four, Suit.Hearts), card(Rank.Three, Suit.Clubs), card(Rank.Deuce, Suit.Diamonds));
        // In the ace-low straight the ace counts below the deuce, so the six-high straight must
        // score higher.
        assertTrue(sixHigh > wheel);
    }
}
