// Stand-in for the game server (the real one cannot be had): finds the best five-card hand of a
// player's seven cards, to name the winners. Cards are numbered as the program numbers them:
// rank * 4 + suit, rank 0 the deuce and 12 the ace.
package standin.server;

import java.util.Arrays;

final class Hands {
    static final int HIGH_CARD = 0;
    static final int ONE_PAIR = 1;
    static final int TWO_PAIRS = 2;
    static final int THREE_OF_A_KIND = 3;
    static final int STRAIGHT = 4;
    static final int FLUSH = 5;
    static final int FULL_HOUSE = 6;
    static final int FOUR_OF_A_KIND = 7;
    static final int STRAIGHT_FLUSH = 8;

    /** A score that orders hands: the category, then the ranks that decide within it. */
    static long best(int[] cards) {
        long best = -1;
        int n = cards.length;
        int[] five = new int[5];
        for (int a = 0; a < n; a++)
            for (int b = a + 1; b < n; b++)
                for (int c = b + 1; c < n; c++)
                    for (int d = c + 1; d < n; d++)
                        for (int e = d + 1; e < n; e++) {
                            five[0] = cards[a]; five[1] = cards[b]; five[2] = cards[c]; five[3] = cards[d]; five[4] = cards[e];
                            best = Math.max(best, score(five));
                        }
        return best;
    }

    static int category(long score) {
        return (int) (score / 10_000_000_000L);
    }

    private static long score(int[] five) {
        int[] count = new int[13];
        boolean flush = true;
        for (int card : five) {
            count[card / 4]++;
            if (card % 4 != five[0] % 4) flush = false;
        }
        // ranks ordered by how often they occur, then by rank
        Integer[] order = new Integer[5];
        for (int i = 0; i < 5; i++) order[i] = five[i] / 4;
        Arrays.sort(order, (x, y) -> count[x] != count[y] ? count[y] - count[x] : y - x);
        int high = straightHigh(count);
        int category;
        if (high >= 0 && flush) category = STRAIGHT_FLUSH;
        else if (count[order[0]] == 4) category = FOUR_OF_A_KIND;
        else if (count[order[0]] == 3 && count[order[3]] == 2) category = FULL_HOUSE;
        else if (flush) category = FLUSH;
        else if (high >= 0) category = STRAIGHT;
        else if (count[order[0]] == 3) category = THREE_OF_A_KIND;
        else if (count[order[0]] == 2 && count[order[2]] == 2) category = TWO_PAIRS;
        else if (count[order[0]] == 2) category = ONE_PAIR;
        else category = HIGH_CARD;
        long score = category;
        if (category == STRAIGHT || category == STRAIGHT_FLUSH) {
            for (int i = 0; i < 5; i++) score = score * 100 + high - i;
        } else {
            for (int i = 0; i < 5; i++) score = score * 100 + order[i];
        }
        return score;
    }

    /** The top rank of a straight, the wheel A-2-3-4-5 counting as five high; -1 when none. */
    private static int straightHigh(int[] count) {
        for (int top = 12; top >= 4; top--) {
            boolean all = true;
            for (int r = top; r > top - 5; r--) all &= count[r] == 1;
            if (all) return top;
        }
        if (count[12] == 1 && count[0] == 1 && count[1] == 1 && count[2] == 1 && count[3] == 1) return 3;
        return -1;
    }

    private Hands() {
    }
}
