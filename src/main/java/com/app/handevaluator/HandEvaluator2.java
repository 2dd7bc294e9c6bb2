/*
 * Finds the strongest five-card poker hand from two private cards and up to five community card
 * ids, then gives it a category from 1 (strongest) to 9. bestHand packs the valid ids into one
 * array and keeps an unsorted copy. It sorts the working array by descending id and scores
 * five-card combinations of it through rankFive, which calls HandEvaluator.evaluate. The winning
 * CardSelection gets its category from rankCategory, and its selection flags are then moved from
 * sorted positions back to the input order. Totals of 2, 5, 6 or 7 cards are handled; any other
 * total throws an Error.
 */
package com.app.handevaluator;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;
import simple_client.models.Card;

/**
 * Class wrap HandEvaluator class and make it standart form
 */
public class HandEvaluator2
{
    /**
     * method take two private cards and community
     * return category of hand
     *
     * @param first  id first private card
     * @param second id second private card
     * @param ids    id of community cards
     * @return best card selection with its hand category
     */
    public static CardSelection bestHand(byte first, byte second, byte ids[])
    {
        // Counts the community slots that hold a card, with -1 marking an empty slot; for ids {12,
        // 30, 7, -1, -1} count is 3.
        int count = 0;
        for (byte id : ids)
        {
            if (id != -1)
            {
                count++;
            }
        }
        // The two private cards take the last two positions and the community cards the first
        // count positions, so the example above becomes {12, 30, 7, first, second}.
        int playerIds[] = new int[count + 2];
        int br = count + 0;
        playerIds[br++] = first;
        playerIds[br++] = second;
        int px = 0;
        // Copies ids[0] to ids[count-1] without skipping -1, so the filled community slots must
        // come before any empty ones.
        for (int i = 0; px < count + 0; i++)
        {
            playerIds[i] = ids[i + 0];
            px++;
        }

        CardSelection max = null;

        // heap keeps the cards in input order because only playerIds is sorted; the remap at the
        // end needs both orders.
        int heap[] = new int[playerIds.length];
        for (int i = 0; i < playerIds.length; i++)
        {
            heap[i] = playerIds[i];
        }

        int temp;
        // Exchange sort into descending id order, for example {12, 30, 7, 40, 5} becomes {40, 30,
        // 12, 7, 5}.
        for (int i = 0; i < playerIds.length; i++)
        {
            for (int j = i + 1; j < playerIds.length; j++)
            {
                if (playerIds[i] < playerIds[j])
                {
                    temp = playerIds[i];
                    playerIds[i] = playerIds[j];
                    playerIds[j] = temp;
                }
            }
        }
        // Seven cards: all 21 ways to choose five of positions 0..6 are scored, numbered 0..20 in
        // the trailing comments. The selection with the larger getPlayerId value wins, and that
        // same value is what rankCategory later reads as the evaluator score.
        if (playerIds.length == 7)
        {
            max = rankFive(playerIds, 0, 1, 2, 3, 4);// 0
            CardSelection tmpResult = rankFive(playerIds, 0, 1, 2, 3, 5); // 1
            // The comparison is strict, so on an equal score the earlier combination is kept.
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 2, 3, 6); // 2
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 2, 4, 5); // 3
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 2, 4, 6); // 4
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 2, 5, 6); // 5
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 3, 4, 5); // 6
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 3, 4, 6); // 7
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 3, 5, 6); // 8
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 4, 5, 6); // 9
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 2, 3, 4, 5); // 10
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 2, 3, 4, 6); // 11
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 2, 3, 5, 6); // 12
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 2, 4, 5, 6); // 13
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 3, 4, 5, 6); // 14
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 1, 2, 3, 4, 5); // 15
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 1, 2, 3, 4, 6); // 16
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 1, 2, 3, 5, 6); // 17
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 1, 2, 4, 5, 6); // 18
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 1, 3, 4, 5, 6); // 19
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 2, 3, 4, 5, 6); // 20
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
                sLog.log("WTF???");
            }
        } else if (playerIds.length == 6)
        {
            // Six cards: these are the 6 combinations of positions 0..5, and the trailing numbers
            // reuse the labels of the same combinations in the seven-card branch.
            max = rankFive(playerIds, 0, 1, 2, 3, 4);// 0
            CardSelection tmpResult = rankFive(playerIds, 0, 1, 2, 3, 5); // 1
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 2, 4, 5); // 3
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 1, 3, 4, 5); // 6
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 0, 2, 3, 4, 5); // 10
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }

            tmpResult = rankFive(playerIds, 1, 2, 3, 4, 5); // 15
            if (tmpResult.getPlayerId() > max.getPlayerId())
            {
                max = tmpResult;
            }
        } else if (playerIds.length == 5)
        {
            // Five cards: the only combination is all of them.
            max = rankFive(playerIds, 0, 1, 2, 3, 4);// 0
        } else if (playerIds.length == 2)
        {
            // Two cards, with no community card present: there is no evaluator call, only a check
            // for a pair.
            Card c1 = Card.fromIndex(playerIds[0]);
            Card c2 = Card.fromIndex(playerIds[1]);

            int[] selectedCardsInv = new int[0];
            // The selection carries score 0 and no chosen indexes, so only the hand rank set below
            // describes the hand.
            max = new CardSelection(0, 0, selectedCardsInv);

            // pocket pair or high card only
            if (c1.rank.toString().equalsIgnoreCase(c2.rank.toString()))
            {
                // Equal ranks give 8, the category rankCategory gives to scores from 2000001 to
                // 3000000; different ranks give 9, the weakest.
                max.setHandRank(8);
            } else
            {
                max.setHandRank(9);
            }

            // Returns early, so rankCategory and the flag remap below do not run for two cards.
            return max;
        }
        // max is still null here when the total is 3, 4 or more than 7 cards, for example when
        // only one or two community cards are present.
        if (max == null)
        {
            String message = "max == null _" + first + "_" + second + "_" + ids;
            throw new Error(message);
        }
        int result;
        // If reading the score throws, the exception is reported through MyApp and rethrown as an
        // Error that carries the inputs.
        try
        {
            result = max.getPlayerId();
        } catch (Exception ex)
        {
            MyApp.reportException(ex);
            String message = "max == null _" + first + "_" + second + "_" + ids + " <> " + ex.getMessage();
            throw new Error(message);
        }

        // For example, a score of 7500000 is above 7000000 but not above 8000000, so it becomes
        // category 3.
        max.setHandRank(rankCategory(result));

        // swap indexes
        boolean[] sel = max.getSelected();

        // sel is indexed by sorted position, while the new array is indexed like heap: community
        // cards first, then first and second. For each input card, the inner loop finds its sorted
        // position and copies that flag. With input {12, 30, 7, 40, 5}, the flag for 12 moves from
        // sorted slot 2 to input slot 0. The new array takes its length from sel, so sel needs at
        // least one entry per card.
        boolean[] selectedCardsFull = new boolean[sel.length];

        for (int i = 0; i < heap.length; i++)
        {
            int obj = heap[i];
            for (int j = 0; j < playerIds.length; j++)
            {
                if (obj == playerIds[j])
                {
                    selectedCardsFull[i] = sel[j];
                }

            }
        }
        max.setSelected(selectedCardsFull);

        // Logs every card in input order with its flag, rank and suit.
        for (int i = 0; i < selectedCardsFull.length; i++)
        {
            sLog.log("> defineHandcards7 == " + selectedCardsFull[i] + " <> " + heap[i] + " <> "
                    + Card.fromIndex(heap[i]).rank.toString() + " <> "
                    + Card.fromIndex(heap[i]).suit.toString());
        }
        return max;
    }

    /**
     * Evaluates the five cards at the given indexes
     *
     * @param ids array of id
     * @param x   index of card (first)
     * @param y   index of card (second)
     * @param z   index of card (third)
     * @param i   index of card (fourth)
     * @param j   index of card (fifth)
     */
    private static CardSelection rankFive(int[] ids, int x, int y, int z, int i, int j)
    {
        // The stored indexes are positions in the sorted array passed in, not card ids, which is
        // why bestHand remaps the flags afterwards; ids.length is passed along with them.
        int result = HandEvaluator.evaluate(ids[x], ids[y], ids[z], ids[i], ids[j]);
        int[] indexes = new int[]{x, y, z, i, j};
        return new CardSelection(result, ids.length, indexes);
    }

    // Maps an evaluator score to a hand category, 1 being the strongest
    private static int rankCategory(int result)
    {
        // Each test is strict, so a score equal to a boundary falls into the weaker category:
        // 10000000 gives 2, and 2000000 or less gives 9.
        return result > 10000000 ? 1 :
                result > 8000000 ? 2 :
                        result > 7000000 ? 3 :
                                result > 6000000 ? 4 :
                                        result > 5000000 ? 5 :
                                                result > 4000000 ? 6 :
                                                        result > 3000000 ? 7 :
                                                                result > 2000000 ? 8 : 9;
    }
}
