package com.app.handevaluator;

import android.content.Context;

import com.zenvevel.newPoker.R;

/**
 * Hand categories by the rank HandEvaluator2 gives them, 1 being the strongest.
 */
public enum UserHand {

    STRAIGHT_FLUSH(1, R.string.streetflash),

    FOUR_OF_A_KIND(2, R.string.square),

    FULL_HOUSE(3, R.string.fullhouse),

    FLUSH(4, R.string.flash),

    STRAIGHT(5, R.string.street),

    THREE_OF_A_KIND(6, R.string.set),

    TWO_PAIRS(7, R.string.pairs),

    ONE_PAIR(8, R.string.pair),

    HIGH_CARD(9, R.string.highcard);

    private final int rank;
    private final int textId;

    UserHand(int rank, int textId) {
        this.rank = rank;
        this.textId = textId;
    }

    /**
     * The category of the given rank, or null for a rank no category has (0 before one is set).
     */
    public static UserHand getValue(int rank) {
        for (UserHand e : values()) {
            if (e.rank == rank) {
                return e;
            }
        }
        return null;
    }

    public String getText(Context context) {
        return context.getString(textId);
    }
}
